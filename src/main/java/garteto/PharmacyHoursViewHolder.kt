package garteto

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A day of a pharmacy's opening hours; the adapter sets the two views after inflating. */
class PharmacyHoursViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
}
