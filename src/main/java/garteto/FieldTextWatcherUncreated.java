/*
 * Serves as a text watcher and a code listener whose behaviour depends on variant, casting target
 * to the screen it serves. Variant 5 watches MemberInfoFragment's input field and restores its
 * usual background once the field holds text. Any other variant watches
 * TransferPrescriptionActivity's drug name field: it hides the drug status view before each
 * change, shows the clear button while there is text, and posts TaskRunnable kind 23 after edits
 * of three or more characters. onCodeChanged ignores variant and treats target as an MFAActivity.
 */
package garteto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.FilterQsDs;
import com.ixrilix.modules.dpc.ui.transfer.NonMIDTransferPrescriptionActivity;
import com.ixrilix.modules.login.views.activities.MFAActivity;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget;
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity;
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity;

import java.util.ArrayList;
import java.util.Timer;
import kotlin.jvm.internal.Intrinsics;

/*
 * Kinds 5 and the transfer variant (any other kind) of FieldTextWatcher, moved out of it unchanged.
 * No code in the tree creates these kinds, so this file stays out of the build (README's list).
 */

public final class FieldTextWatcherUncreated implements TextWatcher, OtpCodeListener {
    /**
     * Variant 5 means the member info field, and every other value means the transfer drug field.
     */
    public final int variant;
    /**
     * If the target is the wrong class for the variant, the first callback fails with a
     * ClassCastException.
     */
    public final Object target;

    public FieldTextWatcherUncreated(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    private final void handleBefore(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleCount(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleDelete(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleEditable(Editable editable) {
    }

    private final void handleInsert(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleReplace(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleSelection(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.variant) {
            case 5:
                // A null Editable is skipped here, while the transfer branch rejects a null
                // outright.
                if (s != null) {
                    boolean z = s.length() > 0;
                    MemberInfoFragment memberInfoFragment = (MemberInfoFragment) this.target;
                    // Only non-empty text changes the background, so clearing the field leaves its
                    // current background in place.
                    if (z) {
                        View view = ((CoordinationOfBenefitsBinding) memberInfoFragment.requireBinding()).inputField;
                        Context context = memberInfoFragment.getContext();
                        Intrinsics.checkNotNull(context);
                        view.setBackground(context.getDrawable(R.drawable.text_input_edittext_bg));
                    }
                }
                return;
            default:
                // This throws if s is null, before the activity is touched.
                Intrinsics.checkNotNullParameter(s, "text");
                TransferPrescriptionActivity transferPrescriptionActivity = (TransferPrescriptionActivity) this.target;
                // drugLoaded is cleared both before and after the clear button update, so it reads
                // false after any edit.
                transferPrescriptionActivity.drugLoaded = false;
                ((DrugFormBinding) transferPrescriptionActivity.getBinding()).clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                transferPrescriptionActivity.drugLoaded = false;
                // isPerformingCompletion is true while the field writes in a picked suggestion, so
                // picking from the list posts nothing. Typed text needs more than two characters:
                // "ibu" posts the task, but "ib" does not.
                if (!((DrugFormBinding) transferPrescriptionActivity.getBinding()).drugNameInput.isPerformingCompletion() && s.length() > 2) {
                    // Each qualifying edit posts its own task with the activity and the text, and
                    // the task runs on the main thread 700 ms later. Earlier posts are not
                    // cancelled here.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(23, transferPrescriptionActivity, s), 700);
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
        switch (this.variant) {
            case 5:
                return;
            default:
                Intrinsics.checkNotNullParameter(s, "s");
                ((DrugFormBinding) ((TransferPrescriptionActivity) this.target).getBinding()).drugStatusView.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public void onCodeChanged(String str) {
        // There is no variant check on this path, so target must be an MFAActivity.
        MFAActivity mFAActivity = (MFAActivity) this.target;
        int i = MFAActivity.initialFlag;
        // Every code change, partial codes included, is pushed into the view model's codeState.
        mFAActivity.getViewModel().codeState.update(str);
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
        switch (this.variant) {
            case 5:
                return;
            default:
                // Only the null check runs here; the transfer branch does its work in the before
                // and after callbacks.
                Intrinsics.checkNotNullParameter(s, "s");
                return;
        }
    }
}
