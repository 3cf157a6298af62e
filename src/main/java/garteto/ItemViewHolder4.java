/*
 * Holds a summary card binding and hands its root view to the base class.
 */
package garteto;

public final class ItemViewHolder4 extends PagingSourceBase {
    public final SummaryCardBinding source;

    public ItemViewHolder4(SummaryCardBinding source) {
        super(source.getRoot());
        this.source = source;
    }
}
