/*
 * An IOException with a fixed end-of-file message and no cause.
 */
package garteto;

import java.io.IOException;

public final class UnexpectedEndOfFileException extends IOException {
    public UnexpectedEndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
