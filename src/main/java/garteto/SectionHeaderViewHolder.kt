package garteto

import android.widget.TextView

/** A section header row: the TextView that recycler_section_header inflates. */
class SectionHeaderViewHolder(@JvmField val textView: TextView) : PagingSourceBase(textView)
