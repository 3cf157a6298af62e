/*
 * Builds a two-wheel picker for a reminder interval. One wheel holds units (days, weeks, months)
 * and the other holds counts 1 to 30, under a title bar with cancel and save buttons. onCreateView
 * inflates the data-binding layout, keeps it in mBinding, fills both wheels and wires the unit
 * wheel's selection listener. It then wires both buttons to listeners that receive this fragment
 * and returns the binding's root. mBinding stays null until onCreateView has run.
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
import com.ixrilix.cpp.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderFrequencyFragment extends BaseFragment3 {
    /**
     * Stored from the constructor; onCreateView itself does not read it.
     */
    public final LambdaBridge callback;
    /**
     * Assigned in onCreateView; null before that call.
     */
    public WheelPickerCycleBinding mBinding;

    public ReminderFrequencyFragment(LambdaBridge lambdaBridge) {
        this.callback = lambdaBridge;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Resources resources;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false for attach means the container only supplies layout parameters; the
        // returned root is attached by the fragment machinery.
        BaseViewHolder2 inflate = DataBindingUtil.inflate(layoutInflater, R.layout.wheel_picker_cycle, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.mBinding = (WheelPickerCycleBinding) inflate;
        // No null check is needed on this first read because mBinding was assigned on the line
        // above.
        WheelView wheelView = this.mBinding.unitWheel;
        // Labels are fixed English strings added in this order, so position 0 is "Day(s)", 1 is
        // "Week(s)" and 2 is "Month(s)".
        ArrayList arrayList = new ArrayList();
        arrayList.add("Day(s)");
        arrayList.add("Week(s)");
        arrayList.add("Month(s)");
        wheelView.setData(arrayList);
        WheelPickerCycleBinding wheelPickerCycleBinding = this.mBinding;
        // Each later read of mBinding is checked; if it is missing, Intrinsics.throwUninitializedPropertyAccessException is called and a
        // NullPointerException is thrown.
        if (wheelPickerCycleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        WheelView wheelView2 = wheelPickerCycleBinding.valueWheel;
        ArrayList arrayList2 = new ArrayList();
        // The upper bound 31 is exclusive, giving 30 entries, "1" through "30".
        for (int i = 1; i < 31; i++) {
            arrayList2.add(String.valueOf(i));
        }
        wheelView2.setData(arrayList2);
        WheelPickerCycleBinding wheelPickerCycleBinding2 = this.mBinding;
        if (wheelPickerCycleBinding2 != null) {
            // Only the unit wheel gets a selection listener; the value wheel has none set here.
            wheelPickerCycleBinding2.unitWheel.setOnItemSelectedListener(new TaggedValue2(2, this));
            WheelPickerCycleBinding wheelPickerCycleBinding3 = this.mBinding;
            if (wheelPickerCycleBinding3 != null) {
                TextView textView = wheelPickerCycleBinding3.containerTitle.titleText;
                Context context = getContext();
                // When the fragment has no context yet, or the context yields no resources, the
                // title is set to null instead of throwing.
                textView.setText((context == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.bs_set_pill_reminder_label));
                WheelPickerCycleBinding wheelPickerCycleBinding4 = this.mBinding;
                if (wheelPickerCycleBinding4 != null) {
                    // Cancel and save share the ButtonClickListener class and are told apart by
                    // the second argument, 0 for cancel and 1 for save.
                    wheelPickerCycleBinding4.containerTitle.cancelButton.setOnClickListener(new ButtonClickListener(this, 0));
                    WheelPickerCycleBinding wheelPickerCycleBinding5 = this.mBinding;
                    if (wheelPickerCycleBinding5 != null) {
                        wheelPickerCycleBinding5.containerTitle.saveButton.setOnClickListener(new ButtonClickListener(this, 1));
                        WheelPickerCycleBinding wheelPickerCycleBinding6 = this.mBinding;
                        if (wheelPickerCycleBinding6 != null) {
                            // The fragment's view is the root of the inflated binding, so the
                            // binding and the view hierarchy stay tied together.
                            return wheelPickerCycleBinding6.root;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
