package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.api.CustomizeDashboardData

/**
 * The widget layout the dashboard uses when its customization (the DASHBOARD feature flag) is off:
 * every widget shown, in the fixed order of its id (DashboardViewModel2.getWidgets(true) copies
 * it). The entries are those of the view model's fallback layout.
 */
object DashboardWidgetPresets {
    @JvmField
    val ALL: List<CustomizeDashboardData> = listOf(
        CustomizeDashboardData(1, "Medicine Chest", 1, 1, R.id.fl_widget_medicine_chest, null, null, "Medicine Chest", "mobile", ""),
        CustomizeDashboardData(1, "My Prescriptions", 2, 2, R.id.fl_prescription_container, null, null, "My Prescriptions", "mobile", ""),
        CustomizeDashboardData(1, "Benefit Overview", 3, 3, R.id.fl_benefit_container, null, null, "Benefit Overview", "mobile", ""),
        CustomizeDashboardData(1, "My Dependents", 4, 4, R.id.fl_widget_dependent, null, null, "My Dependents", "mobile", ""),
        CustomizeDashboardData(1, "Savings Opportunities", 5, 5, R.id.fl_widget_savings, null, null, "Savings Opportunities", "mobile", ""),
        CustomizeDashboardData(1, "Order Status", 6, 6, R.id.fl_order_container, null, null, "Order Status", "mobile", ""),
        CustomizeDashboardData(1, "Prior Authorization", 7, 7, R.id.fl_pa_container, null, null, "Prior Authorization", "mobile", ""),
    )
}
