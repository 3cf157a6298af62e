package garteto

import org.koin.androidx.viewmodel.ext.android.getViewModel


/**
 * Function0 whose result depends on kind. The payload must be the type that kind's branch casts
 * to, or invoke throws ClassCastException. Any kind not matched below is handled as an
 * AddPaymentViewModel. Kinds 17 and 18 run the prescriber selection's leave callbacks
 * (ComposableAction variant 1). Kinds that were renamed library internals live in
 * IndexedThunkLibraryCopies, out of the build; kinds no live code creates (1, 12, 14, 15, 19) in
 * IndexedThunkUncreated.
 */
public class IndexedThunk public constructor(
    public val kind: kotlin.Int,
    public val payload: kotlin.Any?,
) : Supplier {

    public override fun invoke(): kotlin.Any? = when (kind) {
        17 -> {
            val callback = payload as Supplier
            callback.invoke()
            kotlin.Unit
        }
        18 -> {
            val callback = payload as Supplier
            callback.invoke()
            kotlin.Unit
        }
        13 -> {
            val request = payload as DashboardFragment
            request.populateWidgets()
            // The dashboard's prescriptions view model is the one HomeActivity holds (Koin
            // getViewModel on the fragment's activity).
            val dashboardViewModel = request.requireActivity().getViewModel<DashboardViewModel>()
            var moved = (dashboardViewModel.settings as UserAccountStore).isMid()
            // The dashboard reload runs only after populateWidgets(), and only when the user
            // store reports isMid().
            if (moved) {
                dashboardViewModel.loadDashboard(false)
            }
            kotlin.Unit
        }
        else -> {
            val f = payload as AddPaymentViewModel
            f.getApplication<android.app.Application>().resources
        }
    }
}
