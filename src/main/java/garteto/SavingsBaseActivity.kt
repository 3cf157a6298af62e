package garteto

import android.view.Menu
import com.ixrilix.cpp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class SavingsBaseActivity : BaseActivity() {
    private val colorPalette: StateHolder2 by inject()
    val savingsViewModel: SavingsViewModel by viewModel()

    final override fun getToolbarTitle(): String = getString(R.string.head_savings)

    final override fun getLayoutResId(): Int = R.layout.savings_dashboard

    override fun initViews() {
        val binding = rootBinding as SavingsDashboardBinding
        savingsViewModel
        setToolbarTitle("SAVINGS OPPORTUNITIES SCREEN")

        val drawable = getDrawable(R.drawable.ic_check_circle_green)
        // Drawables loaded from one resource share state, so mutate keeps this tint from changing
        // other uses.
        drawable?.mutate()
        drawable?.setTint((colorPalette as SettingsRepository).getLightColor())
        (rootBinding as SavingsDashboardBinding).layoutIn3.imageCheck.setImageDrawable(drawable)
    }

    final override fun initData() {

    }

    final override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.apply {
            // These items are hidden on this screen, and returning true still shows the rest of
            // the menu.
            findItem(R.id.action_share)?.isVisible = false
            findItem(R.id.action_cart)?.isVisible = false
            findItem(R.id.action_notification)?.isVisible = false
        }

        return true
    }

    suspend fun setupObservers(): Any? {
        var result: Any? = null
        // The load runs on the IO dispatcher, and its result is returned in the caller's context.
        withContext(Dispatchers.IO) {
            result = savingsViewModel.loadSavings()
        }
        return result
    }
}
