package garteto

import android.view.View
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel

private suspend inline fun BaseVaccineFragment.loadNdcRecommendations(
    viewType: String,
    view: View
) {
    // The view's tag must hold a VaccineAdapterModel, or this cast throws.
    val vaccineAdapterModel = view.tag as VaccineAdapterModel
    // A missing vaccineConfig passes null codes through to getFilterCards.
    val ndcCodes = vaccineAdapterModel.vaccineConfig?.ndcCodes
    val recommendations = getViewModel().getFilterCards(viewType, ndcCodes)
    loadRecommendations(recommendations)
}

private suspend inline fun VaccineRecommendedFragment2.loadPastRecommended(view: View) {
    // The viewType string selects which filter cards are loaded.
    loadNdcRecommendations("pastRecommended", view)
}

private suspend inline fun VaccineRecommendedFragment2.loadTakenRecommended(view: View) {
    loadNdcRecommendations("taken", view)
}
