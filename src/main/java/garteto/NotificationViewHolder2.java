/*
 * Wraps an ItemModel, passing its root to the superclass and keeping the model as owner.
 */
package garteto;

public final class NotificationViewHolder2 extends PagingSourceBase {
    public final ItemModel owner;

    public NotificationViewHolder2(ItemModel itemModel) {
        super(itemModel.root);
        this.owner = itemModel;
    }
}
