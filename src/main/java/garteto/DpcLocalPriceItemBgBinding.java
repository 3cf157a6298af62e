/*
 * Abstract binding that exposes a ConstraintLayout root and two ThemeTextViewWithDrawable views as
 * public final fields, each set once in the constructor. The inflated view and binding component
 * go to BaseDataBinding, with 0 as its first argument.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;

public abstract class DpcLocalPriceItemBgBinding extends BaseDataBinding
{
    public final ConstraintLayout constraintRoot;
    public final ThemeTextViewWithDrawable drawableStart;
    public final ThemeTextViewWithDrawable drawableEnd;
    
    public DpcLocalPriceItemBgBinding(final DataBindingComponent dataBindingComponent, final View view, final ConstraintLayout constraintRoot, final ThemeTextViewWithDrawable drawableStart, final ThemeTextViewWithDrawable drawableEnd) {
        super(0, view, dataBindingComponent);
        this.constraintRoot = constraintRoot;
        this.drawableStart = drawableStart;
        this.drawableEnd = drawableEnd;
    }
}
