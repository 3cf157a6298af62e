/*
 * Abstract binding that keeps a layout's ThemeImageView icon, ImageView and root ConstraintLayout
 * in final public fields, passing 0, the root view and the binding component to ViewDataBinding3.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeImageView;

public abstract class ImageLayoutBinding extends ViewDataBinding3
{
    public final ThemeImageView iconView;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    
    public ImageLayoutBinding(final BindingComponent dataBindingComponent, final View view, final ThemeImageView iconView, final ImageView imageView, final ConstraintLayout rootLayout) {
        super(0, view, dataBindingComponent);
        this.iconView = iconView;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }
}
