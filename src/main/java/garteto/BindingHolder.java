/*
 * Wraps a LayoutHolder, passing its node to the base and keeping the holder itself.
 */
package garteto;

public final class BindingHolder extends HolderBase {
    public final LayoutHolder layoutOwner;

    public BindingHolder(LayoutHolder layoutHolder) {
        super(layoutHolder.node);
        this.layoutOwner = layoutHolder;
    }
}
