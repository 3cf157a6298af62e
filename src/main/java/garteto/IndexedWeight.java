/*
 * Immutable pair of an integer index and its float weight.
 */
package garteto;

public final class IndexedWeight
{
    public final int index;
    public final float weight;
    
    public IndexedWeight(final int index, final float weight) {
        this.index = index;
        this.weight = weight;
    }
}
