/*
 * Binds a 20-slot form layout, with an included toolbar, to four LiveData fields of a
 * ViewModelState. When a field changes, onFieldChange sets that field's dirty bit. executeBindings
 * then takes and clears the flags once, recomputes only the values whose masks match, applies them
 * to the views and runs the toolbar's pending bindings. A click on the submit button reaches
 * onClickCallback, which sets buttonEnabled to true, and the next pass swaps the content and error
 * groups.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;

public final class SmsAuthBinding extends FormBinding implements ClickCallbackHolder {
    /**
     * Bit 1 is message, 2 is messageVisible, 4 is errorVisible and 8 is buttonEnabled, matching
     * local field ids 0 to 3; higher bits are only ever OR-ed into the local copy inside
     * executeBindings.
     */
    public long dirtyFlags;
    public final ToolbarBinding toolbarBinding;
    public final CallbackListener clickCallback;
    /**
     * Twenty slots, indexed 0 to 19, are filled by mapBindings.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(20);
    public static final SparseIntArray VIEW_IDS;

    static {
        // The toolbar is included inside slot 1 and its binding lands in slot 7.
        INCLUDES.setIncludes(1, new String[]{"toolbar"}, new int[]{7}, new int[]{com.ixrilix.cpp.R.layout.toolbar});
        VIEW_IDS = new SparseIntArray();
        // Views located by id, each paired with its slot index in the mapBindings array.
        VIEW_IDS.put(com.ixrilix.cpp.R.id.tv_setup_hint, 8);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.tv_setup_required, 9);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.sms_img_vw, 10);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.tv_sms_authentication, 11);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.tv_sms_hint, 12);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.phone_pre_code_root, 13);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.phone_pre_code, 14);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.phone_number_root, 15);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.phone_number, 16);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.enter_code, 17);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.resend_code, 18);
        VIEW_IDS.put(com.ixrilix.cpp.R.id.send_token, 19);
    }

    public SmsAuthBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 20, INCLUDES, VIEW_IDS));
    }

    private SmsAuthBinding(View view, Object[] mapBindings) {
        // Slots 2 to 6 and 14 to 19 are passed to the FormBinding constructor in the order its
        // parameters expect.
        super(null, view, (Group) mapBindings[4], (IxriLixTextInputEditText) mapBindings[17], (ThemeButton) mapBindings[2],
                (IxriLixTextInputEditText) mapBindings[16], (IxriLixTextInputEditText) mapBindings[14],
                (ThemeTextView) mapBindings[18], (IxriLixTextView) mapBindings[3], (ThemeButton) mapBindings[19],
                (Group) mapBindings[5], (Group) mapBindings[6]);
        // invalidateAll() below replaces this with 32, so the first pass is a full rebind.
        this.dirtyFlags = -1L;
        // Views this binding updates get their tag reset to null once mapping is done.
        this.contentGroup.setTag(null);
        this.submitButton.setTag(null);
        ((RelativeLayout) mapBindings[0]).setTag(null);
        ((ConstraintLayout) mapBindings[1]).setTag(null);
        this.toolbarBinding = (ToolbarBinding) mapBindings[7];
        if (this.toolbarBinding != null) {
            // Gives the included toolbar binding a reference back to this binding through its
            // field z.
            this.toolbarBinding.z = this;
        }
        this.messageView.setTag(null);
        this.errorGroup.setTag(null);
        this.extraGroup.setTag(null);
        setRootTag(view);
        // Final and never replaced, which is why executeBindings() attaches it only on a full rebind.
        this.clickCallback = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClickCallback(View view, int i) {
        // The view and id arguments are ignored, and with no view model the click does nothing.
        // Setting buttonEnabled to true fires local field 3, which sets bit 8, so the next pass
        // hides contentGroup and shows errorGroup.
        ViewModelState viewModelState = this.viewModel;
        if (viewModelState != null) {
            viewModelState.buttonEnabled.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means changes that arrive during the
            // pass set fresh bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ViewModelState viewModelState = this.viewModel;
        String str = null;
        int messageVisibility = 0;
        int infoVisibility = 0;
        int errorVisibility = 0;
        int contentVisibility = 0;
        // Bits 1, 2, 4 and 8 mark the observed view-model fields; 32 marks a full rebind.
        if ((j & 63) != 0) {
            // Each mask is 16|32 plus one field's bit: 49 for message, 50 for messageVisible, 52
            // for errorVisible and 56 for buttonEnabled.
            if ((j & 49) != 0) {
                MutableLiveData message = viewModelState != null ? viewModelState.message : null;
                // Registering at id 0 is what routes later changes of this LiveData to
                // onFieldChange case 0.
                updateLiveDataRegistration(0, message);
                if (message != null) {
                    str = (String) message.getValue();
                }
            }
            if ((j & 50) != 0) {
                MutableLiveData messageVisible = viewModelState != null ? viewModelState.messageVisible : null;
                updateLiveDataRegistration(1, messageVisible);
                // safeUnbox turns a missing LiveData or a null value into false, so the view ends
                // up GONE.
                boolean unboxBoolean = ViewDataBinding.safeUnbox(messageVisible != null ? (Boolean) messageVisible.getValue() : null);
                if ((j & 50) != 0) {
                    j |= unboxBoolean ? 8192L : 4096L;
                }
                // true gives 0 (VISIBLE) and false gives 8 (GONE).
                messageVisibility = unboxBoolean ? 0 : 8;
            }
            if ((j & 52) != 0) {
                MutableLiveData errorVisible = viewModelState != null ? viewModelState.errorVisible : null;
                updateLiveDataRegistration(2, errorVisible);
                boolean unboxBoolean2 = ViewDataBinding.safeUnbox(errorVisible != null ? (Boolean) errorVisible.getValue() : null);
                if ((j & 52) != 0) {
                    j |= unboxBoolean2 ? 2048L : 1024L;
                }
                infoVisibility = unboxBoolean2 ? 0 : 8;
            }
            if ((j & 56) != 0) {
                MutableLiveData buttonEnabled = viewModelState != null ? viewModelState.buttonEnabled : null;
                updateLiveDataRegistration(3, buttonEnabled);
                boolean unboxBoolean3 = ViewDataBinding.safeUnbox(buttonEnabled != null ? (Boolean) buttonEnabled.getValue() : null);
                if ((j & 56) != 0) {
                    j |= unboxBoolean3 ? 640L : 320L;
                }
                // The two groups always get opposite visibilities: buttonEnabled true shows
                // errorGroup and hides contentGroup, while false or null does the reverse.
                errorVisibility = unboxBoolean3 ? 0 : 8;
                contentVisibility = unboxBoolean3 ? 8 : 0;
            }
        }
        if ((j & 56) != 0) {
            this.contentGroup.setVisibility(contentVisibility);
            this.errorGroup.setVisibility(errorVisibility);
        }
        // The listener is attached only on a full rebind, because bit 32 is the only thing that
        // selects this branch.
        if ((j & 32) != 0) {
            this.submitButton.setOnClickListener(this.clickCallback);
        }
        if ((j & 49) != 0) {
            // str stays null when there is no view model or message, so the text is set to null.
            TextViewBindingAdapter.setText(this.messageView, str);
        }
        if ((j & 50) != 0) {
            this.messageView.setVisibility(messageVisibility);
        }
        if ((j & 52) != 0) {
            this.extraGroup.setVisibility(infoVisibility);
        }
        // The toolbar's pending bindings run on every pass, whatever the local flags hold.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 32, instead of OR-ing it in, still causes a full rebind, because every
            // mask in executeBindings includes 32.
            this.dirtyFlags = 32L;
        }
        // The toolbar is invalidated as well, so both bindings rebind together.
        this.toolbarBinding.invalidateAll();
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the local field id given to updateLiveDataRegistration; a nonzero i2 is ignored and
        // returns false, leaving the flags unchanged.
        switch (i) {
            case 0:
                return onChangeTextState(i2);
            case 1:
                return onChangeLoadingState(i2);
            case 2:
                return onChangeProgressState(i2);
            case 3:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is passed on so the toolbar's LiveData observers follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Marks messageVisible, field 1, dirty with bit 2.
     */
    public final boolean onChangeLoadingState(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks errorVisible, field 2, dirty with bit 4.
     */
    public final boolean onChangeProgressState(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks message, field 0, dirty with bit 1.
     */
    public final boolean onChangeTextState(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
