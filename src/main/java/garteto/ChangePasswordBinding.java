/*
 * Data binding for the change-password screen. The static tables map layout ids to slots in the
 * views array, and the public constructor looks those views up and passes the typed ones to the
 * parent. The included toolbar binding is kept so that dirty marking, pending checks and execution
 * reach it too. Dirty state is one long, read and written under the instance lock.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.PwdStrengthValidatorView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

public final class ChangePasswordBinding extends BaseActivityBinding {

    public static final IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so the binding counts as pending before markDirty first runs. markDirty sets
     * it to 1 and clearDirtyFlags sets it back to 0.
     */
    public long mDirtyFlags = -1;

    public final ToolbarBinding mboundView1;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(9);
        sIncludes = includedLayouts;
        // Slot 1 includes the toolbar layout, whose binding lands in slot 2 of the views array.
        includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.desc_change_password, 3);
        sparseIntArray.put(R.id.current_password, 4);
        sparseIntArray.put(R.id.new_password, 5);
        sparseIntArray.put(R.id.confirm_new_password, 6);
        sparseIntArray.put(R.id.pwd_validator_layout, 7);
        sparseIntArray.put(R.id.submit, 8);
    }

    public ChangePasswordBinding(View view) {
        // The array has 9 slots: 0 and 1 are the root and inner layout, 2 is the toolbar binding,
        // and 3 to 8 are the ids listed above.
        this(view, GeneratedDataBinder2.bindViews(view, 9, sIncludes, sViewsWithIds));
    }

    // Receives the views already looked up from the layout, so they can be passed to the parent constructor.
    private ChangePasswordBinding(View view, Object[] objArr) {
        super(null, view, (IxriLixTextInputEditText) objArr[6], (IxriLixTextInputEditText) objArr[4], (IxriLixTextInputEditText) objArr[5], (PwdStrengthValidatorView) objArr[7], (ThemeButton) objArr[8]);
        IxriLixTextView descChangePassword = (IxriLixTextView) objArr[3];
        ((RelativeLayout) objArr[0]).setTag(null);
        ((ConstraintLayout) objArr[1]).setTag(null);
        ToolbarBinding toolbarBinding = (ToolbarBinding) objArr[2];
        this.mboundView1 = toolbarBinding;
        // The toolbar binding records this one as its container; the step is skipped if the
        // include was not found.
        if (toolbarBinding != null) {
            toolbarBinding.containingBinding = this;
        }
        attachRoot(view);
        markDirty();
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Only the included toolbar has bindings to run; this class itself just resets its flag.
        this.mboundView1.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flag is
        // clear.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Marks the toolbar before scheduling, so one rebind covers both bindings.
        this.mboundView1.markDirty();
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
