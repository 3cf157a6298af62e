/*
 * Fragment that shows four wheels for a dose and a time of day: unit amount, hour, minute and
 * AM/PM. D inflates the data-bound layout, stores it in binding and fills each wheel from the
 * value lists below. It then sets the header title and the two header button listeners. The
 * constructor's starting values are checked against those lists, and unknown ones fall back to
 * defaults before each wheel is selected. Finally a CallbackAdapter is attached to the hour wheel,
 * so binding must be set by D before any other use.
 */
package garteto;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import com.ixrilix.common.component.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class UnitTimePickerFragment extends BaseFragment3 {
    public final String units;
    /**
     * Not final because D rewrites "0" or "00" to "12" before matching.
     */
    public String hour;
    public final String minute;
    public final String period;
    public final FrequencyTimeUpdater callback;
    public UnitTimePickerBinding binding;
    /**
     * unitValues only tests whether this is above 1; the list length does not follow its exact
     * value.
     */
    public int maxUnits;

    public UnitTimePickerFragment(String units, String hour, String minute, String period, FrequencyTimeUpdater callback) {
        this.units = units;
        this.hour = hour;
        this.minute = minute;
        this.period = period;
        this.callback = callback;
        this.maxUnits = 6;
    }

    /**
     * Gives "1" through "12" unpadded, 12 entries, in wheel order.
     */
    public static ArrayList hourValues() {
        ArrayList list = new ArrayList();
        for (int i = 1; i < 13; ++i) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * Gives "00" through "59" zero-padded, for example 5 becomes "05"; the copyOf call just builds
     * the varargs array.
     */
    public static ArrayList minuteValues() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < 60; ++i) {
            list.add(String.format("%02d", Arrays.copyOf(new Object[]{i}, 1)));
        }
        return list;
    }

    /**
     * Gives "Take 0.5 Unit" and "Take 1 Unit", then "Take 2 Units" through "Take 6 Units" when
     * maxUnits exceeds 1. That is seven entries, since the loop bound is fixed at 7.
     */
    public final ArrayList unitValues() {
        ArrayList list = new ArrayList();
        list.add("Take 0.5 Unit");
        list.add("Take 1 Unit");
        if (this.maxUnits > 1) {
            for (int j = 2; j < 7; ++j) {
                list.add("Take " + j + " Units");
            }
        }
        return list;
    }

    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is not attached to viewGroup here; the returned root is attached by the
        // caller.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, com.ixrilix.cpp.R.layout.wheel_picker_for_unit_time, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = (UnitTimePickerBinding) inflated;
        this.binding.unitWheel.setData(this.unitValues());
        UnitTimePickerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        binding.hourWheel.setData(hourValues());
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        binding.minuteWheel.setData(minuteValues());
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        WheelView wheelView = binding.periodWheel;
        ArrayList periods = new ArrayList();
        periods.add("AM");
        periods.add("PM");
        wheelView.setData(periods);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        TextView title = binding.header.title;
        // m() may give no context; the title is then set to null text.
        Context context = this.m();
        Resources resources;
        String string;
        if (context != null && (resources = context.getResources()) != null) {
            string = resources.getString(com.ixrilix.cpp.R.string.bs_quantity_time_label);
        } else {
            string = null;
        }
        title.setText(string);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The second argument tells the listener which header button fired: 0 for left, 1 for
        // right.
        binding.header.leftButton.setOnClickListener(new HeaderButtonListener(this, 0));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        binding.header.rightButton.setOnClickListener(new HeaderButtonListener(this, 1));

        // Selected hour: "0"/"00" means 12, unknown values fall back to "8", missing values to the current hour
        String hour;
        if (this.hour != null) {
            if (this.hour.equals("0") || Intrinsics.areEqual(this.hour, "00")) {
                this.hour = "12";
            }
            // Any hour outside "1".."12" falls back to "8", for example "13" gives "8".
            hour = "8";
            for (Object value : hourValues()) {
                if (Intrinsics.areEqual((String) value, this.hour)) {
                    hour = this.hour;
                    break;
                }
            }
            if (hour == null) {
                hour = String.valueOf(Integer.parseInt(CommonUtils.getCurrentHour()) % 12);
            }
        } else {
            // Hour of day on the 12-hour clock, e.g. 15 gives "3", while 0 and 12 give "12". parseInt throws
            // if the current hour is not numeric.
            hour = String.valueOf((Integer.parseInt(CommonUtils.getCurrentHour()) + 11) % 12 + 1);
        }

        // Matching is exact against padded values, so "5" is not found and "00" is kept.
        String minute = "00";
        String minuteValue = this.minute;
        if (minuteValue != null) {
            for (Object value : minuteValues()) {
                if (Intrinsics.areEqual((String) value, minuteValue)) {
                    minute = minuteValue;
                    break;
                }
            }
        }

        // Matching is case-sensitive, so "pm" or null both become "AM".
        String period = this.period;
        boolean periodFound = false;
        if (period != null) {
            ArrayList periodList = new ArrayList();
            periodList.add("AM");
            periodList.add("PM");
            for (Object value : periodList) {
                if (Intrinsics.areEqual((String) value, period)) {
                    periodFound = true;
                    break;
                }
            }
        }
        if (!periodFound) {
            period = "AM";
        }

        // units holds only the number. "2" through "6" match the plural labels. "1" fails that
        // test ("Take 1 Units" is absent) and gets the singular label. Anything else, including
        // "0.5" or "7", gives "Take 0.5 Unit".
        String unitLabel = "Take 0.5 Unit";
        String units = this.units;
        if (units != null) {
            boolean found = false;
            for (Object value : this.unitValues()) {
                if (Intrinsics.areEqual((String) value, "Take " + units + " Units")) {
                    found = true;
                    break;
                }
            }
            String label;
            if (found) {
                label = StringConcat.concat("Take ", units, " Units");
            } else if (units.equals("1")) {
                label = StringConcat.concat("Take ", units, " Unit");
            } else {
                label = "Take 0.5 Unit";
            }
            if (label != null) {
                unitLabel = label;
            }
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // unitLabel is always one of unitValues here, so indexOf never returns -1.
        binding.unitWheel.setSelectedPosition(this.unitValues().indexOf(unitLabel), true);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // hour is always an entry of hourValues at this point, either a matched value, "8", or the
        // computed 12-hour value.
        binding.hourWheel.setSelectedPosition(hourValues().indexOf(hour), true);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        WheelView periodWheel = binding.periodWheel;
        ArrayList periodList = new ArrayList();
        periodList.add("AM");
        periodList.add("PM");
        // Index 0 for "AM", 1 for "PM".
        periodWheel.setSelectedPosition(periodList.indexOf(period), true);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // minute is either a matched padded value or "00", so it is always found.
        binding.minuteWheel.setSelectedPosition(minuteValues().indexOf(minute), true);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Only the hour wheel gets a change listener.
        binding.hourWheel.setOnWheelChangedListener(new CallbackAdapter(this));
        ViewDataBinding root = this.binding;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Returns the root of the inflated binding as the fragment's view.
        return root.getRoot();
    }
}
