/*
 * Reacts to edits in text fields on several screens. Every callback branches on the variant fixed
 * at construction and casts target to the screen that variant serves. Variant 0 clears all
 * quantity option selections once the text is non-blank. Variant 2 shows or hides a search
 * widget's clear button and debounces searches with a Timer. Variant 3 formats a phone number
 * while it is typed, and variant 4 hides a drug status and schedules a delayed lookup. The
 * single-argument onTextChanged from OtpCodeListener ignores variant and pushes the code into an
 * MFAActivity view model.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ixrilix.modules.dpc.api.FilterQsDs;
import com.ixrilix.modules.dpc.ui.transfer.NonMIDTransferPrescriptionActivity;
import com.ixrilix.modules.login.views.activities.MFAActivity;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget;

import java.util.ArrayList;
import java.util.Timer;
import kotlin.jvm.internal.Intrinsics;

/**
 * One watcher class serves several screens. variant picks the behaviour, and target must be the
 * matching object or the cast throws ClassCastException. Variant 0 expects a
 * DpcQuantityDialogFragment, 2 a MedicalInfoSearchWidget, 3 a NonMIDTransferPrescriptionActivity,
 * 4 a RequestPrescriptionActivity, 5 a MemberInfoFragment, and any other value a
 * TransferPrescriptionActivity. Variant 1 ignores every text callback. Variant 5 and the transfer
 * variant, which nothing creates, are in FieldTextWatcherUncreated.
 */
public final class FieldTextWatcher implements TextWatcher, OtpCodeListener {
    /**
     * Selects the branch in each callback. Any value that has no case in a switch makes that
     * callback do nothing.
     */
    public final int variant;
    /**
     * Screen object whose type must match variant. It is cast only inside the callbacks, so a
     * mismatch fails at the first edit and not at construction.
     */
    public final Object target;

