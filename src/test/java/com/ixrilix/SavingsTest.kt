/*
 * Tests savings as a signed-in member reaches them, against a local BackendStub started before
 * each test and stopped after it. The first test opens the dashboard's savings widget and reads
 * the opportunity groups. It then opens a group's comparison and follows the cheaper option into a
 * prescription request carrying the priced drug. The second test searches a drug by name and ZIP
 * code, opens the result's savings tab and changes pharmacy through a ZIP search. The picked
 * pharmacy is passed back by hand from the result screen to the search screen and from there to
 * home, and the savings tab then shows it. Every screen is built with Robolectric from the intent
 * its predecessor started.
 */
package com.ixrilix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dashboard.views.component.DashboardSavingsWidget
import com.ixrilix.modules.dpc.api.LocatedDrug
import com.ixrilix.modules.dpcnew.ui.savings.SavingsMoreInfoActivity
import com.ixrilix.modules.dpcnew.api.SavingsOpportunityList
import com.ixrilix.modules.dpcnew.ui.savings.changepharmacy.CPResultActivity
import com.ixrilix.modules.dpcnew.ui.savings.changepharmacy.CPSearchActivity
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import com.ixrilix.modules.savings.views.activities.SavingComparisonActivity
import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity
import garteto.ActivitySavingsComparisonBinding
import garteto.DrugRequestHandler
import garteto.FutureBenefitsTabsBinding
import garteto.SearchFragment
import garteto.PharmacyListFragment
import garteto.ZipSearchFragment
import garteto.SavingsDashboardBinding
import garteto.SavingsPharmacyView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.BackendStub

/** The member's savings opportunities and a cheaper option acted on, as a signed-in member reaches them. */
@RunWith(RobolectricTestRunner::class)
class SavingsTest {
    @Before
    fun start() {
        // The stub's returned value is used as the port of the URL the app reads from backend.url.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Stops the global Koin context so the next test's application can start Koin again.
        GlobalContext.stopKoin()
    }

    @Test
    fun savingsCardListsTheMembersSavingsAndACheaperOptionIsRequested() {
        val home = signedInHome()
        // single() fails when the dashboard holds no savings widget or more than one, so exactly
        // one is required.
        views(home.window.decorView).filterIsInstance<DashboardSavingsWidget>().single().performClick()
        val savings = Robolectric.buildActivity(SavingsDashboardActivity::class.java, started(home)).setup().get()
        settle(20)
        // The member's claims priced against cheaper options: a 90-day fill of lisinopril, simvastatin for
        // atorvastatin, and cheaper pharmacies for both; the claims with no cheaper option are not listed.
        val groups = savings.savingsGroups.map { it as SavingsOpportunityList }
        // Each title carries its group's item count, for example two pharmacy options give Change
        // Your Pharmacy (2).
        assertEquals(listOf("Days Supply (1)", "Similar Drugs (1)", "Change Your Pharmacy (2)"), groups.map { it.title })
        assertEquals(listOf("LISINOPRIL"), groups[0].data.map { it.currentDrug?.brandName })

        val list = (savings.rootBinding as SavingsDashboardBinding).savingsList
        // The group's view is built straight from the adapter and clicked, so group 0, Days
        // Supply, opens its comparison without scrolling the list.
        savings.adapter.getGroupView(0, false, null, list).performClick()
        val comparison = Robolectric.buildActivity(SavingComparisonActivity::class.java, started(savings)).setup().get()
        settle(2)
        val cards = (comparison.rootBinding as ActivitySavingsComparisonBinding).container
        // Two cards are expected; the second, at index 1, holds the cheaper option and its button.
        assertEquals(2, cards.childCount)
        val option = (cards.getChildAt(1) as SavingsPharmacyView).findViewById<android.widget.TextView>(R.id.button)
        assertEquals(View.VISIBLE, option.visibility)
        option.performClick()
        val request = started(comparison)
        assertEquals(RequestPrescriptionActivity::class.java.name, request.component!!.className)
        val drug = request.getParcelableExtra<LocatedDrug>("LOCATED_DRUG")!!
        // The list is compared element by element, so quantity must be the Double 90.0 and
        // daysSupply the Int 90.
        assertEquals(listOf("LISINOPRIL", 90.0, 90), listOf(drug.brandName, drug.quantity, drug.daysSupply))
        // The button still reads the request label after the click, so the click does not change
        // its text.
        assertEquals(comparison.getString(R.string.request_rx_btn), option.text.toString())

        comparison.findViewById<View>(R.id.more_info).performClick()
        val info = Robolectric.buildActivity(SavingsMoreInfoActivity::class.java, started(comparison)).setup().get()
        // The more-info text matches the group that was opened, here the days-supply description.
        assertEquals(info.getString(R.string.days_supply_description), info.rootBinding.primaryText.text.toString())

        // The similar drug's comparison says what to change.
        savings.adapter.getGroupView(1, false, null, list).performClick()
        val similar = Robolectric.buildActivity(SavingComparisonActivity::class.java, started(savings)).setup().get()
        // Group 1 is Similar Drugs, and its comparison's subtitle changes to match.
        assertEquals("Save by changing to a similar drug", (similar.rootBinding as ActivitySavingsComparisonBinding).subTitle.text.toString())
    }

