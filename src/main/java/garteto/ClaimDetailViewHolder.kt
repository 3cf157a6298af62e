package garteto

import android.view.View
import android.widget.TextView
import com.ixrilix.cpp.R

// Row of a claim's detail list (claim_details_item): one text line, set from HTML.
class ClaimDetailViewHolder(view: View) : PagingSourceBase(view) {
    @JvmField val textView: TextView = view.findViewById(R.id.detail_text)
}
