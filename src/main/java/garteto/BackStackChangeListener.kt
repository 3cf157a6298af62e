package garteto

import androidx.fragment.app.FragmentManager
import com.ixrilix.cpp.R

/**
 * Back stack listener the fragment-container activities add to their own fragment manager. The
 * kind names the adding activity (0 refill, 1 drug info, 2 order list, 3 pharmacy price search);
 * every kind does the same: after a push or pop, the fragment now shown in the container is
 * resumed again so it redraws what may have changed while it was covered.
 */
class BackStackChangeListener(
    val kind: Int,
    private val fragmentManager: FragmentManager
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        val currentFragment = fragmentManager.findFragmentById(R.id.home_frag_container)
        if (currentFragment != null && currentFragment.isAdded) {
            currentFragment.onResume()
        }
    }
}
