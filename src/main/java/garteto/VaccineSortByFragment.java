/*
 * Sort-by fragment for vaccine results. D inflates the layout and rebuilds two VaccineSortBy
 * options, price with id 1 and distance with id 2. It hands them to a MultiViewTypeAdapter set on
 * the recycler view, sets the label text and a click listener on the sort button, and returns the
 * root view. priceFirst is passed as the price option's flag and its negation as the distance
 * option's, so exactly one of the two is true.
 */
package garteto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.vaccine.models.network.VaccineSortBy;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class VaccineSortByFragment extends BaseFragment3 {
    public final FunctionDispatcher listener;
    public final boolean priceFirst;
    public final ArrayList sortOptions;
    public VaccineSortByFragmentBinding binding;

    public VaccineSortByFragment(boolean priceFirst, FunctionDispatcher listener) {
        this.priceFirst = priceFirst;
        this.listener = listener;
        // The list is created once per fragment, and D clears it first, so inflating again does
        // not duplicate the options.
        sortOptions = new ArrayList();
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MultiViewTypeAdapter adapter;
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        binding = (VaccineSortByFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.vaccine_sort_by_fragment, container, false);
        sortOptions.clear();
        // With priceFirst true, the options are price(1, true) and distance(2, false). With
        // priceFirst false, the flags swap.
        sortOptions.add(new VaccineSortBy(1, q(R.string.price), priceFirst));
        sortOptions.add(new VaccineSortBy(2, q(R.string.distance), !priceFirst));

        adapter = new MultiViewTypeAdapter(new FunctionDispatcher(4, this), 8);
        VaccineSortByFragmentBinding current = binding;
        // binding is re-read into a local and null-checked at each use. If inflate yields null,
        // every step is skipped and D returns null.
        if (current != null) {
            RecyclerView recyclerView = current.recyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        }
        // The adapter is attached to the recycler view before it receives the options.
        adapter.q(sortOptions);
        VaccineSortByFragmentBinding labelBinding = binding;
        if (labelBinding != null) {
            TextView sortLabel = labelBinding.sortLabel;
            if (sortLabel != null) {
                sortLabel.setText(q(R.string.sort_by_small));
            }
        }

        VaccineSortByFragmentBinding buttonBinding = binding;
        if (buttonBinding != null) {
            View sortButton = buttonBinding.sortButton;
            if (sortButton != null) {
                sortButton.setOnClickListener(new ClickActionListener2(26, this));
            }
        }
        VaccineSortByFragmentBinding root = binding;
        if (root != null) {
            return root.getRoot();
        }
        return null;
    }
}
