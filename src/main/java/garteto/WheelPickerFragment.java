/*
 * A picker fragment that shows a list of strings on a WheelView with a title, a cancel button and
 * a confirm button, and preselects a given item. onCreateView inflates the binding, fills the
 * wheel, sets the title and scrolls to the selected item. It then wires both buttons to
 * WheelPickerClickListener with kinds 0 and 1 and returns the root view. The callback given at
 * construction is kept as a field, and nothing in this class calls it.
 */
package garteto;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrilix.common.component.WheelView;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class WheelPickerFragment extends BaseFragment3 {
    /**
     * Null until onCreateView assigns it, and still null if inflation returns null; every access
     * checks it first.
     */
    public BottomSheetWheelPickerBinding binding;
    public final Function1 callback;
    public final List<String> items;
    /**
     * Must be non-null, but need not appear in items; if it does not, nothing is preselected.
     */
    public final String selectedItem;
    /**
     * May be null, and is passed to setText unchanged.
     */
    public final String title;

    public WheelPickerFragment(List<String> items, String str, String selectedItem, Function1 callback) {
        Intrinsics.checkNotNullParameter(items, "mList");
        Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.items = items;
        this.title = str;
        this.selectedItem = selectedItem;
        this.callback = callback;
    }

    public final void scrollToSelected(String selectedItem) {
        List<String> list = this.items;
        // An empty list returns at once. Otherwise the loop looks for an item equal to
        // selectedItem by areEqual and returns if none matches.
        if (list == null || !list.isEmpty()) {
            Iterator<String> it = list.iterator();
            do {
                if (!it.hasNext()) {
                    return;
                }
            } while (!Intrinsics.areEqual(it.next(), selectedItem));
            // indexOf finds the first equal item, so with duplicates the earliest one is chosen;
            // for items [a, b, b] and selectedItem b, the position is 1.
            if (list.indexOf(selectedItem) != -1) {
                BottomSheetWheelPickerBinding pickerBinding = this.binding;
                // Called before onCreateView, this does nothing, because binding is still null.
                if (pickerBinding != null) {
                    WheelView wheelView = pickerBinding.wheelView;
                    if (wheelView != null) {
                        wheelView.setSelectedPosition(list.indexOf(selectedItem), true);
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the returned root is handed back to the framework, which
        // attaches it itself.
        BottomSheetWheelPickerBinding inflated = (BottomSheetWheelPickerBinding) DataBindingUtil.inflate(layoutInflater, com.ixrilix.cpp.R.layout.bottom_sheet_wheel_picker, viewGroup, false);
        this.binding = inflated;
        if (inflated != null) {
            WheelView wheelView = inflated.wheelView;
            if (wheelView != null) {
                // The data is set before scrollToSelected runs below, so the index it computes
                // refers to the list the wheel holds.
                wheelView.setData(this.items);
            }
        }
        BottomSheetWheelPickerBinding titleBinding = this.binding;
        if (titleBinding != null) {
            PickerTitleBinding header = titleBinding.header;
            if (header != null) {
                TextView textView = header.titleText;
                if (textView != null) {
                    textView.setText(this.title);
                }
            }
        }
        // Runs after the wheel holds the items and before the buttons are wired.
        scrollToSelected(this.selectedItem);
        BottomSheetWheelPickerBinding closeBinding = this.binding;
        if (closeBinding != null) {
            PickerTitleBinding header = closeBinding.header;
            if (header != null) {
                View closeButton = header.cancelButton;
                if (closeButton != null) {
                    // Kind 0 goes to the cancel button and kind 1 to the confirm button, each
                    // listener receiving this fragment.
                    closeButton.setOnClickListener(new WheelPickerClickListener(this, 0));
                }
            }
        }
        BottomSheetWheelPickerBinding doneBinding = this.binding;
        if (doneBinding != null) {
            PickerTitleBinding header = doneBinding.header;
            if (header != null) {
                View doneButton = header.confirmButton;
                if (doneButton != null) {
                    doneButton.setOnClickListener(new WheelPickerClickListener(this, 1));
                }
            }
        }
        BottomSheetWheelPickerBinding viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding.getRoot();
        }
        // Null is returned only when inflation produced no binding.
        return null;
    }
}
