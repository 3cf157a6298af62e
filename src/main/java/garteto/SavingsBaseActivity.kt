package garteto

import android.content.Intent
import android.view.Menu
import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpcnew.api.DrugDetails
import com.ixrilix.modules.dpcnew.api.SavingsOpportunityList
import com.ixrilix.modules.savings.views.activities.SavingComparisonActivity
import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class SavingsBaseActivity : BaseActivity() {
    private val colorPalette: StateHolder2 by inject()
    val savingsViewModel: SavingsViewModel by viewModel()
    /** The savings view model, as the dashboard's refresh names it. */
    val viewModel: SavingsViewModel get() = savingsViewModel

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
     * Opens the comparison of the tapped savings group's first drug: the group's saving option,
     * the drug as filled then its cheaper options, and the postal code of the last purchase (else
     * the member's own), as the savings list's rows open it.
     */
    fun getPricing(group: Any) {
        val savings = group as SavingsOpportunityList
        val drug = savings.data.firstOrNull() ?: return
        BaseActivity.trackEvent(this, "view_details", null, "SAVINGS OPPORTUNITIES SCREEN", 2)
        val intent = Intent(this, SavingComparisonActivity::class.java)
        val savingsData = ArrayList<DrugDetails>()
        drug.currentDrug?.let { savingsData.add(it) }
        drug.drugDetailsOldStructureList?.let { savingsData.addAll(it) }
        val preferences = CoroutineLauncher.getPreferences()
        intent.putExtra("SavingOption", savings.savingsIndex)
        intent.putExtra("ADDRESS", preferences.getString("lastPurchasedPostalCode", null) ?: preferences.getString("member_postal_code", ""))
        intent.putExtra("CurrentDrugInfo", drug.currentDrug)
        intent.putExtra("SavingsData", savingsData)
        intent.putExtra("DrugName", drug.currentDrug?.brandName ?: getString(R.string.na_only))
        startActivityForResult(intent, 206)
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
        val result = setupObservers()
        // The dashboard then shows the groups the load kept.
        if (this is SavingsDashboardActivity) SavingsRefreshCoroutine(this, 0).refresh()
        return result
    }

    /** The lookup of the signed-in user's names. */
    fun accountManagerGetMyUser(): UserLookupTask? = UserLookupTask(userData, lifecycleScope)
}
