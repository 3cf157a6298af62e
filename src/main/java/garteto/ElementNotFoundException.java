/*
 * NoSuchElementException subtype that carries only the message given by the caller.
 */
package garteto;

import java.util.NoSuchElementException;

public final class ElementNotFoundException extends NoSuchElementException {
    public ElementNotFoundException(String message) {
        super(message);
    }
}
