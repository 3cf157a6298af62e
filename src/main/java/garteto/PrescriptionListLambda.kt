package garteto

import android.content.SharedPreferences

/**
 * The prescription list's lazy providers (kind 0 is the walkthrough's close callback): kind 1 gives the activity (the dashboard view model is
 * shared with it), kinds 2 to 4 look a type up in the fragment's Koin scope, and the other owner
 * kinds give the fragment itself.
 */
class PrescriptionListLambda(
    private val fragment: PrescriptionListFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // The prescription walkthrough's close callback: the list reloads, as the dashboard's
            // close callback reloads its widgets.
            0 -> {
                fragment.getRxViewModel().refresh()
                Unit
            }
            1 -> fragment.requireActivity()
            2 -> CoroutineUtils.scopeOf(fragment).get<Any?>(CheckoutValidationHelper::class, null, null)
            3 -> CoroutineUtils.scopeOf(fragment).get<Any?>(UserData::class, null, null)
            4 -> CoroutineUtils.scopeOf(fragment).get<Any?>(SharedPreferences::class, null, null)
            5, 6, 7, 8, 9 -> fragment
            else -> throw IllegalStateException("No provider for kind $kind")
        }
    }
}
