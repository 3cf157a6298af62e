package com.ixrilix.modules.medicinechest.views.activities

import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo

/**
 * One answer of the graph details request as MedicineChestViewModel.graphDetailsResult posts it
 * to MCGraphActivity: the drugs of the requested range, or the error that stopped the request.
 */
sealed class GraphResult

class Success(val value: MutableList<MCGraphDrugInfo>?) : GraphResult()

class Failure(private val error: Throwable?) : GraphResult() {
    fun extractError(): Throwable? = error
}
