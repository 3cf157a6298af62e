/*
 * Base binding for a pill-attribute row. It keeps the row's root, image and title views passed in
 * by a subclass, plus mItem, the PillAttributesItem the row shows.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem;

public abstract class PillAttributeItemBinding extends GeneratedDataBinder2 {

    public final View rootView;

    public final AppCompatImageView imageView;

    public final IxriLixTextView titleView;
    /**
     * Null until something assigns it; nothing in this class reads it.
     */
    public PillAttributesItem mItem;

    public PillAttributeItemBinding(BindingComponent bindingComponent, View view, View view2, AppCompatImageView appCompatImageView, IxriLixTextView ixriLixTextView) {
        super(0, view, bindingComponent);
        this.rootView = view2;
        this.imageView = appCompatImageView;
        this.titleView = ixriLixTextView;
    }
}
