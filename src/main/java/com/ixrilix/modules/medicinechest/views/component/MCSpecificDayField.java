/*
 * A seven-day picker made of included circle views, Sun through Sat, each labelled, initially
 * unchecked and given a click listener. getSelectedDays serialises the checked days as a
 * comma-separated list of labels in fixed Sun-to-Sat order. setSelectedDays parses such a list and
 * checks the matching days. setChangeLiveData stores a live-data holder in the changeData field.
 */
package com.ixrilix.modules.medicinechest.views.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

import java.util.List;

import garteto.ActionClickListener4;
import garteto.BoundView;
import garteto.CircleWithTextBindingBase;
import garteto.DataBindingUtil;
import garteto.MessageFormatter;
import garteto.StringFormatter;
import garteto.StringUtils;
import garteto.MutableLiveData;

public final class MCSpecificDayField extends ConstraintLayout {

    public CircleWithTextBindingBase binding;
    public MutableLiveData changeData;
    public static final int DEFAULT_FLAG = 0;
    public boolean selectionChanged;

    public MCSpecificDayField(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setMBinding((CircleWithTextBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this.getContext()),
                R.layout.component_mc_specific_day, this, true));

        BoundView day = this.getMBinding().includeSun;
        this.setDayLabel(day, "Sun");

        day = this.getMBinding().includeMon;
        this.setDayLabel(day, "Mon");

        day = this.getMBinding().includeTue;
        this.setDayLabel(day, "Tue");

        day = this.getMBinding().includeWed;
        this.setDayLabel(day, "Wed");

        day = this.getMBinding().includeThu;
        this.setDayLabel(day, "Thu");

        day = this.getMBinding().includeFri;
        this.setDayLabel(day, "Fri");

        day = this.getMBinding().includeSat;
        this.setDayLabel(day, "Sat");
    }

    public final CircleWithTextBindingBase getMBinding() {
        return this.binding;
    }

    public final void setMBinding(CircleWithTextBindingBase binding) {
        this.binding = binding;
    }

    /**
     * Writes the label straight into the binding and marks it dirty under the binding's own
     * monitor. It then notifies the property change and requests a rebind so the new label is
     * drawn.
     */
    public final void setDayLabel(BoundView day, String label) {
        day.dayLabel = label;
        synchronized (day) {
            day.mDirtyFlags |= 2L;
        }
        day.notifyPropertyChanged(140);
        day.requestRebind();
        day.setChecked(false);
        day.root.setOnClickListener(new ActionClickListener4(14, this, day));
    }

    /**
     * Null-safe: a missing binding or missing root is ignored.
     */
    public static void disableInteraction(BoundView day) {
        if (day != null) {
            View view = day.root;
            if (view != null) {
                view.setClickable(false);
            }
        }
    }

    /**
     * Order follows the week, not click order. Example: with Mon and Wed checked, the text builds
     * up as "Mon,Wed,"; cutting at the last index drops the final comma and returns "Mon,Wed".
     */
    public final String getSelectedDays() {
        BoundView day = this.getMBinding().includeSun;
        String selectedDays = MessageFormatter.concat("", getSelectedDayText(day));
        day = this.getMBinding().includeMon;

        selectedDays = StringFormatter.join(selectedDays, getSelectedDayText(day));
        day = this.getMBinding().includeTue;

        selectedDays = StringFormatter.join(selectedDays, getSelectedDayText(day));
        day = this.getMBinding().includeWed;

        selectedDays = StringFormatter.join(selectedDays, getSelectedDayText(day));
        day = this.getMBinding().includeThu;

        selectedDays = StringFormatter.join(selectedDays, getSelectedDayText(day));
        day = this.getMBinding().includeFri;

        selectedDays = StringFormatter.join(selectedDays, getSelectedDayText(day));
        day = this.getMBinding().includeSat;

        selectedDays = StringFormatter.join(selectedDays, getSelectedDayText(day));
        // With no day checked the string is empty and is returned as-is, so the trim never runs on
        // an empty string.
        if (selectedDays.length() > 0) {
            // Drop the trailing comma
            selectedDays = selectedDays.substring(0, StringUtils.lastIndex(selectedDays));
        }

        return selectedDays;
    }

    public static String getSelectedDayText(BoundView day) {
        Boolean checked = day.checked;
        // A null checked value counts as unchecked; a checked day contributes its label followed
        // by a comma.
        return (checked != null ? checked.booleanValue() : false) ? StringFormatter.join(day.dayLabel, ",") : "";
    }

    /**
     * Only checks days and never unchecks them, so call it on a fresh or cleared picker. Tokens
     * must match the labels exactly (e.g. "Mon"); unknown or empty tokens are ignored, and
     * duplicates simply re-check the same day.
     */
    public final void setSelectedDays(String data) {
        for (String day : StringUtils.split(data, new String[]{","})) {
            switch (day) {
                case "Fri":
                    BoundView dayView = this.getMBinding().includeFri;
                    dayView.setChecked(true);
                    break;
                case "Mon":
                    dayView = this.getMBinding().includeMon;
                    dayView.setChecked(true);
                    break;
                case "Sat":
                    dayView = this.getMBinding().includeSat;
                    dayView.setChecked(true);
                    break;
                case "Sun":
                    dayView = this.getMBinding().includeSun;
                    dayView.setChecked(true);
                    break;
                case "Thu":
                    dayView = this.getMBinding().includeThu;
                    dayView.setChecked(true);
                    break;
                case "Tue":
                    dayView = this.getMBinding().includeTue;
                    dayView.setChecked(true);
                    break;
                case "Wed":
                    dayView = this.getMBinding().includeWed;
                    dayView.setChecked(true);
            }
        }
    }

    public final void setChangeLiveData(MutableLiveData data) {
        this.changeData = data;
    }
}
