/*
 * Exercises, under Robolectric against a BackendStub server, several parts of the app. These are
 * the vaccines reached from the home drawer; the vaccine detail's prices, sort sheet, map, video
 * and quantity dialog; a prior authorization requested from a price list; and the medical info
 * editor under Manage profile. Most tests start from signedInHome and reach a screen through the
 * drawer, then build each activity from the intent the previous one started. One test edits the
 * server's in-memory store directly to change what the next sign-in loads, and two tests call
 * VaccineViewModel and MedicalInfoAdapter with no screen. The private laidOut helper gives a
 * RecyclerView a fixed size so its rows exist and can be clicked.
 */
package com.ixrilix

import android.view.View
import android.widget.ExpandableListView
import androidx.core.view.GravityCompat
import com.ixrilix.cpp.R
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.ui.main.VaccineMainActivity
import android.widget.VideoView
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.vaccine.ui.details.VaccineDetailActivity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem
import com.ixrilix.modules.medicalinfo.ui.overview.MedicalInfoOverviewActivity
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoWidget
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity
import garteto.MedicalInfoBinding
import garteto.MedicalInfoFragment
import garteto.MedicalInfoAdapter
import garteto.MedicalInfoItemAction
import garteto.MedicalInfoItemBinding
import garteto.ViewTypeFactory
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.app.Activity
import garteto.DpcQuantityDialogFragment
import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity
import garteto.ActivityPriorAuthDetailsBinding
import garteto.PrescriptionTabsFragment
import garteto.PriorAuthFragment
import garteto.DpcAndVaccineAdapter
import garteto.DrugPriceAdapter
import garteto.VaccineDetailFragment
import garteto.VaccineVideoBottomSheet
import org.robolectric.Shadows.shadowOf
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.VaccineMainFragment
import garteto.VaccineRecommendedFragment2
import garteto.VaccineSortByFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineMedia
import garteto.VaccineViewModel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import stubs.BackendStub

/** The drawer's vaccines: the member's recommended vaccines from the stand-in (the flu shot was filled, so it is not). */
@RunWith(RobolectricTestRunner::class)
class VaccinesTest {
    @Before
    fun start() {
        // No backend field is kept here; the URL goes only into the property the app reads.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Stopped in teardown so the next test's Application starts a fresh Koin context.
        GlobalContext.stopKoin()
    }

