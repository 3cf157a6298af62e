/*
 * An abstract base whose subclasses take one value of any type through accept.
 */
package garteto;

public abstract class ValueConsumer2 {
    public abstract void accept(final Object value);
}
