/*
 * Base binding that holds an expand image button plus content and footer views, all passed in by a
 * subclass and kept as final fields. It adds no binding logic of its own.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class MapHeaderBinding extends GeneratedDataBinder2 {

    public final AppCompatImageView expandButton;

    public final View contentView;

    public final View footerView;

    public MapHeaderBinding(BindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, View view2, View view3) {
        super(0, view, bindingComponent);
        this.expandButton = appCompatImageView;
        this.contentView = view2;
        this.footerView = view3;
    }
}