    @Test
    fun theDrawersVaccinesListTheMembersRecommendedVaccines() {
        val home = signedInHome()
        (home.rootBinding as DrawerLayoutBinding).drawerLayout.openDrawer(GravityCompat.START, false)
        // The drawer is opened without animation and then settled, so its menu fragment is
        // attached before it is looked up by tag.
        settle(5)
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        // Group and child are found by the app's own string resources; if a label is missing,
        // indexOf gives -1 and the lookups below throw.
        val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
        val group = groups.indexOf(home.getString(R.string.h_group_my_prescriptions))
        val child = drawer.drawerAdapterModel!!.drawerListChild!![groups[group]]!!.indexOf(home.getString(R.string.h_child_my_prescriptions_vaccines))
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        // The group must be expanded before its child rows have flat positions.
        list.expandGroup(group)
        settle(2)
        // getPackedPositionForChild packs the group and child into one long value, and
        // getFlatListPosition turns it into a row index that counts group headers and expanded
        // children.
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
        // getChildAt takes an index among the views on screen, hence the subtraction of
        // firstVisiblePosition; if that row has no view, the list itself is passed as the clicked
        // view.
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
        val next = started(home)
        assertEquals(VaccineMainActivity::class.java.name, next.component!!.className)

        val vaccines = Robolectric.buildActivity(VaccineMainActivity::class.java, next).setup().get()
        settle(10)
        // The main fragment is looked up with its class name as the tag, and the recommended page
        // is one of its child fragments.
        val main = vaccines.supportFragmentManager.findFragmentByTag(VaccineMainFragment::class.java.name) as VaccineMainFragment
        val page = main.childFragmentManager.fragments.filterIsInstance<VaccineRecommendedFragment2>().single()
        assertEquals(View.VISIBLE, page.binding.recyclerView.visibility)
        val shown = (page.binding.recyclerView.adapter as DpcAndVaccineAdapter).currentList
        // Each row is cast to VaccineAdapterModel, and the names must be exactly the one vaccine
        // expected.
        assertEquals(listOf("Shingles vaccine"), shown.map { (it as VaccineAdapterModel).vaccineConfig!!.vaccineName })

        // The row's card opens the vaccine's detail: the seed pharmacies' prices for its NDC, cheapest first.
        val row = laidOut(page.binding.recyclerView).getChildAt(0)
        // Row 0 exists only because laidOut measured and laid out the list first.
        row.findViewById<View>(R.id.card_layout).performClick()
        val opened = started(vaccines)
        val detail = Robolectric.buildActivity(VaccineDetailActivity::class.java, opened).setup().get()
        settle(15)
        val fragment = detail.supportFragmentManager.findFragmentByTag(VaccineDetailFragment::class.java.name) as VaccineDetailFragment
        // Local helper: the adapter's current rows, each cast to DrugPriceRow; a row of another
        // type fails the test.
        fun shown(list: RecyclerView) = (list.adapter as DrugPriceAdapter).currentList.map { it as DrugPriceRow }
        val preferred = shown(fragment.binding.rvPreferredList)
        assertEquals(listOf("MAIN STREET PHARMACY", "PRAIRIE HEALTH PHARMACY"), preferred.map { it.pharmacyLocateResult!!.pharmacyIdentity!!.pharmacyName })
        assertEquals(listOf("CAPITOL DRUG"), shown(fragment.binding.pharmacyList).map { it.pharmacyLocateResult!!.pharmacyIdentity!!.pharmacyName })
        val pay = preferred.map { it.pricingInformation!!.memberCost!!.patientPayAmount!! }
        // Comparing the pay amounts with their sorted copy checks ascending order: for example
        // [10.0, 12.5] passes, but [12.5, 10.0] does not.
        assertEquals(pay.sorted(), pay)

        // Its sort text opens the sort sheet (distance picked); picking price lays the prices out by price.
        fragment.binding.sortByText.performClick()
        settle(3)
        val sortBy = detail.supportFragmentManager.findFragmentByTag("VaccineSortBYFragment") as VaccineSortByFragment
        val options = laidOut(sortBy.binding!!.recyclerView)
        // Row 1's selected indicator is visible at first; tapping row 0's title then changes the
        // choice.
        assertEquals(View.VISIBLE, options.getChildAt(1).findViewById<View>(R.id.selected_indicator).visibility)
        options.getChildAt(0).findViewById<View>(R.id.title_view).performClick()
        settle(3)
        assertEquals("PRICE", fragment.binding.sortByText.text.toString())
        // After the pick, the request stored in the fragment's price response carries sort_price.
        assertEquals("sort_price", fragment.drugPriceResponse!!.data!!.locatedDrug!!.reqSort)

        // Its image plays the vaccine's video (Robolectric's VideoView shadow stands in for the player).
        fragment.binding.vaccineDetail.imageParent.performClick()
        settle(3)
        // The video sheet is a child of the detail fragment, not of the activity, and single()
        // requires exactly one.
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<VaccineVideoBottomSheet>().single()
        val video = sheet.requireView().findViewById<VideoView>(R.id.video_view)
        // The shadow reports the URI that was set on the VideoView.
        assertEquals("https://docs.example/vaccines/shingles.mp4", shadowOf(video).videoURIString)

        // The row's actions page: its collapse arrow shows the card again; mark as taken asks to confirm.
        val actions = laidOut(row.findViewById(R.id.recycler_view))
        // The actions list is scrolled to page 1 and laid out again before findViewByPosition,
        // which returns null for a position that has not been laid out.
        actions.scrollToPosition(1)
        laidOut(actions).layoutManager!!.findViewByPosition(1)!!.findViewById<View>(R.id.collapse_button).performClick()
        settle(3)
        // After collapse, position 0 must be the first completely visible page again.
        assertEquals(0, (laidOut(actions).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
        actions.scrollToPosition(1)
        laidOut(actions).layoutManager!!.findViewByPosition(1)!!.findViewById<View>(R.id.primary_button).performClick()
        settle(3)
        // The last AlertDialog in the shown list is taken, since dialogs shown earlier stay in
        // that list.
        val confirm = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        assertEquals(vaccines.getString(R.string.mark_as_taken_dialog_msg), confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Confirmed, the tapped vaccine is recorded as taken: the screen opened again recommends nothing.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(15)
        // The vaccines screen is built again from the same drawer intent, so it loads again after
        // the change.
        val again = Robolectric.buildActivity(VaccineMainActivity::class.java, next).setup().get()
        settle(10)
        val mainAgain = again.supportFragmentManager.findFragmentByTag(VaccineMainFragment::class.java.name) as VaccineMainFragment
        val pageAgain = mainAgain.childFragmentManager.fragments.filterIsInstance<VaccineRecommendedFragment2>().single()
        assertEquals(again.getString(R.string.no_recommended_vaccine), pageAgain.binding.titleView.text.toString())
        // A VaccineViewModel built with four null arguments must load the same adapter list that
        // the application instance holds.
        assertEquals(VaccineViewModel(vaccines.application, null, null, null, null).loadAdapterList(), IxriLix.instance.vaccineAdapterList)
    }

    @Test
    fun aVaccineRecordedTakenSinceTheLastSignInIsNoLongerRecommended() {
        // The first sign-in fills the server's store for the member before it is edited below.
        signedInHome()
        val alex = BackendStub.store!!.members["alex.rivera"]!!
        // The edit is made while holding the list's monitor, so it does not interleave with other
        // code that synchronizes on the same list.
        synchronized(alex.vaccines) {
            // replaceAll swaps only the matching entry for a copy with isTaken set to 1, since
            // adding a pair to a map returns a new map; every other entry is kept as it is.
            alex.vaccines.replaceAll { if (it["vaccineName"] == JsonPrimitive("Shingles vaccine")) JsonObject(it + ("isTaken" to JsonPrimitive(1))) else it }
        }
        // The second sign-in is the one expected to see the edited store.
        val home = signedInHome()
        drawerChild(home, R.string.h_group_my_prescriptions, R.string.h_child_my_prescriptions_vaccines)
        val vaccines = Robolectric.buildActivity(VaccineMainActivity::class.java, started(home)).setup().get()
        settle(10)
        val main = vaccines.supportFragmentManager.findFragmentByTag(VaccineMainFragment::class.java.name) as VaccineMainFragment
        val page = main.childFragmentManager.fragments.filterIsInstance<VaccineRecommendedFragment2>().single()
        assertEquals(vaccines.getString(R.string.no_recommended_vaccine), page.binding.titleView.text.toString())
    }

    @Test
    fun anUnnamedMediaItemPastTheStoredConfigsIsSkipped() {
        // One stored config, with entityId 1 and marked recommended and visible.
        VaccineViewModel.saveVaccineConfigs(listOf(VaccineConfig(vaccineName = "Flu shot", entityId = 1, isDeleted = 0, vaccineDetailId = 1,
            isRecommended = 1, isPastRecommended = 0, isTaken = 0, isClaimVerified = 0, isVaccineVisible = 1)))
        // Two empty VaccineMedia items are passed against that one config; only one model must
        // come out.
        val models = VaccineViewModel(RuntimeEnvironment.getApplication(), null, null, null, null).buildAdapterModels(listOf(VaccineMedia(), VaccineMedia()))
        assertEquals(1, models.size)
    }

    @Test
    fun theDetailsMarkAsTakenClosesItWithTheVaccineTakenAndItsIDontNeedItCanBeCancelled() {
        // Destructures the activity and fragment returned by vaccineDetail.
        val (detail, fragment) = vaccineDetail()
        // I don't need it, tapped by mistake, is cancelled: the detail stays open.
        fragment.binding.vaccineDetail.iDontNeedIt.performClick()
        settle(3)
        val notNeeded = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        // The message is compared as a literal, quotes included, not through a string resource.
        assertEquals("This vaccine will be removed from here. You can find it in \"Past Recommendations\"", notNeeded.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button closes the dialog, and the activity must not be finishing
        // afterwards.
        notNeeded.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        settle(2)
        assertFalse(notNeeded.isShowing)
        assertFalse(detail.isFinishing)

        // Mark as taken asks to confirm; confirmed, the detail closes with the vaccine's codes taken.
        fragment.binding.vaccineDetail.markAsTaken.performClick()
        settle(3)
        val confirm = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        assertEquals(detail.getString(R.string.mark_as_taken_dialog_msg), confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(2)
        // Confirming finishes the detail with RESULT_OK; the type and ndcCodes extras are then
        // read from the result intent.
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertEquals("taken", shadowOf(detail).resultIntent.getStringExtra("type"))
        assertEquals("58160082311", shadowOf(detail).resultIntent.getStringExtra("ndcCodes"))
    }

    @Test
    fun theDetailsQuantityDialogPricesTheVaccineAgainForTheQuantityTyped() {
        val (detail, fragment) = vaccineDetail()
        // Local helper: read again on each call, so it reflects any new pricing; the first
        // preferred row's patient pay.
        fun firstPay() = (fragment.binding.rvPreferredList.adapter as DrugPriceAdapter).currentList.map { it as DrugPriceRow }
            .first().pricingInformation!!.memberCost!!.patientPayAmount
        // 36.7 before the change and 72.7 after it, both compared as exact Double values.
        assertEquals(36.7, firstPay())
        fragment.binding.cardDaySupplyQuantity.binding.footer.quantityHolder.container.performClick()
        settle(3)
        // The quantity dialog is found by its fragment tag, and its AlertDialog is reached through
        // the fragment's dialog.
        val dialog = detail.supportFragmentManager.findFragmentByTag("qsds_dialog_fragment_tag") as DpcQuantityDialogFragment
        val shown = dialog.dialog as AlertDialog
        // OK with the quantity erased asks for a valid one and keeps the dialog open.
        dialog.mBinding!!.searchField.setText("")
        // OK with an empty field is refused with the enter_valid_quantity toast, and the dialog
        // stays showing.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(detail.getString(R.string.enter_valid_quantity), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        assertTrue(shown.isShowing)
        dialog.mBinding!!.searchField.setText("1")
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(15)
        // A delta of 0.0 means the card's quantity must be exactly 1.0.
        assertEquals(1.0, fragment.binding.cardDaySupplyQuantity.quantity!!, 0.0)
        assertEquals(72.7, firstPay())
    }

    @Test
    fun theDetailsMapButtonShowsTheMapAndTakesItAwayAgain() {
        val (_, fragment) = vaccineDetail()
        // The map starts hidden while its button is shown.
        assertEquals(View.GONE, fragment.binding.clRootMap.visibility)
        assertTrue(fragment.binding.ivMap.isShown)
        // Each tap on the button toggles the map container between GONE and VISIBLE; this is
        // checked twice.
        fragment.binding.ivMap.performClick()
        assertEquals(View.VISIBLE, fragment.binding.clRootMap.visibility)
        fragment.binding.ivMap.performClick()
        assertEquals(View.GONE, fragment.binding.clRootMap.visibility)
    }

    @Test
    fun theMapShownWhenThePricesAreSortedGivesWayToTheListAndItsButtonShowsItAgain() {
        val (detail, fragment) = vaccineDetail()
        // The map is shown before the sort, so the sort's effect on it can be seen.
        fragment.binding.ivMap.performClick()
        assertEquals(View.VISIBLE, fragment.binding.clRootMap.visibility)
        // Price picked on the sort sheet redraws the prices as a list; the map button then shows the map again.
        fragment.binding.sortByText.performClick()
        settle(3)
        val sortBy = detail.supportFragmentManager.findFragmentByTag("VaccineSortBYFragment") as VaccineSortByFragment
        // Row 0 of the laid-out sort options is tapped, as in the first test.
        laidOut(sortBy.binding!!.recyclerView).getChildAt(0).findViewById<View>(R.id.title_view).performClick()
        settle(3)
        // After the new sort the map is hidden again, and the button brings it back.
        assertEquals(View.GONE, fragment.binding.clRootMap.visibility)
        fragment.binding.ivMap.performClick()
        assertEquals(View.VISIBLE, fragment.binding.clRootMap.visibility)
    }

    /** The drawer's vaccines, its recommended row's card: the vaccine's detail, its prices loaded. */
    private fun vaccineDetail(): Pair<VaccineDetailActivity, VaccineDetailFragment> {
        // A fresh sign-in for each caller, followed by the drawer's vaccines entry.
        val home = signedInHome()
        drawerChild(home, R.string.h_group_my_prescriptions, R.string.h_child_my_prescriptions_vaccines)
        val vaccines = Robolectric.buildActivity(VaccineMainActivity::class.java, started(home)).setup().get()
        settle(10)
        val main = vaccines.supportFragmentManager.findFragmentByTag(VaccineMainFragment::class.java.name) as VaccineMainFragment
        val page = main.childFragmentManager.fragments.filterIsInstance<VaccineRecommendedFragment2>().single()
        // Row 0's card starts the detail activity that is built next.
        laidOut(page.binding.recyclerView).getChildAt(0).findViewById<View>(R.id.card_layout).performClick()
        val detail = Robolectric.buildActivity(VaccineDetailActivity::class.java, started(vaccines)).setup().get()
        settle(15)
        // The detail fragment is looked up with its class name as the tag, and the cast fails if
        // it is missing.
        return detail to detail.supportFragmentManager.findFragmentByTag(VaccineDetailFragment::class.java.name) as VaccineDetailFragment
    }

    @Test
    @Config(shadows = [PlaceGeocoder::class, MarkerIcons::class], instrumentedPackages = ["com.google.android.gms.maps.model"])
    fun aPriorAuthorizationRequestedFromThePriceListJoinsTheDrawersListWhichOpensItsDetail() {
        // Only this test adds the geocoder and marker shadows and instruments the maps model
        // package, through its own Config.
        val home = signedInHome()
        // The request, from the price list's button for the drug priced: no search without the prescriber's name.
        price(home, "62701", "lip", "LIPITOR").binding.listAdapter.actionButton.performClick()
        val request = Robolectric.buildActivity(RequestPriorAuthComposeActivity::class.java, started(home)).setup().get()
        settle(5)
        // Local helper: the first node whose label matches and that has a click action, so plain
        // text with the same label is skipped.
        fun button(text: String) = nodes(request).first { label(it) == text && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Next starts disabled, as the Disabled semantics property on its node shows.
        assertTrue(button(request.getString(R.string.next)).config.contains(SemanticsProperties.Disabled))
        for ((field, value) in listOf(R.string.please_enter_the_first_name to "Dana", R.string.please_enter_the_last_name to "Whitfield",
                R.string.please_enter_the_city to "Springfield", R.string.please_enter_the_state to "IL")) setText(request, request.getString(field), value)
        // Next is clicked after the four fields are filled, each one found by its string-resource
        // label.
        button(request.getString(R.string.next)).config[SemanticsActions.OnClick].action!!()
        settle(10)
        // The first radio button node in the results is picked through its click action.
        nodes(request).first { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }.config[SemanticsActions.OnClick].action!!()
        settle(2)
        // The submit button is matched by the upper-cased text of its string resource.
        button(request.getString(R.string.prescriber_info_submit).uppercase()).config[SemanticsActions.OnClick].action!!()
        settle(10)

        // The drawer's prior authorizations, newest first: the request for the priced drug (in review, entered today), the
        // dependent's one in review, the denied one (decided 10/25/2026) and the approved one (09/04/2026).
        drawerChild(home, R.string.h_group_my_prescriptions, R.string.h_child_my_prescriptions_prior_authorizations)
        (home.rootBinding as DrawerLayoutBinding).drawerLayout.closeDrawer(GravityCompat.START, false)
        // The drawer is closed without animation and settled before the tabs fragment is looked
        // up.
        settle(20)
        val tabs = home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment
        // The tabs' current page is cast to the prior authorization page.
        val page = tabs.currentFragment() as PriorAuthFragment
        val shown = page.adapter.priorAuthData!!.paSummaryInfo!!
        // Only the new request carries a physician; the three others have none.
        assertEquals(listOf("Dana Whitfield", null, null, null), shown.map { it.physicianDetail })
        assertEquals(listOf("LIPITOR 20 MG", "Albuterol HFA 90 MCG Inhaler", "Ozempic 1 MG/DOSE Pen", "Trulicity 0.75 MG/0.5ML Pen"), shown.map { it.labelName })
        // Local helper: clicks the row's pa_item in the laid-out list and builds the detail from
        // the intent that home started.
        fun details(row: Int): ActivityPriorAuthDetailsBinding {
            laidOut(page.binding.recyclerView).getChildAt(row).findViewById<View>(R.id.pa_item).performClick()
            val detail = Robolectric.buildActivity(PriorAuthDetailsActivity::class.java, started(home)).setup().get()
            settle(3)
            return detail.rootBinding as ActivityPriorAuthDetailsBinding
        }
        // Row 0 is the new request, so its detail shows the physician who was entered.
        assertEquals("Dana Whitfield", details(0).physicianView.text.toString())
        // The approved one's detail shows its decision date as the app writes dates.
        assertEquals("09/04/2026", details(3).stateDateValue.text.toString())
    }

    @Test
    fun manageProfilesMedicalInfoAddsAnAllergyAndAConditionWhichTheListsOnFileShowThen() {
        val home = signedInHome()
        // Manage profile is reached through the drawer's account group.
        drawerChild(home, R.string.h_group_account_information_and_settings, R.string.h_child_account_and_settings_manage_profile)
        val account = Robolectric.buildActivity(UserAccountActivity::class.java, started(home)).setup().get()
        settle(10)
        // Exactly one medical info fragment must be attached to the account screen.
        val medical = account.supportFragmentManager.fragments.filterIsInstance<MedicalInfoFragment>().single()
        val allergies = medical.requireView().findViewById<MedicalInfoWidget>(R.id.widget_allergy)
        val conditions = medical.requireView().findViewById<MedicalInfoWidget>(R.id.widget_health_condition)
        // The lists on file start with one allergy and one condition.
        assertEquals(listOf("Penicillin"), allergies.oldMedicalList.map { it.allergyDesc })
        assertEquals(listOf("Hypertension"), conditions.oldMedicalList.map { it.diseaseDesc })

        // Each widget looks the typed text up and adds the suggestion picked; one on file already is refused, one added
        // by mistake is removed again.
        fun add(widget: MedicalInfoWidget, text: String, pick: String) {
            // add types the text, settles, picks the suggestion by its label, then taps the
            // widget's title to add it.
            val search = widget.binding.searchWidget
            search.binding.input.setText(text)
            settle(15)
            val found = search.suggestionAdapter!!.items!!.map { search.getItemText(it as MedicalInfoItem?) }
            // The click is fired with a null parent and view, at the position of the label in the
            // suggestion list; a missing label gives -1.
            search.binding.input.onItemClickListener.onItemClick(null, null, found.indexOf(pick), 0)
            widget.binding.titleView.performClick()
        }
        add(allergies, "pen", "Penicillin")
        // The allergy is already on file, so adding it again is refused with the already_added
        // toast.
        assertEquals(account.getString(R.string.already_added, "Penicillin"), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        add(allergies, "pea", "Peanuts")
        add(allergies, "pec", "Pecans")
        // The new allergies are in the order added, so row 1 is the second one; its action button
        // removes it and leaves only the first.
        laidOut(allergies.binding.listView).getChildAt(1).findViewById<View>(R.id.action_button).performClick()
        add(conditions, "diab", "Type 2 diabetes")
        // The new allergies list now holds only the one that was kept.
        assertEquals(listOf("Peanuts"), allergies.newMedicalList.map { it.allergyDesc })

        // Submit opens the overview, whose submit saves both; back on the tab, the lists on file show them.
        medical.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // Submit starts the overview, and the intent is kept so its result can be delivered back.
        val opened = started(account)
        val overview = Robolectric.buildActivity(MedicalInfoOverviewActivity::class.java, opened).setup().get()
        settle(3)
        (overview.rootBinding as MedicalInfoBinding).subtitle.performClick()
        settle(10)
        // The overview's subtitle acts as its submit, and the overview must then be finishing.
        assertTrue(overview.isFinishing)
        // The overview's result code and intent are handed back to the account screen, as the
        // system would do.
        shadowOf(account).receiveResult(opened, shadowOf(overview).resultCode, shadowOf(overview).resultIntent)
        settle(10)
        // The lists on file now hold the old items followed by the added ones.
        assertEquals(listOf("Penicillin", "Peanuts"), allergies.oldMedicalList.map { it.allergyDesc })
        assertEquals(listOf("Hypertension", "Type 2 diabetes"), conditions.oldMedicalList.map { it.diseaseDesc })
    }

    @Test
    fun aMedicalInfoRowBoundAgainToAnItemWithoutADescriptionShowsNoneOfThePreviousOnes() {
        val adapter = MedicalInfoAdapter(true, ViewTypeFactory(13), MedicalInfoItemAction(null, 1))
        // The adapter is used directly with a bare FrameLayout parent, with no screen involved.
        val row = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication())) as MedicalInfoItemBinding
        adapter.bind(row, MedicalInfoItem(allergyDesc = "Penicillin"), 0)
        assertEquals("Penicillin", row.description.text.toString())
        // Binding the same row again to an item with no description must clear the earlier text to
        // empty.
        adapter.bind(row, MedicalInfoItem(allergyRefNum = "A2"), 0)
        assertEquals("", row.description.text.toString())
    }

    /**
     * Measures the list to exactly 1080 by 1920 and lays it out at that size, so a RecyclerView in
     * an unmeasured test window creates its child views. It returns the same list, which allows
     * chained calls.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }
}
