package garteto

import android.widget.ImageView
import com.ixrilix.modules.dpc.api.PharmacyIdentity
import com.ixrilix.modules.pharmacylocator.model.SetMyPharmacyRequestModel
import kotlinx.coroutines.coroutineScope

/**
 * The pharmacy locator's hold on the drug price client (its calls go through service). Koin builds
 * it from the one DrugPriceFetcher (FactoryDispatcher kind 26) and binds it as DrugState.
 */
class FetcherHandler(val service: DrugPriceFetcher) : DrugState {

    /** isSelected true clears the member's pharmacy ("0"), false sets it ("1"). */
    suspend fun setMyPharmacy(model: SetMyPharmacyRequestModel, isSelected: Boolean): ResponseResult =
        service.setMyPharmacy(model.copy(myPharmacy = if (isSelected) "0" else "1"))

    /** A "my pharmacy" tap: sends the change, then stores the new NPI and tells the callback. */
    suspend fun setPharmacy(
        isSelected: Boolean,
        pharmacyIdentity: PharmacyIdentity?,
        model: SetMyPharmacyRequestModel,
        view: ImageView,
        callback: PharmacyMarkerCallback?
    ) {
        coroutineScope {
            PharmacyMarkerUpdater(isSelected, pharmacyIdentity, this@FetcherHandler, model, view, callback).resume(this)
        }
    }
}
