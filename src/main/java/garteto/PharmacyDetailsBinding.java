/*
 * Data binding for a pharmacy details layout. It forwards four values (error, locate result, empty
 * and loading) to an included pharmacy card binding held in adapterHolder. Each setter stores its
 * value, sets a dirty bit under the object lock, notifies observers and requests a rebind.
 * executeBindings later reads and clears the bits and passes only the changed values on. The bits
 * tested are 4 for error, 0x20 for the result, 0x80 for empty and 0x200 for loading, plus 0x400
 * from invalidateAll.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

public final class PharmacyDetailsBinding extends PharmacyLocateBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexes;
    public long mDirtyFlags;

    static {
        // Eleven binding slots; slot 1 holds the include, whose binding is placed in slot 2.
        IncludedLayouts registry = new IncludedLayouts(11);
        includedLayouts = registry;
        registry.setIncludes(1, new String[]{"pharmacy_locator_list_item_detail"}, new int[]{2}, new int[]{R.layout.pharmacy_locator_list_item_detail});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.pharmacy_details_nested_scroll, 3);
        sparseIntArray.put(R.id.frame, 4);
        sparseIntArray.put(R.id.attribute_layout, 5);
        sparseIntArray.put(R.id.pharmacy_npi, 6);
        sparseIntArray.put(R.id.pharmacy_state_license, 7);
        sparseIntArray.put(R.id.twenty_four_only, 8);
        sparseIntArray.put(R.id.pharmacy_hours_layout, 9);
        sparseIntArray.put(R.id.pharmacy_hours_list, 10);
    }

    public PharmacyDetailsBinding(View view) {
        // mapBindings fills an 11-entry array with the views under the root, indexed by the slots
        // declared above.
        this(view, mapBindings(view, 11, includedLayouts, viewIndexes));
    }

    private PharmacyDetailsBinding(View view, Object[] views) {
        // Slots follow viewIndexes; 2 is the included pharmacy card.
        this(null, view, (LinearLayout) views[5], (LocateAdapterHolder) views[2], (NestedScrollView) views[3], (LinearLayout) views[9], (RecyclerView) views[10], (IxriLixTextView) views[6], (IxriLixTextView) views[7], (IxriLixTextView) views[8]);
        this.mDirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        // Links the included card's binding back to this one as its container.
        if (this.adapterHolder != null) {
            this.adapterHolder.containingBinding = this;
        }
        setRootTag(view);
        // Marks everything dirty so the first rebind sends all four values to the card.
        invalidateAll();
    }

    public PharmacyDetailsBinding(BindingComponent bindingComponent, View view, LinearLayout linearLayout, LocateAdapterHolder locateAdapterHolder, NestedScrollView nestedScrollView, LinearLayout linearLayout2, RecyclerView recyclerView, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2, IxriLixTextView ixriLixTextView3) {
        super(bindingComponent, view, linearLayout, locateAdapterHolder, nestedScrollView, linearLayout2, recyclerView, ixriLixTextView, ixriLixTextView2, ixriLixTextView3);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs while bindings execute
            // sets a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean error = this.errorVisible;
        PharmacyLocateResult pharmacyLocateResult = this.locateResult;
        Boolean empty = this.emptyVisible;
        Boolean loading = this.loadingVisible;
        // bit 0x400 is set by invalidateAll and forces every binding
        long errorChanged = dirtyFlags & 0x404L;
        long resultChanged = dirtyFlags & 0x420L;
        long emptyChanged = dirtyFlags & 0x480L;
        long loadingChanged = dirtyFlags & 0x600L;
        // For example, after setLoading alone the flags are 0x200, so only loadingChanged is
        // nonzero and the card receives just the loading value.
        if (loadingChanged != 0) {
            this.adapterHolder.setLoading(loading);
        }
        if (emptyChanged != 0) {
            this.adapterHolder.setEmpty(empty);
        }
        if (errorChanged != 0) {
            this.adapterHolder.setError(error);
        }
        if (resultChanged != 0) {
            this.adapterHolder.setLocateResult(pharmacyLocateResult);
        }
        // The card's own pending bindings run on every pass, whether or not any value changed
        // here.
        this.adapterHolder.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the included card has unapplied changes.
        return this.adapterHolder.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024L;
        }
        // The card is invalidated too, so both bindings rebind in full.
        this.adapterHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                // A change to field 0 of observed object 0 sets bit 1 and reports that it was
                // handled.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void initViews() {
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void bindListeners() {
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void showContent() {
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    public final void setLoading(Boolean bool) {
        // The value is stored before its bit is set, so a rebind triggered by that bit reads the
        // new value.
        this.loadingVisible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(111);
        requestRebind();
    }

    @Override
    public final void setEmpty(Boolean bool) {
        this.emptyVisible = bool;
        synchronized (this) {
            // Bit 128 (0x80) is the one emptyChanged tests.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }

    @Override
    public final void setError(Boolean bool) {
        this.errorVisible = bool;
        synchronized (this) {
            // Bit 4 is the one errorChanged tests, together with 0x400.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(130);
        requestRebind();
    }

    @Override
    public final void hideContent() {
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(131);
        requestRebind();
    }
}
