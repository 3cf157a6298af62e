package garteto

import com.ixrilix.cpp.R

/**
 * The dashboard's dependents widget (fl_widget_dependent): the widget shows its loading state
 * when inflated and fills its pages from the stored profiles once the view exists.
 */
class DependentFragment : BaseFragment<DashboardWidgetBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard_dependent
    }

    override fun setupViews() {
        binding.widget.refreshDependents()
    }
}
