/*
 * Contract for an item's key, measurement, and per-index sizes, offsets and spans.
 */
package garteto;

public interface LazyItemMeasurer {
    int getCrossAxisSize(int i);

    Object getItemKey();

    int getItemSize(int i);

    int getOffset(int i);

    PlaceableBox measure(long j);

    int getSpan(int i);
}
