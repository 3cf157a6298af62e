package garteto

import androidx.fragment.app.Fragment

/**
 * DrugRequestHandler's lazy values, by kind: 0 the profile settings (StateHolder2) from the
 * fragment's Koin scope; 1, 2 and 3 the host activity, the owner whose store keeps the shared
 * view models ViewModelLazyFactory resolves.
 */
class FragmentProducer(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> CoroutineUtils.scopeOf(fragment).get<Any?>(StateHolder2::class, null, null)
            else -> fragment.requireActivity()
        }
    }
}
