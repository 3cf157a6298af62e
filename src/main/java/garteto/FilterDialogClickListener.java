/*
 * Handles both buttons of a quantity dialog, with the button chosen by the action given at
 * construction. On confirm, the fragment's first selected option wins: its value goes through
 * CommonUtils.formatTwoDecimals to the fragment's callback. Without a selection, non-blank
 * search-field text goes to the callback instead. If neither applies, a toast is shown and the
 * dialog stays open. Each successful confirm logs the OK click and dismisses the dialog, while any
 * other action logs a cancel event and dismisses.
 */
package garteto;

import android.content.DialogInterface;
import android.widget.EditText;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.FilterQsDs;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class FilterDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the confirm path; every other value selects the cancel path.
     */
    public final int action;
    public final DpcQuantityDialogFragment dialog;
    /**
     * Cast to AlertDialog before each dismiss, so any other DialogInterface throws
     * ClassCastException.
     */
    public final DialogInterface dialogInterface;

    public FilterDialogClickListener(DpcQuantityDialogFragment dpcQuantityDialogFragment, DialogInterface dialogInterface, int i) {
        this.action = i;
        this.dialog = dpcQuantityDialogFragment;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DialogInterface dialogInterface = this.dialogInterface;
        DpcQuantityDialogFragment dpcQuantityDialogFragment = this.dialog;
        Double valueOf = null;
        Object obj = null;
        switch (i) {
            case 0:
                {
                    ArrayList arrayList = dpcQuantityDialogFragment.options;
                    kotlin.jvm.functions.Function1 function1 = dpcQuantityDialogFragment.callback;
                    int index = 0;
                    // break findSelected leaves this block when options has no selected entry and
                    // falls through to the search-field path. Otherwise the block returns by
                    // itself.
                    findSelected: {
                        if (arrayList != null && !arrayList.isEmpty()) {
                            int size = arrayList.size();
                            int position = 0;
                            Object item;
                            // Scans for the first option whose getSelected() equals Boolean.TRUE,
                            // so null and FALSE both count as unselected. Example: flags [FALSE,
                            // null, TRUE] stop after the third item.
                            do {
                                if (position >= size) {
                                    break findSelected;
                                }
                                item = arrayList.get(position);
                                position++;
                            } while (!Intrinsics.areEqual(((FilterQsDs) item).getSelected(), Boolean.TRUE));
                            // A null callback skips delivering the value, but the click is still
                            // logged and the dialog dismissed.
                            if (function1 != null) {
                                ArrayList options = dpcQuantityDialogFragment.options;
                                int optionCount = options.size();
                                Object selectedItem;
                                // Second scan starts again at index 0 on options re-read from the
                                // fragment to fetch the selected entry itself.
                                do {
                                    if (index >= optionCount) {
                                        selectedItem = null;
                                        break;
                                    }
                                    selectedItem = options.get(index);
                                    index++;
                                } while (!Intrinsics.areEqual(((FilterQsDs) selectedItem).getSelected(), Boolean.TRUE));
                                FilterQsDs selected = (FilterQsDs) selectedItem;
                                // If this scan finds nothing, valueOf stays null and
                                // formatTwoDecimals receives null.
                                if (selected != null) {
                                    valueOf = selected.getValue();
                                    obj = valueOf;
                                }
                                function1.invoke(CommonUtils.formatTwoDecimals(valueOf));
                            }
                            dpcQuantityDialogFragment.logOkClick();
                            ((AlertDialog) dialogInterface).dismiss();
                            return;
                        }
                    }
                    // Reached when options is null, empty or has no selected entry.
                    DpcQsdsBinding binding = dpcQuantityDialogFragment.mBinding;
                    if (binding != null) {
                        EditText searchField = binding.searchField;
                        if (searchField != null) {
                            Editable text = searchField.getText();
                            // Null or blank text skips to the toast below, leaving the dialog
                            // open.
                            if (text != null && !TextChecks.isBlank(text)) {
                                if (function1 != null) {
                                    // Re-reads the binding and field. If either is now null, obj
                                    // stays null and String.valueOf passes the four-letter text
                                    // "null".
                                    DpcQsdsBinding currentBinding = dpcQuantityDialogFragment.mBinding;
                                    if (currentBinding != null) {
                                        EditText currentField = currentBinding.searchField;
                                        if (currentField != null) {
                                            obj = currentField.getText();
                                        }
                                    }
                                    function1.invoke(String.valueOf(obj));
                                }
                                dpcQuantityDialogFragment.logOkClick();
                                ((AlertDialog) dialogInterface).dismiss();
                                return;
                            }
                        }
                    }
                    // Neither a selection nor usable text: CommonUtils.showToast is called with
                    // priceLabel and nothing is dismissed.
                    CommonUtils.showToast(0, dpcQuantityDialogFragment.priceLabel);
                    return;
                }
            default:
                // The cancel event name depends on unitType: it is qty_pop_up_cancel only when
                // unitType equals the quantity string resource, and days_pop_up_cancel for any
                // other value, including null.
                if (Intrinsics.areEqual(dpcQuantityDialogFragment.unitType, dpcQuantityDialogFragment.getString(R.string.quantity))) {
                    IxriLix instance = IxriLix.instance;
                    IxriLix.logEvent(AppContext.getContext(), "qty_pop_up_cancel", null, dpcQuantityDialogFragment.getPriceLabel(), 2);
                } else {
                    IxriLix instance = IxriLix.instance;
                    IxriLix.logEvent(AppContext.getContext(), "days_pop_up_cancel", null, dpcQuantityDialogFragment.getPriceLabel(), 2);
                }
                ((AlertDialog) dialogInterface).dismiss();
                return;
        }
    }
}
