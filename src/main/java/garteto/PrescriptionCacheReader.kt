/*
 * Builds the prescription list from bundled JSON text, using prescription_list when the session
 * store reports isMid and prescription_mi_list otherwise, then decodes and maps it. A decode error
 * or a null mapping throws instead of returning a failed Result.
 */
package garteto

import com.ixrilix.modules.prescriptions.models.network.PrescriptionListDto

import java.util.ArrayList

class PrescriptionCacheReader(
    private val settings: PrescriptionRepository
) {
    suspend fun loadPrescriptions(): Result<ArrayList<*>> {
        val appSettings = (settings as PrescriptionRepository2).sessionState
        val responseJson: String
        if ((appSettings as UserAccountStore).isMid()) {
            responseJson = CommonUtils.readAssetText("prescription_list")
        } else {
            responseJson = CommonUtils.readAssetText("prescription_mi_list")
        }
        return Result.success(PrescriptionMappingKt.toPrescriptionList(ViewModelScope.createJson(JsonConfigurer(15)).decodeFromString(PrescriptionListDto.serializer(), responseJson))!!)

    }
}
