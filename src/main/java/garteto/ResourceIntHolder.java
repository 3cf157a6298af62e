/*
 * Wraps an int, passing it unchanged to the base holder.
 */
package garteto;

public final class ResourceIntHolder extends IntHolderBase {
    public ResourceIntHolder(int i) {
        super(i);
    }
}
