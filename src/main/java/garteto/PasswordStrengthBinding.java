/*
 * A data binding for a password strength layout that has no bound variables; it only tracks
 * whether a rebind is pending. invalidateAll sets the dirty flag and requests a rebind.
 * executeBindings just clears the flag without touching any view. hasPendingBindings reports
 * whether the flag is set. The views reach the base class through the constructor.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

public final class PasswordStrengthBinding extends BasePasswordStrengthBinding
{
    /**
     * Maps each of the 12 layout view ids to an index from 1 to 12.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        PasswordStrengthBinding.VIEW_IDS.put(R.id.view_1, 1);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.view_2, 2);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.view_3, 3);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.view_4, 4);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.pwd_strength_label, 5);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.pwd_strength_value, 6);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.pwd_req, 7);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.char_len_validation_label, 8);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.up_case_validation_label, 9);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.lower_case_validation_label, 10);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.num_validation_label, 11);
        PasswordStrengthBinding.VIEW_IDS.put(R.id.spec_char_validation_label, 12);
    }
    
    public PasswordStrengthBinding(final BindingComponent bindingComponent, final View view, final TextView textView, final TextView textView2, final TextView textView3, final TextView textView4, final TextView textView5, final TextView textView6, final ConstraintLayout constraintLayout, final View view2, final View view3, final View view4, final View view5) {
        super(bindingComponent, view, textView, textView2, textView3, textView4, textView5, textView6, constraintLayout, view2, view3, view4, view5);
    }
    
    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flag is the whole job. The same instance lock guards
        // the flag here as in every other method.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty value this binding ever sets.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }
}
