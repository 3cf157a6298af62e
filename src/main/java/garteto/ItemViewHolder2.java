/*
 * View holder that keeps its ItemModel and is built on that model's root view.
 */
package garteto;

public final class ItemViewHolder2 extends PagingSourceBase {
    public final ItemModel model;

    public ItemViewHolder2(ItemModel model) {
        super(model.root);
        this.model = model;
    }
}
