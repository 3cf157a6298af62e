package garteto

import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel

/*
 * The past recommendations tab's restore, made for VaccineRecommendedFragment (a Java class) as
 * VaccinePopupCalls is made for VaccineViewModel.
 */

/**
 * Restores a past recommended vaccine (DialogClickListener2 kind 21 runs it behind the
 * "coroutine" progress, which JobCompletionHandler 0 hides): the vaccine the restore view carries
 * (its tag, set by ClickHandler kind 3) is sent for the member as recommended again and no longer
 * past recommended, through the same update the vaccine sync sends; the vaccines are then synced
 * again and both tabs of the vaccine screen bind their lists anew. A view without a vaccine sends
 * nothing; a failed update shows the default error.
 */
suspend fun VaccineRecommendedFragment.makePayment(view: View?, mainFragment: VaccineMainFragment) {
    val config = (view?.tag as VaccineAdapterModel?)?.vaccineConfig ?: return
    config.isPastRecommended = 0
    config.isRecommended = 1
    val result = ApiCall.submitUserVaccine(this, ApiCall.updateUser(this, config))
    if (!result.isSuccess) {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        DialogUtils.instance!!.showDefaultError()
        return
    }
    refreshAndGet()
    mainFragment.cachedScope?.pages?.forEach { page ->
        // A tab whose view was never created binds its list when it is first shown.
        if (page.view != null) {
            when (page) {
                is VaccineRecommendedFragment -> page.bindRecommendedVaccines()
                is VaccineRecommendedFragment2 -> page.populateRecommended()
            }
        }
    }
}
