/*
 * Abstract factory whose subclasses each supply create(), which returns a ComposeModifier.
 */
package garteto;

public abstract class ResultFactory {
    public abstract ComposeModifier create();
}
