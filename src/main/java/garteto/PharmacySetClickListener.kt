/*
 * Handles a tap on a pharmacy marker. It builds an analytics bundle and a set-my-pharmacy request
 * from the located result, and compares the result's NPI with the one stored in the user's
 * profile. It logs an event only when the pharmacy differs from the stored one, then passes
 * everything to the repository's setPharmacy in a coroutine.
 */
package garteto

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.ixrilix.IxriLix
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.pharmacylocator.model.SetMyPharmacyRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PharmacySetClickListener(
    private val pharmacyImage: ImageView,
    private val locateResult: PharmacyLocateResult?,
    private val flowName: String?,
    private val screenName: String?,
    private val coroutineScope: CoroutineScope,
    private val clock: PharmacyRepository,
    private val navigator: PharmacyMarkerCallback?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle()
        // The name key is added only when the name is non-null, so the bundle can stay empty.
        locateResult?.pharmacyIdentity?.pharmacyName?.let {
            bundle.putString(
                "pharmacy_name",
                locateResult.pharmacyIdentity?.pharmacyName,
            )
        }
        val setPharmacyRequestModel = SetMyPharmacyRequestModel()
        // Copies the identity with the postal code from the contact address and stores the same
        // object on the request; it is null when there is no located identity.
        val pharmacyIdentity = locateResult?.pharmacyIdentity?.copy(
            postalCode = locateResult.pharmacyContact?.pharmacyAddress?.postalCode,
        ).also { setPharmacyRequestModel.pharmacyIdentity = it }
        val currentPharmacyNpiId = locateResult?.pharmacyIdentity?.npi
        // NPI of the pharmacy already stored for the user; blank counts as none
        var currentPharmacy = ((PharmacyViewBinder.koinLazy as Lazy<Any?>).value as UserAccountStore)
            .dataStoreClient.dataStore.get(ProfileFields.myPharmacyNpi) as String?
        if (currentPharmacy.isNullOrBlank()) {
            // A blank stored value is normalised to null so it can never match.
            currentPharmacy = null
        }
        // True only when both NPIs are non-blank and equal, e.g. tapped "123" and stored "123"; a
        // missing NPI on either side gives false.
        val isCurrentMarker = currentPharmacyNpiId != null &&
            currentPharmacyNpiId.isNotBlank() &&
            currentPharmacy != null &&
            currentPharmacy.isNotBlank() &&
            currentPharmacyNpiId == currentPharmacy
        if (isCurrentMarker.not()) {
            // The analytics event fires only when choosing a pharmacy other than the current one.
            IxriLix.instance?.logEvent(bundle, flowName, screenName)
        }
        coroutineScope.launch {
            clock.setPharmacy(
                isCurrentMarker,
                pharmacyIdentity,
                setPharmacyRequestModel,
                pharmacyImage,
                navigator,
            )
        }
    }
}
