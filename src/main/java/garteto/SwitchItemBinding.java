package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeSwitchCompat;

/**
 * Binding for a labelled switch row. It declares no variables, so all state is the views fixed at
 * construction.
 */
public abstract class SwitchItemBinding extends BaseViewHolder2 {

    public final LinearLayout container;

    public final ThemeSwitchCompat switchView;

    public final RelativeLayout rowLayout;

    public final ConstraintLayout contentLayout;

    public final IxriLixTextView labelView;

    public SwitchItemBinding(BindingComponent bindingComponent, View view, LinearLayout linearLayout, ThemeSwitchCompat themeSwitchCompat, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, IxriLixTextView ixriLixTextView) {
        super(0, view, bindingComponent);
        this.container = linearLayout;
        this.switchView = themeSwitchCompat;
        this.rowLayout = relativeLayout;
        this.contentLayout = constraintLayout;
        this.labelView = ixriLixTextView;
    }
}
