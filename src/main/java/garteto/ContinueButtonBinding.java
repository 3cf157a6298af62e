/*
 * Data binding for a layout with a tick icon, two text views and a continue button, with no bound
 * variables of its own. invalidateAll sets a single dirty bit and calls m(), executeBindings only
 * clears that bit, and hasPendingBindings reports whether it is still set. The two-argument
 * constructor finds the three views by id, hands them to the base, moves the root tag to this
 * binding and marks everything dirty last.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

public final class ContinueButtonBinding extends NotificationBindingBase
{
    /**
     * Maps the four view ids to indexes 1 to 4; the constructors here get their views through
     * arguments or findViewById instead of this table.
     */
    public static final SparseIntArray ID_MAP;
    /**
     * Only the values 0 and 1 are written, and every read and write happens under the instance
     * lock.
     */
    public long dirtyFlags;
    
    static {
        (ID_MAP = new SparseIntArray()).put(R.id.ic_tick, 1);
        ContinueButtonBinding.ID_MAP.put(R.id.text, 2);
        ContinueButtonBinding.ID_MAP.put(R.id.sub_text, 3);
        ContinueButtonBinding.ID_MAP.put(R.id.btn_continue, 4);
    }
    
    public ContinueButtonBinding(final DataBindingComponent bindingComponent, final View view, final ThemeButton themeButton, final IxriLixTextView ixriLixTextView, final IxriLixTextView ixriLixTextView2) {
        super(bindingComponent, view, themeButton, ixriLixTextView, ixriLixTextView2);
    }

    /**
     * Binds activity_request_prescription_success: the continue button, the sub text and the text,
     * in the order the base takes them.
     */
    public ContinueButtonBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, (ThemeButton) root.findViewById(R.id.btn_continue),
                (IxriLixTextView) root.findViewById(R.id.sub_text), (IxriLixTextView) root.findViewById(R.id.text));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        // invalidateAll runs last, after the base holds the views and the root tag points here.
        setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        // Clearing the bit is all this does, so a pending state ends without any view being
        // updated.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.m();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Always false, so no field change ever marks this binding dirty.
        return false;
    }
}
