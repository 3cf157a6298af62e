package garteto

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.models.network.VaccineMedia
import kotlinx.coroutines.launch

private suspend inline fun BaseVaccineFragment<*>.loadNdcRecommendations(
    viewType: String,
    view: View
) {
    // The view's tag must hold a VaccineAdapterModel, or this cast throws.
    val vaccineAdapterModel = view.tag as VaccineAdapterModel
    // A missing vaccineConfig passes null codes through to getFilterCards.
    val ndcCodes = vaccineAdapterModel.vaccineConfig?.ndcCodes
    val recommendations = viewModel.getFilterCards(viewType, ndcCodes)
    loadRecommendations(recommendations as ArrayList<VaccineMedia>)
}

private suspend inline fun VaccineRecommendedFragment2.loadPastRecommended(view: View) {
    // The viewType string selects which filter cards are loaded.
    loadNdcRecommendations("pastRecommended", view)
}

private suspend inline fun VaccineRecommendedFragment2.loadTakenRecommended(view: View) {
    loadNdcRecommendations("taken", view)
}

/**
 * Confirm button of the vaccine dialogs of VaccineActionClickListener: type 0 ("I do not need
 * it") moves the tapped vaccine to the past recommendations, any other type marks it taken. The
 * clicked view's tag holds the vaccine.
 */
class VaccineConfirmClickListener(
    val owner: VaccineRecommendedFragment2,
    val view: View?,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val clicked = view as View
        owner.viewLifecycleOwner.lifecycleScope.launch {
            if (type == 0) {
                owner.loadPastRecommended(clicked)
            } else {
                owner.loadTakenRecommended(clicked)
            }
        }
    }
}
