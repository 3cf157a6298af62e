/*
 * Data-binding class for a search bar layout made of an included search bar (slot 2) and an error
 * text. Setting any of the three Boolean variables showClear, showFooter and showAction sets a
 * dirty bit, notifies a property id and requests a rebind. executeBindings copies and clears those
 * bits under the lock. It then pushes only the changed values into the included bar and the error
 * text before running the bar's own pending bindings.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class DrugSearchBarBinding extends DropdownBinding {
    public static final IncludedLayouts INCLUDES;

    /**
     * Bit 1: included bar changed; 2: showClear; 4: showFooter; 8: showAction; 16: everything, set
     * by invalidateAll. Bits 32 and 64 are added only to a local copy in executeBindings.
     */
    public long dirtyFlags;

    static {
        // Slot 0 holds the dpc_search_bar include, placed into slot 2; no id-to-slot map is passed
        // to mapBindings below.
        IncludedLayouts includedLayouts = new IncludedLayouts(3);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(
                0,
                new String[] {"dpc_search_bar"},
                new int[] {2},
                new int[] {R.layout.dpc_search_bar}
        );
    }

    public DrugSearchBarBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 3, INCLUDES, null));
    }

    /**
     * Slot 0 is the root, 1 the empty-result text (tagged in the layout) and 2 the included search
     * bar.
     */
    private DrugSearchBarBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (AutoCompleteBindingBase) bindings[2], (IxriLixTextView) bindings[1]);
        // The included search bar's rebinds are scheduled through this binding.
        if (this.dropdown != null) {
            this.dropdown.z = this;
        }
        ((View) bindings[0]).setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public DrugSearchBarBinding(
            BindingComponent bindingComponent,
            View root,
            AutoCompleteBindingBase autoCompleteDropdown,
            IxriLixTextView errorText
    ) {
        super(bindingComponent, root, autoCompleteDropdown, errorText);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        int visibility;

        synchronized (this) {
            // The bits are read and cleared together under the lock, so a setter running during
            // this pass leaves its bit for the next one.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        Boolean showClear = this.showClear;
        Boolean showFooter = this.showFooter;
        Boolean showAction = this.showAction;
        visibility = 0;
        // 24 is showAction's bit 8 plus the invalidate-all bit 16. For example, dirty 16 passes
        // all three checks below, while dirty 2 passes only the showClear one.
        if ((dirty & 24L) != 0) {
            boolean actionVisible = BaseViewHolder2.safeUnbox(showAction);
            if ((dirty & 24L) != 0) {
                // Records which branch was taken in the local copy: 64 when visible, 32 when not.
                dirty |= actionVisible ? 64L : 32L;
            }
            if (!actionVisible) {
                // A false showAction hides the error text with View.GONE (8); true leaves it
                // VISIBLE (0).
                visibility = 8;
            }
        }

        if ((dirty & 18L) != 0) {
            dropdown.setImageVisible(showClear);
        }
        if ((dirty & 20L) != 0) {
            dropdown.setProgressVisible(showFooter);
        }
        if ((dirty & 24L) != 0) {
            errorText.setVisibility(visibility);
        }
        // Runs the included bar's pending bindings on every pass, even when no bit was set.
        dropdown.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included bar counts as well.
        return dropdown.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is the invalidate-all bit that every check in executeBindings includes.
            dirtyFlags = 16L;
        }
        dropdown.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Only field 0 of local slot 0, the included bar, sets bit 1; every other change is
        // ignored and reported as false.
        if (localFieldId == 0) {
            AutoCompleteBindingBase changed = (AutoCompleteBindingBase) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setShowClear(Boolean showClear) {
        this.showClear = showClear;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // 109 is the property id for showClear; the other two setters notify 120 and 124.
        notifyPropertyChanged(109);
        requestRebind();
    }

    @Override
    public final void setShowAction(Boolean showAction) {
        this.showAction = showAction;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    @Override
    public final void setShowFooter(Boolean showFooter) {
        this.showFooter = showFooter;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(124);
        requestRebind();
    }
}
