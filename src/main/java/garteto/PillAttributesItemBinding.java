/*
 * Abstract binding for a pill attribute row. It holds two image views and a title text view, each
 * set once in the constructor, plus a mutable PillAttributesItem that callers assign for binding.
 * The base class receives 0 as its first argument.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem;

public abstract class PillAttributesItemBinding extends BaseViewHolder2 {

    public final AppCompatImageView iconPrimary;

    public final AppCompatImageView iconSecondary;

    public PillAttributesItem pillAttributes;

    public final IxriLixTextView titleText;

    public PillAttributesItemBinding(final BindingComponent bindingComponent, final View view, final AppCompatImageView iconPrimary, final AppCompatImageView iconSecondary, final IxriLixTextView titleText) {
        super(0, view, bindingComponent);
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.titleText = titleText;
    }
}
