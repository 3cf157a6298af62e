/*
 * Displays an active drug's details in an inflated layout with its header and footer shown.
 * setDrugInfoDetails stores the data, prepares it with CoroutineRunner, pushes it into the data
 * binding and then builds the schedule section. That section shows a "no reminder" line when the
 * drug is taken as needed or has an empty time list. Otherwise it shows the sorted dose times,
 * plus a read-only weekday selector for specific-day schedules.
 */
package com.ixrilix.modules.medicinechest.views.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;

import java.util.Collection;

import garteto.ActiveDrugInfoBinding2;
import garteto.ActiveDrugInfoBindingImpl;
import garteto.CoroutineRunner;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import garteto.ViewDataBinding;

public final class MCActiveDrugInfo extends ConstraintLayout {
    public ActiveDrugInfoBinding2 binding;
    /**
     * Must be set by setDrugInfoDetails before setScheduleTime runs; every read of it throws while
     * it is unset.
     */
    public MCDrugInfoData drugInfoData;

    public MCActiveDrugInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.component_mc_active_drug_info, this, true);
        setMBinding((ActiveDrugInfoBinding2) binding);
        // Header and footer are made visible once here and are not changed elsewhere in this
        // class.
        getMBinding().activeHeaderView.setVisibility(View.VISIBLE);
        getMBinding().activeFooterView.setVisibility(View.VISIBLE);
    }

    private final void setScheduleTime(Context context) {
        // Hidden up front so the weekday selector appears only when the specific-days branch finds
        // a day string.
        this.getMBinding().specificDayField.setVisibility(View.GONE);
        MCDrugInfoData data = this.drugInfoData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the pills-left view shows only when the refill
        // reminder flag equals 1.
        setPillLeftVisibility(data.getRefillReminderActive() == 1 ? 0 : 8);

        MCDrugInfoData data2 = this.drugInfoData;
        if (data2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
            throw null;
        }
        // The frequency is compared with a localized string resource, so the stored value must
        // match the text for the device language.
        if (!Intrinsics.areEqual(data2.getFrequency(), context.getString(R.string.as_needed_item))) {
            MCDrugInfoData drugInfoData = this.drugInfoData;
            if (drugInfoData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
                throw null;
            }
            Collection unitsTime = drugInfoData.getUnitsTime();
            // A null time list counts as non-empty here and still enters the scheduled branch;
            // only an empty list falls through to the no-reminder text.
            if (unitsTime == null || !unitsTime.isEmpty()) {
                MCDrugInfoData data4 = this.drugInfoData;
                if (data4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
                    throw null;
                }
                // Either of two string resources marks a specific-days schedule.
                if (Intrinsics.areEqual(data4.getFrequency(), context.getString(R.string.specific_days_item)) || Intrinsics.areEqual(data4.getFrequency(), context.getString(R.string.specific_days_item_server))) {
                    MCDrugInfoData drugInfoData2 = this.drugInfoData;
                    if (drugInfoData2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
                        throw null;
                    }
                    String specificDays = drugInfoData2.getSpecificDays();
                    // With no day string the selector stays hidden, but the dose times below are
                    // still shown.
                    if (specificDays != null) {
                        getMBinding().specificDayField.setSelectedDays(specificDays);
                        MCSpecificDayField fields = getMBinding().specificDayField;
                        // The title and dividers are hidden and every weekday item is made
                        // non-interactive, so the selector only displays the chosen days.
                        fields.getMBinding().tvTitle.setVisibility(View.GONE);
                        fields.getMBinding().viewTop.setVisibility(View.GONE);
                        fields.getMBinding().viewBottom.setVisibility(View.GONE);
                        MCSpecificDayField.disableInteraction(fields.getMBinding().includeSun);
                        MCSpecificDayField.disableInteraction(fields.getMBinding().includeMon);
                        MCSpecificDayField.disableInteraction(fields.getMBinding().includeTue);
                        MCSpecificDayField.disableInteraction(fields.getMBinding().includeWed);
                        MCSpecificDayField.disableInteraction(fields.getMBinding().includeThu);
                        MCSpecificDayField.disableInteraction(fields.getMBinding().includeFri);
                        MCSpecificDayField.disableInteraction(fields.getMBinding().includeSat);
                        getMBinding().specificDayField.setVisibility(View.VISIBLE);
                    }
                }

                MCDrugInfoData drugInfoData3 = this.drugInfoData;
                if (drugInfoData3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
                    throw null;
                }
                // Sorting happens before getUnitsTimeUIValue is read, so the displayed text is
                // built from the sorted times.
                drugInfoData3.sortUnitTime();
                getMBinding().scheduleTimeView.setVisibility(View.VISIBLE);
                TextView textView2 = getMBinding().scheduleTimeView;
                MCDrugInfoData drugInfoData4 = this.drugInfoData;
                if (drugInfoData4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
                    throw null;
                }
                textView2.setText(drugInfoData4.getUnitsTimeUIValue());
                getMBinding().scheduleLabelView.setText("");
                // Returning here skips the no-reminder fallback below.
                return;
            }
        }
        // Reached for as-needed drugs or an empty time list; it also hides the pills-left view
        // even when the refill flag showed it above.
        TextView textView = this.getMBinding().scheduleTimeView;
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.no_reminder));
        sb.append(" \n");
        textView.setText(sb.toString());
        getMBinding().scheduleTimeView.setVisibility(View.VISIBLE);
        getMBinding().pillLeftView.setVisibility(View.GONE);
    }

    public final ActiveDrugInfoBinding2 getMBinding() {
        ActiveDrugInfoBinding2 binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setButtonName(String fieldTitle) {
        Intrinsics.checkNotNullParameter(fieldTitle, "buttonName");
        MCOptionField headerField = getMBinding().manageField;
        headerField.setTitle(fieldTitle);
    }

    /**
     * The data is stored first because setScheduleTime reads the field. The binding's dirty flag
     * is set inside a lock on the binding object and the property change is announced before the
     * schedule section is filled in.
     */
    public final void setDrugInfoDetails(MCDrugInfoData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.drugInfoData = data;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        CoroutineRunner.applyDrugInfo(data, context);
        ActiveDrugInfoBindingImpl activeDrugInfoBindingImpl = (ActiveDrugInfoBindingImpl) getMBinding();
        activeDrugInfoBindingImpl.mData = data;
        synchronized (activeDrugInfoBindingImpl) {
            activeDrugInfoBindingImpl.mDirtyFlags |= 1L;
        }
        activeDrugInfoBindingImpl.notifyPropertyChanged(17);
        activeDrugInfoBindingImpl.m();
        Context context2 = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        setScheduleTime(context2);
    }

    public final void setDrugNameVisibility(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        TextView textView = getMBinding().drugNameView;
        textView.setVisibility(visibility);
    }

    public final void setMBinding(ActiveDrugInfoBinding2 binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setManageClickListener(View.OnClickListener listener) {
        // A null listener is rejected; the listener is handed straight to the manage field.
        Intrinsics.checkNotNullParameter(listener, "listener");
        MCOptionField headerField = getMBinding().manageField;
        headerField.setOnFieldClickListener(listener);
    }

    public final void setPillLeftVisibility(int visibility) {
        getMBinding().pillLeftView.setVisibility(visibility);
    }
}
