/*
 * Wraps a kind tag and an untyped value behind one listener class. updateWheelData treats the
 * value as a ReminderFrequencyFragment and refills that fragment's value wheel with a numeric
 * range chosen by the index.
 */
package garteto;

import com.ixrilix.common.component.WheelView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * The role an instance plays depends on kind, and each method casts value to the type it needs, so
 * calling one meant for another kind throws ClassCastException. Members that were renamed library
 * internals live in TaggedValue2LibraryCopies, out of the build.
 */
public final class TaggedValue2 implements WheelView.OnItemSelectedListener {

    public final int kind;

    public final Object value;

    public TaggedValue2(int i, Object obj)
    {
        this.kind = i;
        this.value = obj;
    }

    public final void updateWheelData(int index, Object obj) {
        // The cast comes before the check on data, so a value of another type fails with
        // ClassCastException even when data is null.
        ReminderFrequencyFragment view = (ReminderFrequencyFragment) this.value;
        // data must be non-null, though nothing else here reads it.
        Intrinsics.checkNotNullParameter(obj, "data");
        // Indexes 0, 1 and 2 pick "1"–"30", "1"–"5" and "1"–"12"; any other index returns without
        // touching the wheel.
        if (index == 0) {
            WheelPickerCycleBinding binding = view.mBinding;
            if (binding != null) {
                WheelView wheelView = binding.valueWheel;
                // A new list is built on every call.
                ArrayList arrayList = new ArrayList();
                int i = 1;
                while (true) {
                    // The bound is exclusive: the loop adds "1" through "30", 30 entries, then
                    // passes them to the wheel and returns.
                    if (i >= 31) {
                        wheelView.setData(arrayList);
                        return;
                    } else {
                        arrayList.add(String.valueOf(i));
                        i++;
                    }
                }
            } else {
                // A null mBinding throws UninitializedPropertyAccessException naming it; the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else if (index == 1) {
            WheelPickerCycleBinding binding2 = view.mBinding;
            if (binding2 != null) {
                WheelView wheelView2 = binding2.valueWheel;
                ArrayList arrayList2 = new ArrayList();
                int i2 = 1;
                while (true) {
                    // Stops at 6, giving the five entries "1" to "5".
                    if (i2 >= 6) {
                        wheelView2.setData(arrayList2);
                        return;
                    } else {
                        arrayList2.add(String.valueOf(i2));
                        i2++;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else if (index == 2) {
            WheelPickerCycleBinding binding3 = view.mBinding;
            if (binding3 != null) {
                WheelView wheelView3 = binding3.valueWheel;
                ArrayList arrayList3 = new ArrayList();
                int i3 = 1;
                while (true) {
                    // Stops at 13, giving the twelve entries "1" to "12".
                    if (i3 >= 13) {
                        wheelView3.setData(arrayList3);
                        return;
                    } else {
                        arrayList3.add(String.valueOf(i3));
                        i3++;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
    }
}
