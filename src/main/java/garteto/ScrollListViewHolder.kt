package garteto

import androidx.recyclerview.widget.RecyclerView

/** A row that is itself a list: the RecyclerView that vertical_scroll_list inflates. */
class ScrollListViewHolder(@JvmField val recyclerView: RecyclerView) : PagingSourceBase(recyclerView)