    /**
     * instrumentedPackages makes Robolectric instrument the maps model package, since shadows only
     * reach instrumented classes.
     */
    @Test
    @Config(shadows = [PlaceGeocoder::class, MarkerIcons::class], instrumentedPackages = ["com.google.android.gms.maps.model"])
    fun changePharmacyByZipListsThePharmaciesAndReturnsThePickedOne() {
        val home = signedInHome()
        // The bottom tab's drug price search at 62701, then its savings tab.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_drug_price
        settle(5)
        val form = home.supportFragmentManager.findFragmentById(R.id.home_frag_container) as SearchFragment
        // The ZIP code goes into the secondary field first, then the typed prefix lip asks for
        // drug suggestions.
        form.binding.secondaryInput.text = "62701"
        form.binding.primaryInput.setText("lip")
        // After three real seconds, the loop below checks for the LIPITOR suggestion up to 50
        // times, settling once after each miss.
        Thread.sleep(3000)
        // singleOrNull gives null both when LIPITOR is missing and when it appears more than once,
        // so the !! below fails in either case.
        fun position() = (0 until form.suggestionAdapter.count).singleOrNull { (form.suggestionAdapter.items[it] as DrugRequestModel).name == "LIPITOR" }
        repeat(50) { if (position() == null) settle(1) }
        // The item-click listener is called directly with the suggestion's position; the parent
        // and view arguments are left null.
        form.binding.primaryInput.onItemClickListener.onItemClick(null, null, position()!!, 0)
        settle(30)
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_frag_container) as DrugRequestHandler
        (tabs.binding as FutureBenefitsTabsBinding).viewPager.currentItem = 2
        settle(5)
        // Page 2 of the pager is the savings tab; mySavings() must return it once that page is
        // current.
        val savingsTab = tabs.pagerAdapter.mySavings()!!
        // The tab's search card names the searched drug.
        assertEquals("LIPITOR - 20 MG TABLET", savingsTab.binding.searchCard.binding.drugNameView.text.toString())
        val widget = savingsTab.binding.savingsWidget
        // The pharmacy widget stays hidden until a pharmacy is picked; the check further down
        // expects it visible.
        assertEquals(View.GONE, widget.binding.root.visibility)
        widget.findViewById<View>(R.id.tv_change_pharmacy).performClick()
        // This intent is kept so the search's result can later be delivered back to home against
        // it.
        val change = started(home)
        val search = Robolectric.buildActivity(CPSearchActivity::class.java, change).setup().get()
        val zip = search.supportFragmentManager.findFragmentById(R.id.home_frag_container) as ZipSearchFragment
        // Holds the intent that the latest rows() call started, needed to deliver the result
        // screen's answer back to the search screen.
        var asked: Intent? = null
        // Enters a ZIP code, fires GO on the drug-name field and builds the result screen from the
        // intent that started. It returns that screen and the texts of the list's laid-out rows,
        // not every adapter item.
        fun rows(zipcode: String): Pair<CPResultActivity, List<String>> {
            zip.binding.edtZipcode.setText(zipcode)
            zip.binding.edtDrugName.onEditorAction(EditorInfo.IME_ACTION_GO)
            asked = started(search)
            val results = Robolectric.buildActivity(CPResultActivity::class.java, asked).setup().get()
            settle(15)
            val list = (results.supportFragmentManager.findFragmentById(R.id.home_frag_container) as PharmacyListFragment).binding.recyclerView
            return results to (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.date_view).text.toString() }
        }
        // A zip the stand-in cannot place lists nothing.
        assertEquals(emptyList<String>(), rows("00000").second)
        val (results, names) = rows("62701")
        // The savings tab's change names no kind, so the mail-order pharmacies are searched (PharmacyFetchCoroutine).
        assertEquals(listOf("PRAIRIE HEALTH PHARMACY"), names)

        val list = (results.supportFragmentManager.findFragmentById(R.id.home_frag_container) as PharmacyListFragment).binding.recyclerView
        // The mail order pharmacy's row links to its site.
        assertEquals("https://www.prairiehealth.example/mail-order", list.getChildAt(0).findViewById<TextView>(R.id.tv_mail_order_link_title).text.toString())
        // Tapping the row finishes the result screen with the pick as its result.
        list.getChildAt(0).findViewById<View>(R.id.container).performClick()
        assertEquals(true, results.isFinishing)
        // The results are passed up by hand, first from the result screen to the search, which
        // then also finishes.
        shadowOf(search).receiveResult(asked, shadowOf(results).resultCode, shadowOf(results).resultIntent)
        assertEquals(true, search.isFinishing)
        // The picked pharmacy comes back to the savings tab, whose pharmacy widget now shows it.
        shadowOf(home).receiveResult(change, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        settle(20)
        assertEquals(View.VISIBLE, widget.binding.root.visibility)
        // The widget shows the picked pharmacy's name followed by a star.
        assertEquals("PRAIRIE HEALTH PHARMACY ★", widget.findViewById<TextView>(R.id.tv_pharmacy_name).text.toString())
        // The pick's savings (drugalternatepricing) are the tab's list; its group's tap opens change pharmacy again.
        val options = savingsTab.binding.expandableList
        assertEquals("Similar Drugs (1)", options.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        // Clicking the first group starts a new screen whose from extra names the mail-order
        // pharmacies.
        options.performItemClick(options.getChildAt(0), 0, 0)
        assertEquals("MAIL ORDER PHARMACIES", started(home).getStringExtra("from"))
    }

    /**
     * Lists v and then every descendant, depth first, so filterIsInstance can find a widget
     * anywhere under the window.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
