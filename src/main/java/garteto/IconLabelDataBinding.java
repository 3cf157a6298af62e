/*
 * Abstract binding base that holds an icon ImageView and a label text view supplied by the caller,
 * and passes the root view and binding component to ViewDataBinding.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;

import com.ixrilix.common.component.IxriLixTextView;

public abstract class IconLabelDataBinding extends ViewDataBinding {

    public final ImageView icon;

    public final IxriLixTextView label;

    public IconLabelDataBinding(BindingComponent component, View view, ImageView imageView, IxriLixTextView ixriLixTextView) {
        super(0, view, component);
        this.icon = imageView;
        this.label = ixriLixTextView;
    }
}
