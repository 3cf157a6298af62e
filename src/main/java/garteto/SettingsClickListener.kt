/*
 * Handles the dashboard settings dialog's buttons, with action choosing the behaviour. 0 cancels,
 * passing the current widgets to args with false. 1 only redraws the list. Any other value copies
 * each row's checkbox state onto the widgets and passes them with true. Each path logs its own
 * event.
 */
package garteto

import android.view.View
import com.ixrilix.modules.dashboard.api.CustomizeDashboardData

class SettingsClickListener(val fragment: DashboardSettingsFragment, val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The widgets are reported unchanged with false before the dialog is dismissed.
                fragment.args.invoke(fragment.widgets, false)
                fragment.dismiss()
                AppContext.getApp().logEvent("cancel", fragment = fragment)
            }
            1 -> {
                // This only redraws the adapter. Nothing here changes its items or widgets, and
                // the dialog stays open.
                val adapter = fragment.mBinding.recyclerView.adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }

                AppContext.getApp().logEvent("restore_defaults", fragment = fragment)
            }
            else -> {
                fragment.dismiss()
                val adapter = fragment.mBinding.recyclerView.adapter
                val settingsAdapter = adapter as? DashboardAdapter
                // Copy each row's checkbox state onto the matching widget.
                settingsAdapter?.items?.forEachIndexed { index, item ->
                    val widget = item as CustomizeDashboardData
                    val widgets = fragment.widgets
                    // Rows are matched to widgets by widgetName, not by position in the list.
                    val widgetIndex = widgets.indexOfFirst { it.widgetName == widget.widgetName }
                    // A row with no view holder at its layout position is skipped, so that widget
                    // keeps its previous checked value.
                    val holder = fragment.mBinding.recyclerView.findViewHolderForLayoutPosition(index) as? MyViewHolder
                        ?: return@forEachIndexed
                    val checked = if (holder.wrapped.checkBox.isChecked) 1 else 0
                    // widgets is replaced with a fresh copy for each row, so later rows and args
                    // see every earlier update.
                    val updatedWidgets = fragment.widgets.toMutableList()
                    updatedWidgets[widgetIndex] = updatedWidgets[widgetIndex].copy(checked)
                    fragment.widgets = updatedWidgets
                }
                fragment.args.invoke(fragment.widgets as ArrayList<CustomizeDashboardData>, true)
                AppContext.getApp().logEvent("done", fragment = fragment)
            }
        }
    }

}
