/*
 * Feeds one prescription filter list into a RecyclerView of selectable rows. The constructor
 * overload fixes filterType and filterKey: filterType picks which option list of
 * PrescriptionFilterViewModel is counted and bound, and filterKey names that filter's stored
 * selections. Each bind reads the list from its state flow, marks the row selected from the view
 * model's selections, and sets the label and a click listener that carries the option. Drug and
 * physician lists give a "Select All" row its own selection test. Price rows hold Price objects
 * that are matched against stored JSON.
 */
package garteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.prescriptions.ui.views.ThemeTextViewWithDrawablePrescriptionFilter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PrescriptionFilterAdapter extends RecyclerAdapterBase {
    // Selects which filter list this adapter shows; set by the constructor overload used.
    public final int filterType;
    public final ComposableContent2 callbacks;
    public final Context context;
    /**
     * Key under which the view model keeps this filter's selections; it is passed to
     * getSelectedValues() and isAllSelected().
     */
    public final String filterKey;
    public final PrescriptionFilterViewModel viewModel;

    /**
     * No extra argument gives the last-fill filter (type 1). In the other overloads the trailing
     * parameter's value is never read, and only its type picks the filter: byte for drug name (0),
     * byte and boolean for status (5), int for prescription status (3), char for physician (2),
     * short for price (4).
     */
    public PrescriptionFilterAdapter(Context context, PrescriptionFilterViewModel prescriptionFilterViewModel, FilterSelectionListener listener) {
        this.filterType = 1;
        // Throws before any field is set if the view model is null; context and listener are not
        // checked.
        Intrinsics.checkNotNullParameter(prescriptionFilterViewModel, "viewModel");
        this.context = context;
        this.viewModel = prescriptionFilterViewModel;
        this.callbacks = listener;
        this.filterKey = "lastFill";
    }

    public PrescriptionFilterAdapter(Context context, PrescriptionFilterViewModel prescriptionFilterViewModel, FilterSelectionListener listener, byte variant) {
        this.filterType = 0;
        Intrinsics.checkNotNullParameter(prescriptionFilterViewModel, "viewModel");
        this.context = context;
        this.viewModel = prescriptionFilterViewModel;
        this.callbacks = listener;
        this.filterKey = "drugName";
    }

    public PrescriptionFilterAdapter(Context context, PrescriptionFilterViewModel prescriptionFilterViewModel, FilterSelectionListener listener, byte variant, boolean flag) {
        this.filterType = 5;
        Intrinsics.checkNotNullParameter(prescriptionFilterViewModel, "viewModel");
        this.context = context;
        this.viewModel = prescriptionFilterViewModel;
        this.callbacks = listener;
        this.filterKey = "status";
    }

    public PrescriptionFilterAdapter(Context context, PrescriptionFilterViewModel prescriptionFilterViewModel, FilterSelectionListener listener, int variant) {
        this.filterType = 3;
        Intrinsics.checkNotNullParameter(prescriptionFilterViewModel, "viewModel");
        this.context = context;
        this.viewModel = prescriptionFilterViewModel;
        this.callbacks = listener;
        this.filterKey = "prescriptionStatus";
    }

    public PrescriptionFilterAdapter(Context context, PrescriptionFilterViewModel prescriptionFilterViewModel, FilterSelectionListener listener, char variant) {
        this.filterType = 2;
        Intrinsics.checkNotNullParameter(prescriptionFilterViewModel, "viewModel");
        this.context = context;
        this.viewModel = prescriptionFilterViewModel;
        this.callbacks = listener;
        this.filterKey = "physicianName";
    }

    public PrescriptionFilterAdapter(Context context, PrescriptionFilterViewModel prescriptionFilterViewModel, FilterSelectionListener listener, short variant) {
        this.filterType = 4;
        Intrinsics.checkNotNullParameter(prescriptionFilterViewModel, "viewModel");
        this.context = context;
        this.viewModel = prescriptionFilterViewModel;
        this.callbacks = listener;
        this.filterKey = "price";
    }

    /**
     * Every filter type inflates the same prescription_filter_item layout into an ItemViewHolder2,
     * so the switch does not change the holder. The cast to ItemModel assumes that layout's
     * binding class.
     */
    @Override
    public final PagingSourceBase onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.filterType) {
            case 0: {
                ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.prescription_filter_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder2((ItemModel) inflate);
            }
            case 1: {
                ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.prescription_filter_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder2((ItemModel) inflate);
            }
            case 2: {
                ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.prescription_filter_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder2((ItemModel) inflate);
            }
            case 3: {
                ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.prescription_filter_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder2((ItemModel) inflate);
            }
            case 4: {
                ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.prescription_filter_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder2((ItemModel) inflate);
            }
            default: {
                ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.prescription_filter_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder2((ItemModel) inflate);
            }
        }
    }

    /**
     * Counts the current value of the state flow that matches filterType, and a null list counts
     * as 0. The default branch serves type 5 (status).
     */
    @Override
    public final int getItemCount() {
        switch (this.filterType) {
            case 0: {
                List list = (List) this.viewModel.drugOptionsLive.stateFlow.getValue();
                return list == null ? 0 : list.size();
            }
            case 1: {
                List list = (List) this.viewModel.lastFillOptionsLive.stateFlow.getValue();
                return list == null ? 0 : list.size();
            }
            case 2: {
                List list = (List) this.viewModel.physicianOptionsLive.stateFlow.getValue();
                return list == null ? 0 : list.size();
            }
            case 3: {
                List list = (List) this.viewModel.prescriptionStatusOptionsLive.stateFlow.getValue();
                return list == null ? 0 : list.size();
            }
            case 4: {
                List list = (List) this.viewModel.priceOptionsLive.stateFlow.getValue();
                return list == null ? 0 : list.size();
            }
            default: {
                List list = (List) this.viewModel.statusOptionsLive.stateFlow.getValue();
                return list == null ? 0 : list.size();
            }
        }
    }

    /**
     * Each branch takes the option at position from the same list getItemCount() counted and sets
     * the text colour to black_two. It then marks selection from the stored selections under
     * filterKey, sets the label, and installs an ActionClickListener4 that carries this adapter
     * and the option.
     */
    @Override
    public final void onBindViewHolder(PagingSourceBase holder, int position) {
        switch (this.filterType) {
            case 0: {
                ItemModel model = ((ItemViewHolder2) holder).model;
                model.filterView.setTextColor(this.context.getColor(R.color.black_two));
                Object value = this.viewModel.drugOptionsLive.stateFlow.getValue();
                // Intrinsics.checkNotNull throws NullPointerException if the list has become null
                // since it was counted.
                Intrinsics.checkNotNull(value);
                String option = (String) ((List) value).get(position);
                ThemeTextViewWithDrawablePrescriptionFilter filterView = model.filterView;
                // The "Select All" row is selected when isAllSelected() returns true for the whole
                // drug list. Any other row looks for its own string among the selected values.
                boolean isSelectAll = Intrinsics.areEqual(option, "Select All");
                filterView.setSelected(isSelectAll
                        ? this.viewModel.isAllSelected(this.filterKey, (List) this.viewModel.drugOptionsLive.stateFlow.getValue())
                        : this.viewModel.getSelectedValues(this.filterKey).contains(option));
                // Drug labels always pass through TextCase.capitalize, "Select All" included,
                // unlike the physician branch.
                filterView.setText(TextCase.capitalize(option, null));
                filterView.setOnClickListener(new ActionClickListener4(10, this, option));
                return;
            }
            case 1: {
                ItemViewHolder2 viewHolder = (ItemViewHolder2) holder;
                Object value = this.viewModel.lastFillOptionsLive.stateFlow.getValue();
                Intrinsics.checkNotNull(value);
                String option = (String) ((List) value).get(position);
                ItemModel model = viewHolder.model;
                model.filterView.setTextColor(this.context.getColor(R.color.black_two));
                ThemeTextViewWithDrawablePrescriptionFilter filterView = model.filterView;
                // Last-fill rows have no "Select All" handling, so each option is matched and
                // shown as its raw string.
                filterView.setSelected(this.viewModel.getSelectedValues(this.filterKey).contains(option));
                filterView.setText(option);
                filterView.setOnClickListener(new ActionClickListener4(13, this, option));
                return;
            }
            case 2: {
                ItemViewHolder2 viewHolder = (ItemViewHolder2) holder;
                Object value = this.viewModel.physicianOptionsLive.stateFlow.getValue();
                Intrinsics.checkNotNull(value);
                String option = (String) ((List) value).get(position);
                ItemModel model = viewHolder.model;
                model.filterView.setTextColor(this.context.getColor(R.color.black_two));
                ThemeTextViewWithDrawablePrescriptionFilter filterView = model.filterView;
                boolean isSelectAll = Intrinsics.areEqual(option, "Select All");
                filterView.setSelected(isSelectAll
                        ? this.viewModel.isAllSelected(this.filterKey, (List) this.viewModel.physicianOptionsLive.stateFlow.getValue())
                        : this.viewModel.getSelectedValues(this.filterKey).contains(option));
                String label;
                // Physician names are capitalized only for display. The raw option is what gets
                // matched and handed to the listener, so selections stay keyed by the unaltered
                // string.
                if (!Intrinsics.areEqual(option, "Select All")) {
                    label = TextCase.capitalize(option, null);
                    Intrinsics.checkNotNullExpressionValue(label, "capitalizeFully(...)");
                } else {
                    label = option;
                }
                filterView.setText(label);
                filterView.setOnClickListener(new ActionClickListener4(21, this, option));
                return;
            }
            case 3: {
                ItemModel model = ((ItemViewHolder2) holder).model;
                Collection options = (Collection) this.viewModel.prescriptionStatusOptionsLive.stateFlow.getValue();
                // A null or empty list leaves the recycled row with whatever text, selection and
                // listener it last had.
                if (!(options == null || options.isEmpty())) {
                    Object value = this.viewModel.prescriptionStatusOptionsLive.stateFlow.getValue();
                    Intrinsics.checkNotNull(value);
                    String option = (String) ((List) value).get(position);
                    ThemeTextViewWithDrawablePrescriptionFilter filterView = model.filterView;
                    filterView.setTextColor(this.context.getColor(R.color.black_two));
                    filterView.setSelected(this.viewModel.getSelectedValues(this.filterKey).contains(option));
                    filterView.setText(option);
                    filterView.setOnClickListener(new ActionClickListener4(24, this, option));
                }
                return;
            }
            case 4: {
                ItemModel model = ((ItemViewHolder2) holder).model;
                model.filterView.setTextColor(this.context.getColor(R.color.black_two));
                Object value = this.viewModel.priceOptionsLive.stateFlow.getValue();
                Intrinsics.checkNotNull(value);
                Price range = (Price) ((List) value).get(position);
                ThemeTextViewWithDrawablePrescriptionFilter filterView = model.filterView;
                List selectedValues = this.viewModel.getSelectedValues(this.filterKey);
                // Selected values are stored as JSON; a range is selected when a stored one has the same minimum.
                boolean isSelected = false;
                // With no stored selections the loop is skipped and the row stays unselected.
                if (!selectedValues.isEmpty()) {
                    Iterator iterator = selectedValues.iterator();
                    while (iterator.hasNext()) {
                        String json = (String) iterator.next();
                        Price selectedRange = (Price) JsonFactory.create(new JsonConfigurer(16))
                                .decodeFromString((kotlinx.serialization.DeserializationStrategy) Price.Companion.serializer(), json);
                        // Custom ranges never show as selected. min is compared with == on
                        // doubles, so the stored JSON must carry exactly the same value.
                        if (!range.isCustom && range.minValue == selectedRange.minValue) {
                            isSelected = true;
                            break;
                        }
                    }
                }
                filterView.setSelected(isSelected);
                // The (int) casts drop fractions: min 49.99 and max 99.5 print as 49 and 99.
                double max = range.maxValue;
                double min = range.minValue;
                String upper = StringUtils2.replace(String.valueOf((int) max), "10000", "and up");
                // If the bound text comes out as exactly "and up", the label reads "$<min> and
                // up", e.g. "$500 and up". Otherwise it reads "$<min> - $<upper>", e.g. min 100
                // with upper "250" gives "$100 - $250".
                filterView.setText(upper.equals("and up") ? "$" + (int) min + " " + upper : "$" + (int) min + " - $" + upper);
                // Unlike the string cases, the price listener gets the Price before the
                // adapter.
                filterView.setOnClickListener(new ActionClickListener4(25, range, this));
                return;
            }
            default: {
                ItemModel model = ((ItemViewHolder2) holder).model;
                model.filterView.setTextColor(this.context.getColor(R.color.black_two));
                Object value = this.viewModel.statusOptionsLive.stateFlow.getValue();
                Intrinsics.checkNotNull(value);
                String option = (String) ((List) value).get(position);
                ThemeTextViewWithDrawablePrescriptionFilter filterView = model.filterView;
                // The default branch serves the status filter (type 5), matching and showing each
                // option as its raw string.
                filterView.setSelected(this.viewModel.getSelectedValues(this.filterKey).contains(option));
                filterView.setText(option);
                filterView.setOnClickListener(new ActionClickListener4(27, this, option));
                return;
            }
        }
    }
}
