package garteto

import androidx.databinding.ViewDataBinding
import com.ixrilix.cpp.R

/**
 * The prescriptions tab's tax reports page, which the drawer's Tax reports opens. Its content (the
 * years and members to report on, the report request) comes with the tax reports job; until
 * TaxReportsBinding is in the build its layout is bound by the mapper's plain binding.
 */
class TaxReportsFragment : BaseFragment<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_tax_reports
}
