/*
 * Abstract data-binding class for a layout with a title text view and an icon image. It keeps both
 * views next to the root view handed to BaseViewHolder2.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class TextAndImageBinding extends BaseViewHolder2 {
    public final AppCompatImageView iconView;
    public final IxriLixTextView titleView;

    public TextAndImageBinding(BindingComponent bindingComponent, View view, IxriLixTextView ixriLixTextView, AppCompatImageView appCompatImageView) {
        super(0, view, bindingComponent);
        this.titleView = ixriLixTextView;
        this.iconView = appCompatImageView;
    }
}
