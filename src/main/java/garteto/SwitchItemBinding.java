package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeSwitchCompat;

/**
 * Binding for the auto-refill row: the whole block (autoRefillContainer), the switch, its layout
 * and the note shown when auto refill is not available. It declares no variables, so all state is the views fixed at
 * construction.
 */
public abstract class SwitchItemBinding extends BaseViewHolder2 {

    public final LinearLayout autoRefillContainer;

    public final ThemeSwitchCompat autoRefillSwitch;

    public final RelativeLayout autoRefillLayout;

    public final ConstraintLayout contentLayout;

    public final IxriLixTextView autoRefillNote;

    /** The line under the block that only the last cart row shows; null in a layout without one. */
    public View footer;

    public SwitchItemBinding(BindingComponent bindingComponent, View view, LinearLayout linearLayout, ThemeSwitchCompat themeSwitchCompat, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, IxriLixTextView ixriLixTextView) {
        super(0, view, bindingComponent);
        this.autoRefillContainer = linearLayout;
        this.autoRefillSwitch = themeSwitchCompat;
        this.autoRefillLayout = relativeLayout;
        this.contentLayout = constraintLayout;
        this.autoRefillNote = ixriLixTextView;
    }
}
