/*
 * Adapts two-argument callbacks for the vaccine sort flow: kind 4 takes a picked sort option and
 * position from the sort-by fragment, hands them to that fragment's listener, another dispatcher,
 * and closes the fragment. Kind 3 applies a sort to the vaccine detail fragment by relabeling it,
 * recording a sort key on the located drug and re-rendering the price results. Both return Unit.
 */
package garteto;


import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.Data;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.LocatedDrug;
import com.ixrilix.modules.vaccine.models.network.VaccineSortBy;


/**
 * One TwoArgFunction whose behavior is picked by kind; payload and both arguments must have the
 * types that kind casts to, or a ClassCastException is thrown. Kinds that were renamed library
 * internals (0, 2, 5, 6 and the old default) live in FunctionDispatcherLibraryCopies, out of the
 * build.
 */
public final class FunctionDispatcher implements TwoArgFunction {
    /**
     * Chooses the branch in invoke; only 3 and 4 are handled here.
     */
    public final int kind;
    /**
     * The fragment that the chosen branch casts to and acts on.
     */
    public final Object payload;

    public FunctionDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 3: {
                VaccineDetailFragment vaccineDetailFragment = (VaccineDetailFragment) payload;
                VaccineSortBy vaccineSortBy = (VaccineSortBy) o;
                ((Integer) o2).intValue();
                TextView sortView = vaccineDetailFragment.requireBinding().sortByText;
                // A null sort or title leaves the label text null; otherwise the title is
                // upper-cased in the default locale, so "price" shows as "PRICE".
                String title = vaccineSortBy != null ? vaccineSortBy.getTitle() : null;
                sortView.setText(title != null ? title.toUpperCase(java.util.Locale.getDefault()) : null);
                DrugPriceResponse drugPriceResponse = vaccineDetailFragment.drugPriceResponse;
                // Any null along the path from response to located drug means no sort key is
                // recorded.
                if (drugPriceResponse != null) {
                    Data data = drugPriceResponse.getData();
                    if (data != null) {
                        LocatedDrug locatedDrug = data.getLocatedDrug();
                        if (locatedDrug != null) {
                            // The key is sort_price only when textEquals matches the title against
                            // the price string resource; any other result gives sort_distance.
                            locatedDrug.setReqSort(StringUtils2.textEquals(vaccineSortBy != null ? vaccineSortBy.getTitle() : null, vaccineDetailFragment.getString(R.string.price), false) ? "sort_price" : "sort_distance");
                        }
                    }
                }
                // The response is read again, passed through buildPharmacyResults and stored back
                // before renderPriceResults draws it.
                DrugPriceResponse currentResponse = vaccineDetailFragment.drugPriceResponse;
                ConfigManager.buildPharmacyResults(currentResponse, null);
                vaccineDetailFragment.drugPriceResponse = currentResponse;
                vaccineDetailFragment.renderPriceResults();
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                VaccineSortByFragment vaccineSortByFragment = (VaccineSortByFragment) payload;
                VaccineSortBy vaccineSortBy2 = (VaccineSortBy) o;
                Integer position = (Integer) o2;
                position.intValue();
                // A null listener is skipped, but the fragment is still dismissed.
                FunctionDispatcher listener = vaccineSortByFragment.listener;
                if (listener != null) {
                    listener.invoke(vaccineSortBy2, position);
                }
                vaccineSortByFragment.dismiss();
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("FunctionDispatcher kind " + kind + " is a library copy");
        }
    }
}
