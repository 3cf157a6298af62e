package garteto;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

/**
 * Binding base of R.layout.fragment_tax_reports (TaxReportsBinding fills it): the generate button,
 * the loading text, the content layout, the member and year lists and the no-report text, in the
 * order TaxReportsBinding passes them; fragment is the page whose picks the button reads.
 */
public abstract class TaxReportsBindingBase extends ViewDataBinding {
    public final ThemeButton btnGenerateReport;
    public final IxriLixTextView loadingTaxreport;
    public final RelativeLayout rlRoot;
    public final RecyclerView rvTaxParticipants;
    public final RecyclerView rvTaxYears;
    public final IxriLixTextView tvNoTaxReport;
    public TaxReportsFragment fragment;

    protected TaxReportsBindingBase(Object bindingComponent, View root, ThemeButton btnGenerateReport,
            IxriLixTextView loadingTaxreport, RelativeLayout rlRoot, RecyclerView rvTaxParticipants,
            RecyclerView rvTaxYears, IxriLixTextView tvNoTaxReport) {
        super(0, root, bindingComponent);
        this.btnGenerateReport = btnGenerateReport;
        this.loadingTaxreport = loadingTaxreport;
        this.rlRoot = rlRoot;
        this.rvTaxParticipants = rvTaxParticipants;
        this.rvTaxYears = rvTaxYears;
        this.tvNoTaxReport = tvNoTaxReport;
    }
}
