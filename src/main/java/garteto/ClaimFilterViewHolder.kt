package garteto

import android.view.View
import android.widget.CheckBox
import com.ixrilix.cpp.R

// Row of the claim filter list: one check box per filter value.
class ClaimFilterViewHolder(view: View) : PagingSourceBase(view) {
    @JvmField val checkBox: CheckBox = view.findViewById(R.id.check_box)
}
