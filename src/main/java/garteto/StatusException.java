/*
 * Constructs its RequestSpec base with the value 3 for every instance.
 */
package garteto;

public final class StatusException extends RequestSpec {
    public StatusException(Object obj) {
        super(3);
    }
}
