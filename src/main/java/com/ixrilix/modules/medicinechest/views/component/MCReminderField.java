/*
 * A reminder section of a medicine form with a pill reminder and a refill reminder, each switched
 * on by its own toggle field. The constructor binds the data-bound layout, wires check and
 * item-click listeners, and resets every item to unchecked with the default-select text. If the
 * hidden-by-default attribute is set, it hides the whole view. The static toggle handlers show or
 * hide each section's detail rows and log an analytics event. isValid checks only the sections
 * whose switch is on, and toasts on the first item still showing the default text.
 */
package com.ixrilix.modules.medicinechest.views.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;

import garteto.AppContext;
import garteto.CheckChangeListener;
import garteto.CommonUtils;
import garteto.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import garteto.MedicineChestFieldsBinding;
import garteto.ReminderFieldClickListener;
import garteto.StringFormatter;
import garteto.Styleable;
import garteto.ValueHolder5;

public final class MCReminderField extends ConstraintLayout {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Read from styleable index 0, defaulting to true, so the view starts GONE unless the layout
     * sets it to false.
     */
    public final boolean hiddenByDefault;
    public MedicineChestFieldsBinding mBinding;

    /**
     * Raw pill reminder time; an empty string means no time has been chosen.
     */
    public String selectedText = "";
    public double pillCount;
    public double refillsLeft;
    public MCDrugInfoData drugInfo;

    /**
     * Shows or hides the refill detail group, then logs "refill_reminder"; the button argument is
     * not used.
     */
    public static void onRefillToggled(MCReminderField field, CompoundButton button, boolean isChecked) {
        field.setVisibleForRefillDetails(isChecked);
        IxriLix.trackEvent(AppContext.getAnalyticsBundle(), "refill_reminder", null, field, 2);
    }

    /**
     * Shows or hides the pill time row, then logs "pill_reminder".
     */
    public static void onPillToggled(MCReminderField field, CompoundButton button, boolean isChecked) {
        field.setVisibleForPillDetails(isChecked);
        IxriLix.trackEvent(AppContext.getAnalyticsBundle(), "pill_reminder", null, field, 2);
    }

    public MCReminderField(Context context, AttributeSet attrs) {
        super(context, attrs);

        // mBinding must be assigned before any of the listener wiring below, which dereferences
        // it.
        setMBinding((MedicineChestFieldsBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.component_mc_reminder_field, this, true));

        mBinding.firstField.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        mBinding.fourthField.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        mBinding.firstField.setOnItemClickListener(new ReminderFieldClickListener(this, 0));
        mBinding.fourthField.setOnItemClickListener(new ReminderFieldClickListener(this, 1));

        // Both detail areas start hidden, matching the unchecked switches set further down.
        setVisibleForPillDetails(false);
        setVisibleForRefillDetails(false);

        mBinding.mcfiPillReminderTime.setOnItemClickListener(new ReminderFieldClickListener(this, 2));
        mBinding.mcfiPillReminderTime.useItemClickForIcon();
        mBinding.mcfiRefillAmountLeft.setOnItemClickListener(new ReminderFieldClickListener(this, 3));
        mBinding.mcfiRefillAmountLeft.useItemClickForIcon();
        mBinding.mcfiRemindMeToRefill.setOnItemClickListener(new ReminderFieldClickListener(this, 4));
        mBinding.mcfiRemindMeToRefill.useItemClickForIcon();

        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.MCReminderField);
        this.hiddenByDefault = attributes.getBoolean(0, true);
        attributes.recycle();
        // Every item is reset to the default-select text; validateField treats that exact string
        // as "nothing chosen", so a fresh form is invalid for any section whose switch is later
        // turned on.
        this.mBinding.fourthField.setFieldDataChanged(false);
        this.mBinding.fourthField.setSwitchCheck(false);
        this.mBinding.mcfiRefillAmountLeft.setFieldDataChanged(false);
        MCFieldItem item = this.mBinding.mcfiRefillAmountLeft;
        String text = this.getContext().getResources().getString(R.string.default_select);

        item.setValueText(text);
        this.mBinding.mcfiRemindMeToRefill.setFieldDataChanged(false);
        item = this.mBinding.mcfiRemindMeToRefill;
        text = this.getContext().getResources().getString(R.string.default_select);

