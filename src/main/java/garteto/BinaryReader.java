/*
 * Contract for reading shorts, ints and byte runs from a source, and for skipping bytes.
 */
package garteto;

import java.io.IOException;

public interface BinaryReader {
    short readShort() throws IOException;

    int readInt() throws IOException;

    int readInto(int tinyLength, byte[] buffer) throws IOException;

    long skip(long bytes) throws IOException;
}
