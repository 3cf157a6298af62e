/*
 * Builds a sheet where the user reorders the dashboard's widgets by dragging and saves the new
 * order back to the dashboard's view model. The view model's widgets are sorted by viewing order,
 * filtered by feature flags and account checks, and renumbered when any order is unset. The
 * resulting list is shared with the adapter, whose drag callback replaces it, so the save button
 * writes whatever order the last drag produced.
 */
package garteto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.api.CustomizeDashboardData

class DashboardSettingsFragment(private val args: AdapterCallback) : BaseSheetFragment() {

    private lateinit var mBinding: DashboardSettingsBinding

    /** The dashboard's own view model, so a save lays out the dashboard behind the sheet again. */
    private val settings by lazy(LazyThreadSafetyMode.NONE) {
        (requireActivity().supportFragmentManager.findFragmentById(R.id.home_frag_container) as DashboardFragment).viewModel
    }

    private val featureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<StateHolder2>() }

    private val permissions by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<UserAccountStore>() }

    private var itemTouchHelper: ItemTouchHelper? = null
    private var widgets = arrayListOf<CustomizeDashboardData>()
    /**
     * Reads itemTouchHelper only when a drag starts, so it works even though the helper is
     * assigned after this lambda is created.
     */
    private val onChange: (RecyclerView.ViewHolder) -> Unit = { itemTouchHelper?.startDrag(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dashboard_settings_fragment, container, false)

        // Copies the current list (empty on first creation) so the filtered widgets are appended
        // to it rather than to the view model's list.
        val list = ArrayList(widgets)
        var dashboardWidgets = settings.getWidgets(false)

        // Sorting keeps renumbering below by position consistent with any saved order, e.g. orders
        // 3,1,2 become 1,2,3.
        if (dashboardWidgets.size > 1) {
            dashboardWidgets.sortWith(compareBy { it.viewingOrder })
        }

        // Each check drops at most one widget, the first with the given id; when no widget has
        // that id the list is unchanged.
        if ((featureFlags as SettingsRepository).isMedicineChestEnabled()) {
            dashboardWidgets.remove(dashboardWidgets.firstOrNull { it.dashboardWidgetId == 1 })
        }
        if ((featureFlags as SettingsRepository).isBenefitHighlightsEnabled()) {
            dashboardWidgets.remove(dashboardWidgets.firstOrNull { it.dashboardWidgetId == 3 })
        }
        if ((featureFlags as SettingsRepository).isDependentAccessEnabled()) {
            dashboardWidgets.remove(dashboardWidgets.firstOrNull { it.dashboardWidgetId == 4 })
        }

        if (featureFlags.isDualBranding() || FeatureFlagUtils.isSavingsModuleSuppressed(featureFlags)) {
            dashboardWidgets.remove(dashboardWidgets.firstOrNull { it.dashboardWidgetId == 5 })
        }
        if ((featureFlags as SettingsRepository).isPriorAuthorizationEnabled() || (permissions as UserAccountStore).isPriorAuthorizationRestricted()) {
            dashboardWidgets.remove(dashboardWidgets.firstOrNull { it.dashboardWidgetId == 7 })
        }
        // Removes widget 6 only when the check returns exactly false.
        if ((permissions as UserAccountStore).isMidOrSpecialty() == false) {
            dashboardWidgets.remove(dashboardWidgets.firstOrNull { it.dashboardWidgetId == 6 })
        }
        // Widgets without a saved order are numbered by their position
        if (dashboardWidgets.any { it.viewingOrder == 0 }) {
            // Renumbers every widget, not just unset ones, after filtering, e.g. orders 0,0,5 in
            // sorted order become 1,2,3, so orders stay unique and gap-free.
            dashboardWidgets = dashboardWidgets.mapIndexedTo(ArrayList(dashboardWidgets.size)) { index, widget ->
                widget.copy(viewingOrder = index + 1)
            }
        }
        list.addAll(dashboardWidgets)
        widgets = list

        // onDrag swaps in the adapter's reordered list so save sees the latest order.
        val adapter = DashboardAdapter(widgets, onDrag = { widgets = it }, onChange = onChange)
        itemTouchHelper = ItemTouchHelper(DashboardDragCallback(adapter))
        itemTouchHelper?.attachToRecyclerView(mBinding.widgetList)
        mBinding.widgetList.adapter = adapter
        mBinding.toolbar.titleText.text = context?.resources?.getString(R.string.bs_customize_dashboard_label)

        mBinding.toolbar.saveButton.setOnClickListener { settings.setWidgets(widgets) }
        // Both cancel and close leave without calling setWidgets, so any drag made since the last
        // save is dropped.
        mBinding.cancelButton.setOnClickListener { close(switch = false) }
        mBinding.toolbar.closeButton.setOnClickListener { close(switch = false) }

        IxriLix.logPageView("CUSTOMIZE MY DASHBOARD")
        return mBinding.root
    }
}
