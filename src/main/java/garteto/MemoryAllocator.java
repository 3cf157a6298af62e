/*
 * Declares operations to configure with a ComponentFactory and int arrays, compute a cost, count a
 * PlaceableBox's pieces and slots, and build a plan.
 */
package garteto;

public interface MemoryAllocator
{
    long computeCost(final int p0, final int p1, final int p2, final boolean p3);

    void configure(final int p0, final ComponentFactory p1, final int[] p2, final int[] p3);

    StateHolder7 createPlan(final PlaceableBox[] p0, final ComponentFactory p1, final int[] p2, final int p3, final int p4);

    int countPieces(final PlaceableBox p0);

    int countSlots(final PlaceableBox p0);
}
