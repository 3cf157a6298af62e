package garteto

import android.content.Intent
import android.view.Menu
import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpcnew.api.SavingCalListData
import com.ixrilix.modules.savings.views.activities.SavingComparisonActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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

    /**
     * Opens the comparison of the tapped savings group: its saving option, its current drug and
     * its first saving drug.
     */
    fun getPricing(group: Any) {
        val savings = group as SavingCalListData
        BaseActivity.trackEvent(this, "view_details", null, "SAVINGS OPPORTUNITIES SCREEN", 2)
        val intent = Intent(this, SavingComparisonActivity::class.java)
        intent.putExtra("SavingOption", savings.header.groupIndex)
        intent.putExtra("CurrentDrugInfo", savings.currentDrug)
        intent.putExtra("SavingsDrugInfo", savings.data.firstOrNull())
        intent.putExtra("DrugName", savings.currentDrug?.brandName)
        startActivity(intent)
    }

    /**
     * The self lookup's values, each read from the stored profile on the IO dispatcher: master
     * person id, full name, date of birth, client account code (the group number) and member id.
     */
    fun selfLookupParam(): List<Deferred<String?>> {
        val profile = userData.sharedPreferenceLayer.profile
        return listOf(
            ProfileFields.masterPersonId,
            ProfileFields.fullName,
            ProfileFields.dateOfBirth,
            ProfileFields.clientAccountCode,
            ProfileFields.memberId
        ).map { key -> lifecycleScope.async(Dispatchers.IO) { profile.get(key) as String? } }
    }

    /**
     * Loads the savings for the member the self lookup found; the name is shown as the user name.
     * The savings request names the member by the signed-in profile (its headers), so the birth
     * date, group number and lookup id are not sent.
     */
    suspend fun loadSavings(nameParams: String?, dobParams: String?, groupNumberParams: String?, lookupIdParams: String?): Any? {
        savingsViewModel.username = nameParams
        return setupObservers()
    }

    /** The lookup of the signed-in user's names. */
    fun accountManagerGetMyUser(): UserLookupTask? = UserLookupTask(userData, lifecycleScope)
}
