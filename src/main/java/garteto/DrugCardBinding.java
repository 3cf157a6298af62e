/*
 * Data binding for a drug card row whose layout has no bound variables, so its only state is a
 * dirty flag: invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * clearDirtyFlags resets it.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

public final class DrugCardBinding extends AbstractRowBinding {
    /**
     * Maps the six layout view ids to indexes 1 to 6, built once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Zero means nothing is pending; invalidateAll stores 1. All reads and writes lock on this
     * binding.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.drug_image_container, 1);
        sparseIntArray.put(R.id.iv_drug_image, 2);
        sparseIntArray.put(R.id.iv_drug_image_play, 3);
        sparseIntArray.put(R.id.rl_root, 4);
        sparseIntArray.put(R.id.tv_drug_name, 5);
        sparseIntArray.put(R.id.tv_drug_description, 6);
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested outside the synchronized block.
        requestRebind();
    }

    /**
     * Always reports false, so no field change marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object source) {
        return false;
    }

    public DrugCardBinding(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, RelativeLayout rootLayout, AppCompatTextView appCompatTextView, AppCompatTextView descriptionView) {
        super(bindingComponent, view, constraintLayout, relativeLayout, appCompatImageView, rootLayout, appCompatTextView, descriptionView);
    }
}
