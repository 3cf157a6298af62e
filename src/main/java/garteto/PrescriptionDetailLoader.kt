/*
 * Fetches the member's prescription detail asynchronously and writes an error, or the detail with
 * its medicine name cleaned and formatted, into prescriptionDetailState.
 */
package garteto

private suspend fun PrescriptionDetailsViewModel.loadPrescriptionDetail(scope: CoroutineScope) {
    val channel = prescriptionDetailState

    val deferred = scope.async {
        myRxRepository.getPrescriptionDetail(rxMemberId)
    }

    if (!deferred.u().success) {
        postError(deferred.G().value, channel, null)
        return
    }

    val prescriptionDetailResponse = deferred.G()
    val detail = prescriptionDetailResponse.value.data.let {
        // Null data stays null, so the name formatting is skipped.
        it?.copy(prescribedMedName = formatMedName(ResponseUtils.cleanWithSpace(it.prescribedMedName)))
    }
    channel.compareAndSet(
        expected = null,
        new = ResultState(2, detail)
    )
}
