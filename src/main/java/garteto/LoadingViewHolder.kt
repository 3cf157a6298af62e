package garteto

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The loading row at the end of a list that loads more (item_loading). */
class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
