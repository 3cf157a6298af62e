package garteto

import android.widget.TextView

/**
 * A day label under the medicine chest graph (GraphMonthAdapter): the row's view is the TextView.
 */
class DayViewHolder(val text: TextView) : PagingSourceBase(text)
