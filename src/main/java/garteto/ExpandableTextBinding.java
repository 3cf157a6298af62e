/*
 * Data binding for a header row made of a layout, an image view and a text view, where only the
 * text is bound. setText marks a dirty bit and schedules a rebind. executeBindings then takes and
 * clears the dirty bits under the lock and pushes the text to the label.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class ExpandableTextBinding extends ItemBinding {
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Only the image view is found by resource id, and it lands in slot 2 of the three-slot
        // array.
        sparseIntArray.put(R.id.iv_expand_collapse, 2);
    }

    public ExpandableTextBinding(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, IxriLixTextView ixriLixTextView) {
        super(bindingComponent, view, constraintLayout, appCompatImageView, ixriLixTextView);
    }

    /** The drug filter's section header (drug_filter_header_item): the row (slot 0), its title (1) and indicator (2). */
    public ExpandableTextBinding(View root) {
        this(root, ViewDataBinding3.mapBindings(root, 3, null, viewIdMap));
    }

    private ExpandableTextBinding(View root, Object[] views) {
        this(null, root, (ConstraintLayout) views[0], (AppCompatImageView) views[2], (IxriLixTextView) views[1]);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Reading the flags and zeroing them in one synchronized block keeps a concurrent
            // setText from being lost. Its bit lands after the reset and triggers another pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = this.text;
        // Mask 3 covers bit 1 from setText and bit 2 from requestRebind. For example, flags equal
        // to 2 still rebind the current text.
        if ((j & 3) != 0) {
            BindingAdapters.bindText(this.labelView, str);
            this.labelView.setText(str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void setText(String str) {
        this.text = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(142);
        scheduleRebind();
    }
}