        item.setValueText(text);
        this.mBinding.firstField.setFieldDataChanged(false);
        this.mBinding.firstField.setSwitchCheck(false);
        this.mBinding.mcfiPillReminderTime.setFieldDataChanged(false);
        item = this.mBinding.mcfiPillReminderTime;
        text = this.getContext().getResources().getString(R.string.default_select);

        item.setValueText(text);
        this.selectedText = "";
        this.pillCount = 0.0D;
        this.refillsLeft = 0.0D;
        // Applied last, after all children are initialised.
        if (this.hiddenByDefault) {
            this.setVisibility(View.GONE);
        }

    }

    public final void setVisibleForPillDetails(boolean visible) {
        if (visible) {
            this.mBinding.mcfiPillReminderTime.setVisibility(View.VISIBLE);
        } else {
            this.mBinding.mcfiPillReminderTime.setVisibility(View.GONE);
        }

    }

    public final void setVisibleForRefillDetails(boolean visible) {
        // Looked up on every call; hiding the Group hides all views it references together.
        Group group = (Group)this.findViewById(R.id.refill_reminder_group);
        if (visible) {
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }

    }

    public final MedicineChestFieldsBinding getMBinding() {
        return this.mBinding;
    }

    public final void setMBinding(MedicineChestFieldsBinding binding) {
        this.mBinding = binding;
    }

    public final void updatePillTimeText() {
        // Shows the standardised time; if it comes back as the default-select text, selectedText
        // is cleared so that later code sees no time chosen.
        String pillReminderText = CommonUtils.toStandardTime(this.selectedText);
        this.mBinding.mcfiPillReminderTime.getFieldValueView().setText((CharSequence)pillReminderText);
        if (Intrinsics.areEqual(pillReminderText, this.getContext().getResources().getString(R.string.default_select))) {
            this.selectedText = "";
        }

    }

    public final void updateRefillText() {
        this.mBinding.mcfiRemindMeToRefill.setValueText("When I have " + this.refillsLeft + " left");
    }

    public final boolean validateField(MCFieldItem item) {
        // An item is invalid while its value text still equals the default-select string. The
        // toast is built from that text and the item's label, each passed through
        // StringFormatter.formatLower.
        if (Intrinsics.areEqual(item.getValueText(), this.getContext().getResources().getString(R.string.default_select))) {
            String defaultSelect = this.getContext().getResources().getString(R.string.default_select);

            String formatter = StringFormatter.formatLower("getDefault(...)", defaultSelect,
                "toLowerCase(...)");

            CommonUtils.showToast(0, "Please " + formatter + " " + StringFormatter.formatLower("getDefault(...)", item.getLabelText(), "toLowerCase(...)"));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks short-circuit in the order pill time, refill amount, refill reminder, so at most one
     * toast appears per call. For example, with the pill switch on and no time picked, the method
     * toasts and returns false without looking at the refill section; with both switches off, it
     * returns true.
     */
    public final boolean isValid() {
        boolean pillValid = false;
        boolean refillValid = false;
        if (this.mBinding.firstField.isSwitchChecked()) {
            MCFieldItem pillItem = this.mBinding.mcfiPillReminderTime;
            pillValid = this.validateField(pillItem);
        } else {
            pillValid = true;
        }

        if (pillValid) {
            if (this.mBinding.fourthField.isSwitchChecked()) {
                MCFieldItem amountItem = this.mBinding.mcfiRefillAmountLeft;
                if (this.validateField(amountItem)) {
                    MCFieldItem remindItem = this.mBinding.mcfiRemindMeToRefill;
                    if (this.validateField(remindItem)) {
                        refillValid = true;
                    }
                }
            } else {
                refillValid = true;
            }

            if (refillValid) {
                return true;
            }
        }

        return false;
    }

    /**
     * The same holder is handed to all five items, so a change in any of them reports through one
     * object.
     */
    public final void setChangeLiveData(ValueHolder5 data) {
        this.mBinding.fourthField.setChangeLiveData(data);
        this.mBinding.mcfiRefillAmountLeft.setChangeLiveData(data);
        this.mBinding.mcfiRemindMeToRefill.setChangeLiveData(data);
        this.mBinding.firstField.setChangeLiveData(data);
        this.mBinding.mcfiPillReminderTime.setChangeLiveData(data);
    }
}
