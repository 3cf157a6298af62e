/*
 * Holds the CR LF byte pair, encoded once with TextCharsets.DEFAULT, so it can be reused as a line
 * terminator.
 */
package garteto;

public abstract class LineSeparators {
    public static final byte[] CRLF = TypefaceConsumer.getBytes("\r\n", TextCharsets.DEFAULT);
}
