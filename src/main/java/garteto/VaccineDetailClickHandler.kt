package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.FilterQsDs
import com.ixrilix.modules.vaccine.ui.details.VaccineDetailActivity
import com.ixrilix.modules.vaccine.ui.main.VideoPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The sort sheet's pick goes back through FunctionDispatcher's kind 3 (sortByText, re-render). */
typealias SortSelectionCallback = FunctionDispatcher

class VaccineDetailClickHandler(
    val fragment: VaccineDetailFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val it = fragment
        when(action) {
            5 -> {
                // True when the sort label reads the price string, ignoring case.
                val isPriceAscending = it.binding.sortValue.text.toString()
                    .equals(it.getString(R.string.price), ignoreCase = true)
                val sortByFragment = VaccineSortByFragment(isPriceAscending, SortSelectionCallback(3, it))
                // The sort sheet is not shown if the fragment has no activity.
                it.activity?.supportFragmentManager?.let { manager ->
                    sortByFragment.show(manager, "VaccineSortBYFragment")
                }
            }
        }
    }
}
