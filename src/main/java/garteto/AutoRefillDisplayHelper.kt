package garteto

import android.app.Application
import android.view.View

/** What the detail screen shows of a list row's refill state. */
class AutoRefillDisplayHelper(application: Application) : ViewModelBase(application) {

    companion object {
        /** The refill banner shows when the row shows its refill label. */
        @JvmStatic
        fun refillBannerVisibility(model: PrescriptionItem): Int =
            if (model.showRefill) View.VISIBLE else View.GONE
    }
}
