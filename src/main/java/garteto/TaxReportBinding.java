package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base of R.layout.activity_taxreport_detail (TaxReportBinding2 fills it): the member's
 * three key/value rows (included activity_taxreport_detail_item), the year totals and the report
 * list, the content that a report shows (tax_details_layout) and the progress bar the screen hides
 * (pb_tax_report), in the order TaxReportBinding2 passes them.
 */
public abstract class TaxReportBinding extends ViewDataBinding {
    public final TaxReportItemBinding insuredNameRow;
    public final LinearLayout itemsLayout;
    public final LinearLayout yearTotalsContainer;
    public final TaxReportItemBinding memberNumberRow;
    public final RecyclerView taxReportList;
    public final TaxReportItemBinding todaysDateRow;
    public final ProgressBar optionalView;
    public final RelativeLayout contentLayout;

    protected TaxReportBinding(Object bindingComponent, View root, TaxReportItemBinding insuredNameRow,
            LinearLayout itemsLayout, LinearLayout yearTotalsContainer, TaxReportItemBinding memberNumberRow,
            ProgressBar optionalView, RecyclerView taxReportList, RelativeLayout contentLayout,
            TaxReportItemBinding todaysDateRow) {
        // The three included rows are the observed fields 0 to 2 (TaxReportBinding2.k).
        super(3, root, bindingComponent);
        this.insuredNameRow = insuredNameRow;
        this.itemsLayout = itemsLayout;
        this.yearTotalsContainer = yearTotalsContainer;
        this.memberNumberRow = memberNumberRow;
        this.taxReportList = taxReportList;
        this.todaysDateRow = todaysDateRow;
        this.optionalView = optionalView;
        this.contentLayout = contentLayout;
    }
}
