/*
 * Builds a non-cancelable alert dialog that shows a list of quantity or day options together with
 * an editable search field. unitType decides the mode. When it equals the quantity string, the
 * field gets quantity input and analytics use the qty event names. Otherwise the field takes
 * numbers limited by a day-range filter, and analytics use the days event names. Any option equal
 * to selectedValue is marked selected; if none matches, the value is prefilled in the field
 * instead. priceType picks the label that is sent with each analytics event.
 */
package garteto;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.FilterQsDs;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class DpcQuantityDialogFragment extends DialogFragment {
    public final Function1 callback;
    public DpcQsdsBinding mBinding;
    public final ArrayList<FilterQsDs> options;
    public final String priceType;
    public final String subtitle;
    public final double selectedValue;
    public final Object rootView$delegate;
    public final String unitType;
    public final String priceLabel;
    public MultiViewTypeAdapter adapter;

    public DpcQuantityDialogFragment(String priceType, String unitType, String subtitle, String priceLabel, ArrayList options, double selectedValue, Function1 callback) {
        this.priceType = priceType;
        this.unitType = unitType;
        this.subtitle = subtitle;
        this.priceLabel = priceLabel;
        this.options = options;
        this.selectedValue = selectedValue;
        this.callback = callback;
        // The root view is created through a synchronized lazy, so it is built only once, even if
        // several threads read it first.
        this.rootView$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyProvider2(17, this));
    }

    /** The form the vaccine detail builds it with: its options as a list. */
    public DpcQuantityDialogFragment(String priceType, String unitType, String subtitle, String priceLabel, java.util.List options, double selectedValue, Function1 callback) {
        // options must actually be an ArrayList; any other List makes the cast throw
        // ClassCastException.
        this(priceType, unitType, subtitle, priceLabel, (ArrayList) options, selectedValue, callback);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Window window;
        // Hides the soft keyboard before the fragment's own creation runs; with no activity or no
        // window, nothing changes.
        AppActivity activity = (AppActivity) getActivity();
        if (activity != null && (window = activity.getWindow()) != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        super.onCreate(bundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AppActivity activity = (AppActivity) getActivity();
        // Without an activity there is no builder, so every builder step below is skipped and the
        // method falls back to the base dialog.
        AlertDialog.Builder builder = activity != null ? new AlertDialog.Builder(activity) : null;
        if (builder != null) {
            builder.setTitle(this.unitType);
        }
        // Each later read of mBinding checks it for null before using its views.
        this.mBinding = (DpcQsdsBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dpc_qsds_fragment, null, true);
        if (Intrinsics.areEqual(this.unitType, getString(R.string.quantity))) {
            IxriLix ixriLix = IxriLix.instance;
            Context context = AppContext.getContext();
            IxriLix.trackEvent(ixriLix, "qty_pop_up", null, getPriceLabel(), 2);
        } else {
            IxriLix ixriLix = IxriLix.instance;
            Context context2 = AppContext.getContext();
            IxriLix.trackEvent(ixriLix, "days_pop_up", null, getPriceLabel(), 2);
        }
        // Quantity mode gives the field a different numeric input type. Days mode uses
        // TYPE_CLASS_NUMBER and adds DayRangeInputFilter to limit the typed text.
        if (Intrinsics.areEqual(this.unitType, getString(R.string.quantity))) {
            DpcQsdsBinding quantityBinding = this.mBinding;
            TextView etSearchField = quantityBinding != null ? quantityBinding.searchField : null;
            if (etSearchField != null) {
                etSearchField.setInputType(8194);
            }
        } else {
            DpcQsdsBinding daysBinding = this.mBinding;
            TextView etSearchField2 = daysBinding != null ? daysBinding.searchField : null;
            if (etSearchField2 != null) {
                etSearchField2.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            DpcQsdsBinding filterBinding = this.mBinding;
            TextView etSearchField3 = filterBinding != null ? filterBinding.searchField : null;
            if (etSearchField3 != null) {
                etSearchField3.setFilters(new InputFilter[]{new DayRangeInputFilter()});
            }
        }
        DpcQsdsBinding focusBinding = this.mBinding;
        View view = focusBinding != null ? focusBinding.searchField : null;
        if (view != null) {
            view.setOnFocusChangeListener(new FocusChangeDispatcher(1, this));
        }
        DpcQsdsBinding watcherBinding = this.mBinding;
        TextView etSearchField4 = watcherBinding != null ? watcherBinding.searchField : null;
        if (etSearchField4 != null) {
            etSearchField4.addTextChangedListener(new FieldTextWatcher(0, this));
        }
        // Finds the first option whose value equals selectedValue exactly, using double ==; null
        // values never match. For example, selectedValue 30.0 over values 10.0 and 30.0 selects
        // index 1. A value of 15.0 matches none, so i becomes -1 and the field shows 15.0
        // formatted by formatTwoDecimals. If options is null, nothing is selected or prefilled.
        ArrayList<FilterQsDs> items = this.options;
        if (items != null) {
            Iterator<FilterQsDs> it = items.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                FilterQsDs next = it.next();
                Double value = next.getValue();
                if (value != null && this.selectedValue == value.doubleValue()) {
                    break;
                }
                i++;
            }
            if (i != -1) {
                items.get(i).setSelected(Boolean.TRUE);
            } else {
                DpcQsdsBinding valueBinding = this.mBinding;
                TextView textView = valueBinding != null ? valueBinding.searchField : null;
                if (textView != null) {
                    textView.setText(CommonUtils.formatTwoDecimals(Double.valueOf(this.selectedValue)));
                }
            }
        }
        // The same adapter instance is set on the RecyclerView and then given the items, so the
        // list shows the selected flag that was set above.
        MultiViewTypeAdapter newAdapter = new MultiViewTypeAdapter(new ActionFunction3(6, this), 1);
        this.adapter = newAdapter;
        DpcQsdsBinding listBinding = this.mBinding;
        RecyclerView rvRecyclerView = listBinding != null ? listBinding.resultList : null;
        if (rvRecyclerView != null) {
            rvRecyclerView.setAdapter(newAdapter);
        }
        ListAdapter2 listAdapter = this.adapter;
        if (listAdapter != null) {
            // items is null when options is null, and it is passed on as it is.
            listAdapter.setItems(items);
        }
        DpcQsdsBinding messageBinding = this.mBinding;
        TextView tvMessage = messageBinding != null ? messageBinding.messageView : null;
        if (tvMessage != null) {
            tvMessage.setText(this.subtitle);
        }
        DpcQsdsBinding hintBinding = this.mBinding;
        TextView searchField = hintBinding != null ? hintBinding.searchField : null;
        if (searchField != null) {
            searchField.setHint(this.unitType);
        }
        if (builder != null) {
            DpcQsdsBinding viewBinding = this.mBinding;
            builder.setView(viewBinding != null ? viewBinding.getRoot() : null);
        }
        if (builder != null) {
            String string = getString(R.string.ok_caps);
            // No click listener is attached to the OK button here.
            builder.setPositiveButton(string, null);
        }
        if (builder != null) {
            builder.setNegativeButton("Cancel", new DialogClickListener3(22));
        }
        if (builder != null) {
            // Both the builder and the created dialog are non-cancelable, so back presses and
            // outside touches do not close the dialog.
            builder.setCancelable(false);
        }
        if (builder != null) {
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setOnShowListener(new DrugDialogShowListener(this));
            return dialog;
        }
        return super.onCreateDialog(bundle);
    }

    public final String getPriceLabel() {
        // Only an exact "LOCAL PRICE" gives the local label; any other value, null included, gives
        // the mail-order label.
        return Intrinsics.areEqual(this.priceType, "LOCAL PRICE") ? "DRUG PRICE CHECK(LOCAL PRICE)" : "DPC(MAIL ORDER PRICE)";
    }

    /**
     * Sends the OK-click analytics event, choosing its name by the same quantity-versus-days test
     * used when the dialog is built.
     */
    public final void logOkClick() {
        if (Intrinsics.areEqual(this.unitType, getString(R.string.quantity))) {
            IxriLix ixriLix = IxriLix.instance;
            Context context = AppContext.getContext();
            IxriLix.trackEvent(ixriLix, "qty_pop_up_ok", null, getPriceLabel(), 2);
            return;
        }
        IxriLix ixriLix = IxriLix.instance;
        Context context2 = AppContext.getContext();
        IxriLix.trackEvent(ixriLix, "days_pop_up_ok", null, getPriceLabel(), 2);
    }
}
