package garteto

import android.view.View
import android.widget.CheckBox

/** One row of the dashboard's customize sheet: the row, its background and the widget's checkbox. */
class DashboardItemHolder(val itemRoot: View, val container: View, val checkBox: CheckBox)