    public FieldTextWatcher(int i, Object obj) {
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
            case 0:
                // Null or blank text returns without changes. Any other text deselects every
                // option; for example, typing "3" where option 2 was chosen leaves none selected,
                // and then the adapter redraws.
                if (s != null && !StringUtils.isBlank(s)) {
                    DpcQuantityDialogFragment dpcQuantityDialogFragment = (DpcQuantityDialogFragment) this.target;
                    ArrayList<?> arrayList = dpcQuantityDialogFragment.options;
                    if (arrayList != null) {
                        int size = arrayList.size();
                        int i = 0;
                        int i2 = 0;
                        while (i2 < size) {
                            i2++;
                            int i3 = i + 1;
                            // The index can only go negative if the counter wraps past
                            // Integer.MAX_VALUE; the helper call handles that case.
                            if (i < 0) {
                                ResponseStatusHelper.throwIndexOverflow();
                                throw null;
                            }
                            ((FilterQsDs) arrayList.get(i)).setSelected(Boolean.FALSE);
                            i = i3;
                        }
                    }
                    // A null adapter just means there is nothing to redraw; the cleared flags stay
                    // in options.
                    MultiViewTypeAdapter recyclerAdapterBase = dpcQuantityDialogFragment.adapter;
                    if (recyclerAdapterBase != null) {
                        recyclerAdapterBase.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                return;
            case 2:
                // A null Editable raises NullPointerException here, before any cast.
                Intrinsics.checkNotNullParameter(s, "s");
                MedicalInfoSearchWidget medicalInfoSearchWidget = (MedicalInfoSearchWidget) this.target;
                MedicalInfoBinding2 medicalInfoBinding2 = medicalInfoSearchWidget.binding;
                if (medicalInfoBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (!medicalInfoBinding2.input.isPerformingCompletion()) {
                    // The inner length test repeats the outer one, so its else branch cannot run
                    // from here. Empty text instead reaches the outer else, which hides the clear
                    // button and removes the field's drawables.
                    if (s.length() > 0) {
                        if (s.length() > 0) {
                            MedicalInfoBinding2 medicalInfoBinding22 = medicalInfoSearchWidget.binding;
                            if (medicalInfoBinding22 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            medicalInfoBinding22.clearButton.setVisibility(View.VISIBLE);
                            // Searches start from three characters. Each one runs 700 ms later on
                            // a fresh Timer, and onTextChanged cancels the previous Timer before
                            // this runs. So typing "asp" quickly leaves only the task for "asp",
                            // and deleting back below three characters cancels the pending search
                            // without scheduling a new one.
                            if (s.length() > 2) {
                                medicalInfoSearchWidget.timer = new Timer();
                                medicalInfoSearchWidget.timer.schedule(new DelayedTask(medicalInfoSearchWidget, s, 2), 700);
                            }
                        } else {
                            MedicalInfoBinding2 medicalInfoBinding24 = medicalInfoSearchWidget.binding;
                            if (medicalInfoBinding24 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            medicalInfoBinding24.clearButton.setVisibility(View.GONE);
                            MedicalInfoBinding2 medicalInfoBinding26 = medicalInfoSearchWidget.binding;
                            if (medicalInfoBinding26 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            medicalInfoBinding26.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        MedicalInfoBinding2 medicalInfoBinding23 = medicalInfoSearchWidget.binding;
                        if (medicalInfoBinding23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        medicalInfoBinding23.clearButton.setVisibility(View.VISIBLE);
                    } else {
                        MedicalInfoBinding2 medicalInfoBinding27 = medicalInfoSearchWidget.binding;
                        if (medicalInfoBinding27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        medicalInfoBinding27.clearButton.setVisibility(View.GONE);
                        MedicalInfoBinding2 medicalInfoBinding28 = medicalInfoSearchWidget.binding;
                        if (medicalInfoBinding28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        medicalInfoBinding28.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    // Any registered clearListener is called with the clear button after each edit
                    // that is not a completion, whether the text is empty or not.
                    View.OnClickListener onClickListener = medicalInfoSearchWidget.clearListener;
                    if (onClickListener != null) {
                        MedicalInfoBinding2 medicalInfoBinding31 = medicalInfoSearchWidget.binding;
                        if (medicalInfoBinding31 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        onClickListener.onClick(medicalInfoBinding31.clearButton);
                    }
                }
                return;
            case 3:
                // Variant 3 does its formatting in onTextChanged; here it only checks for null.
                Intrinsics.checkNotNullParameter(s, "editable");
                return;
            case 4:
                Intrinsics.checkNotNullParameter(s, "text");
                RequestPrescriptionScreen requestPrescriptionActivity = (RequestPrescriptionScreen) this.target;
                // hasLocatedDrug is reset on every edit, so a drug found earlier stops counting as
                // soon as the text changes.
                requestPrescriptionActivity.hasLocatedDrug = false;
                ((PrescriptionFormBinding) requestPrescriptionActivity.getBinding()).clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                requestPrescriptionActivity.hasLocatedDrug = false;
                // This uses the same three-character minimum and 700 ms delay as variant 2, but
                // the post goes to the main looper and is never cancelled. Each qualifying
                // keystroke therefore schedules its own task.
                if (!((PrescriptionFormBinding) requestPrescriptionActivity.getBinding()).drugName.isPerformingCompletion() && s.length() > 2) {
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(20, requestPrescriptionActivity, s), 700);
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
        switch (this.variant) {
            case 0:
            case 1:
                return;
            case 2:
                Intrinsics.checkNotNullParameter(s, "s");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(s, "charSequence");
                return;
            case 4:
                Intrinsics.checkNotNullParameter(s, "s");
                ((PrescriptionFormBinding) ((RequestPrescriptionScreen) this.target).getBinding()).drugStatusView.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public void onTextChanged(String str) {
        MFAActivity mFAActivity = (MFAActivity) this.target;
        int i = MFAActivity.initialFlag;
        mFAActivity.getViewModel().tokenState.setValue(str);
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
        switch (this.variant) {
            case 0:
            case 1:
                return;
            case 2:
                Intrinsics.checkNotNullParameter(s, "s");
                MedicalInfoSearchWidget medicalInfoSearchWidget = (MedicalInfoSearchWidget) this.target;
                // Cancels the search scheduled on the previous keystroke. afterTextChanged, which
                // runs after this callback, creates a new Timer only when the text has at least
                // three characters.
                Timer timer = medicalInfoSearchWidget.timer;
                if (timer != null) {
                    timer.cancel();
                }
                MedicalInfoBinding2 medicalInfoBinding2 = medicalInfoSearchWidget.binding;
                if (medicalInfoBinding2 != null) {
                    medicalInfoBinding2.divderTxt.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                Intrinsics.checkNotNullParameter(s, "charSequence");
                BaseActivity baseActivity = (NonMIDTransferPrescriptionActivity) this.target;
                // valueOf and text read the same field; length is the current character count that
                // selects the formatting step.
                String valueOf = String.valueOf(((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.getText());
                CharSequence text = ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.getText();
                Intrinsics.checkNotNull(text);
                int length = text.length();
                // Text ending in a space is left alone. Without this, backspacing "(555) 1" to
                // "(555) " would hit the six-character step and insert a second space.
                if (StringUtils2.endsWith(valueOf, " ", false)) {
                    return;
                }
                // A field holding only "0" or "(0" is cleared, so the number cannot start with 0.
                if (valueOf.equalsIgnoreCase("0") || valueOf.equalsIgnoreCase("(0")) {
                    ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.setText((CharSequence) null);
                    return;
                } else if (length == 1) {
                    if (!StringUtils.contains(valueOf, "(", false)) {
                        int length2 = valueOf.length() - 1;
                        StringBuilder sb = new StringBuilder(valueOf);
                        sb.insert(length2, "(");
                        ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.setText(sb.toString());
                        ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.setSelection(((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.getText().length());
                        return;
                    }
                    return;
                } else if (length == 5) {
                    if (!StringUtils.contains(valueOf, ")", false)) {
                        int length3 = valueOf.length() - 1;
                        StringBuilder sb2 = new StringBuilder(valueOf);
                        sb2.insert(length3, ")");
                        ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.setText(sb2.toString());
                        ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.setSelection(((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.getText().length());
                        return;
                    }
                    return;
                } else if (length == 6) {
                    int length4 = valueOf.length() - 1;
                    StringBuilder sb3 = new StringBuilder(valueOf);
                    sb3.insert(length4, " ");
                    ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.setText(sb3.toString());
                    ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.setSelection(((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.getText().length());
                    return;
                } else if (length == 10 && !StringUtils.contains(valueOf, "-", false)) {
                    int length5 = valueOf.length() - 1;
                    StringBuilder sb4 = new StringBuilder(valueOf);
                    sb4.insert(length5, "-");
                    ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.setText(sb4.toString());
                    EditText editText = ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput;
                    CharSequence text2 = ((TransferLayoutBinding) baseActivity.getBinding()).pharmacyLayout.phoneInput.getText();
                    // A null text puts the cursor at position 0.
                    editText.setSelection(text2 != null ? text2.length() : 0);
                    return;
                } else {
                    return;
                }
            case 4:
                Intrinsics.checkNotNullParameter(s, "s");
                return;
        }
    }
}
