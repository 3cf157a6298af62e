/*
 * Fragment with three wheels (hours 1–12, minutes 00–59, and AM/PM) under a header that carries a
 * title and cancel and confirm buttons. D inflates the layout through data binding and fills the
 * wheels. It then selects the starting hour, minute and period, attaches listeners that receive
 * this fragment, and returns the root view. Only the hour can start from initialHour; the minute
 * and the period always come from the current time.
 */
package garteto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import com.ixrilix.common.component.WheelView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TimePickerFragment extends BaseFragment3 {
    public SpinnerRegistry binding;
    public final String title;
    public String initialHour;
    public final kotlin.jvm.functions.Function3 callback;

    /**
     * initialHour starts null, so unless it is set before D runs, the hour wheel opens at the
     * current hour.
     */
    public TimePickerFragment(String str, kotlin.jvm.functions.Function3 timeCallback) {
        this.title = str;
        this.initialHour = null;
        this.callback = timeCallback;
    }

    /**
     * Strings "1" through "12" in order, so an hour's index is one less than its value; "12" is at
     * index 11.
     */
    public static ArrayList hourList() {
        ArrayList arrayList = new ArrayList();
        for (int i = 1; i < 13; i++) {
            arrayList.add(String.valueOf(i));
        }
        return arrayList;
    }

    /**
     * Zero-padded "00" through "59"; a minute string in another form is not found, and indexOf
     * returns -1.
     */
    public static ArrayList minuteList() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 60; i++) {
            arrayList.add(String.format("%02d", Integer.valueOf(i)));
        }
        return arrayList;
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // binding is assigned before any later read. Each later null check throws
        // UninitializedPropertyAccessException with the name "mBinding".
        SpinnerRegistry spinnerRegistry = (SpinnerRegistry) DataBindingUtil.inflate(inflater, com.ixrilix.cpp.R.layout.wheel_picker_time, container, false);
        Intrinsics.checkNotNullExpressionValue(spinnerRegistry, "inflate(...)");
        this.binding = spinnerRegistry;
        spinnerRegistry.hourWheel.setData(hourList());
        SpinnerRegistry spinnerRegistry2 = this.binding;
        if (spinnerRegistry2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        spinnerRegistry2.minuteWheel.setData(minuteList());
        SpinnerRegistry spinnerRegistry3 = this.binding;
        if (spinnerRegistry3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        WheelView periodWheel = spinnerRegistry3.periodWheel;
        ArrayList periods = new ArrayList();
        periods.add("AM");
        periods.add("PM");
        periodWheel.setData(periods);
        SpinnerRegistry spinnerRegistry4 = this.binding;
        if (spinnerRegistry4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        spinnerRegistry4.header.titleText.setText(this.title);
        SpinnerRegistry spinnerRegistry5 = this.binding;
        if (spinnerRegistry5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Both buttons use FilterClickListener, told apart by 0 for cancel and 1 for confirm.
        spinnerRegistry5.header.cancelButton.setOnClickListener(new FilterClickListener(this, 0));
        SpinnerRegistry spinnerRegistry6 = this.binding;
        if (spinnerRegistry6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        spinnerRegistry6.header.confirmButton.setOnClickListener(new FilterClickListener(this, 1));
        String str = this.initialHour;
        // A set initialHour is used only if it appears in the list after "0"/"00" become "12".
        // "13" or "07" are not in the list, so they fall back to the current hour.
        if (str != null) {
            // Midnight is shown as 12 on the 12-hour wheel.
            if (str.equals("0") || Intrinsics.areEqual(this.initialHour, "00")) {
                this.initialHour = "12";
            }
            ArrayList hours = hourList();
            // (h + 11) % 12 + 1 turns a 24-hour value into 1–12: 0 gives 12, 12 gives 12, 13 gives
            // 1 and 23 gives 11.
            String valueOf = (hours.isEmpty() || !hours.contains(this.initialHour)) ? String.valueOf((Integer.parseInt(CommonUtils.getCurrentHour()) + 11) % 12 + 1) : this.initialHour;
            str = valueOf == null ? String.valueOf((Integer.parseInt(CommonUtils.getCurrentHour()) + 11) % 12 + 1) : valueOf;
        } else {
            str = String.valueOf((Integer.parseInt(CommonUtils.getCurrentHour()) + 11) % 12 + 1);
        }
        String currentMinute = CommonUtils.getCurrentMinute();
        // Hours 0–11 give AM and 12–23 give PM, taken from the current time even when initialHour
        // chose the hour.
        String str2 = Integer.parseInt(CommonUtils.getCurrentHour()) / 12 == 0 ? "AM" : "PM";
        SpinnerRegistry spinnerRegistry7 = this.binding;
        if (spinnerRegistry7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // str is always one of "1" through "12" here, so the index is its value minus one.
        spinnerRegistry7.hourWheel.setSelectedPosition(hourList().indexOf(str), true);
        SpinnerRegistry spinnerRegistry8 = this.binding;
        if (spinnerRegistry8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        WheelView periodWheel2 = spinnerRegistry8.periodWheel;
        ArrayList periods2 = new ArrayList();
        periods2.add("AM");
        periods2.add("PM");
        // The period list is rebuilt in the same order as the data set above, so AM selects 0 and
        // PM selects 1.
        periodWheel2.setSelectedPosition(periods2.indexOf(str2), true);
        SpinnerRegistry spinnerRegistry9 = this.binding;
        if (spinnerRegistry9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        spinnerRegistry9.minuteWheel.setSelectedPosition(minuteList().indexOf(currentMinute), true);
        SpinnerRegistry spinnerRegistry10 = this.binding;
        if (spinnerRegistry10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Only the hour wheel gets a change listener in this method.
        spinnerRegistry10.hourWheel.setOnWheelChangedListener(new MultiTypeDelegate(23, this));
        ViewDataBinding spinnerRegistry11 = this.binding;
        if (spinnerRegistry11 != null) {
            return spinnerRegistry11.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
