package garteto

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A state row of the states dialog; the adapter sets textView after inflating. */
class StateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var textView: TextView
}
