/*
 * Declares one abstract method through which subclasses hand out their Source.
 */
package garteto;

public abstract class SourceProvider {
    public abstract Source getSource();
}
