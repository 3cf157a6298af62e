package garteto;

import com.ixrilix.modules.dpc.api.DrugPriceRow;

import java.util.List;

/**
 * The more-locations list's two options under a price row (DrugPriceAdapter hands them to
 * DpcAndVaccineAdapter); kind picks the option, told the location's position in the row's more
 * locations: 0 opens map directions to that location, 1 opens it on the local price map, as the
 * row's own options do (DirectionsClickAction with the same kind).
 */
public final class RowActionHandler implements ItemListener {
    public final int kind;
    public final DrugPriceAdapter adapter;
    public final DrugPriceRow row;

    public RowActionHandler(DrugPriceAdapter adapter, DrugPriceRow row, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public final void onItemClick(int position) {
        List moreLocation = this.row.getMoreLocation();
        // A position outside the row's more locations opens nothing.
        if (moreLocation == null || position < 0 || position >= moreLocation.size()) {
            return;
        }
        new DirectionsClickAction(this.adapter, (DrugPriceRow) moreLocation.get(position), this.kind).invoke();
    }
}
