/*
 * An IllegalArgumentException subtype that carries a message and, optionally, a cause.
 */
package garteto;

public class ArgumentException extends IllegalArgumentException {
    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
