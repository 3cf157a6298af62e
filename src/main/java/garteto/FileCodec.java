/*
 * Writes a T to a FileSink, reads one from a file stream, or creates one.
 */
package garteto;

import java.io.FileInputStream;
import java.io.IOException;

public interface FileCodec<T> {
    void writeTo(T data, FileSink sink) throws IOException;

    T readFrom(FileInputStream source) throws ProbeException;

    T createInstance();
}
