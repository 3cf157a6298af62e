package garteto

import android.view.View
import androidx.core.view.ViewCompat

/** The widget reorder helpers of the dashboard's customize sheet (DashboardDragCallback). */
object WidgetReorderCallback {
    fun setElevation(view: View, elevation: Float) {
        ViewCompat.setElevation(view, elevation)
    }
}
