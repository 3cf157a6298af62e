/*
 * Base for a generated view binding that holds a header layout, an indicator image and a label
 * view, all located by the subclass and passed in. It only stores them for callers and leaves
 * setText, which takes the text value, to that subclass.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class ItemBinding extends BaseViewHolder2 {

    public String text;

    public final ConstraintLayout header;

    public final AppCompatImageView expandIndicator;

    public final IxriLixTextView labelView;

    public ItemBinding(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, IxriLixTextView ixriLixTextView) {
        super(0, view, bindingComponent);
        this.header = constraintLayout;
        this.expandIndicator = appCompatImageView;
        this.labelView = ixriLixTextView;
    }

    public abstract void setText(String value);
}
