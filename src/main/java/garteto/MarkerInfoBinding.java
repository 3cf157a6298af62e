/*
 * Abstract view binding that holds references to a marker info layout's icon image, constraint
 * container and text view. These are fixed at construction and exposed as final fields.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class MarkerInfoBinding extends BaseViewHolder2 {
    public MarkerInfoBinding(BindingComponent component, View view, ImageView imageView, ConstraintLayout constraintLayout, IxriLixTextView ixriLixTextView) {
        super(0, view, component);
        this.icon = imageView;
        this.container = constraintLayout;
        this.infoText = ixriLixTextView;
    }

    public final ImageView icon;
    public final ConstraintLayout container;
    public final IxriLixTextView infoText;
}
