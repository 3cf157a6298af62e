package garteto

import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The location look-ups SuspendBlock runs on the IO dispatcher; [kind] selects the look-up. Kind 11
 * reverse-geocodes the local price screen's coordinates, with the screen's context, to at most one address (SuspendBlock kind
 * 16 starts it; kind 15 reads the addresses).
 */
class LocationStep(
    private val latLng: Any?,
    private val screen: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            11 -> {
                val location = latLng as LatLng
                val geocoder = Geocoder((screen as LocalPriceFragment).requireContext(), Locale.getDefault())
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
