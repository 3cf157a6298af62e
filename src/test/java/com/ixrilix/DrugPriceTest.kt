package com.ixrilix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.Attribute
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpcnew.ui.activities.GetPricingActivity
import com.ixrilix.modules.dpcnew.ui.filter.DpcFilterActivity
import com.ixrilix.modules.dpcnew.ui.localprice.DpcLocalPriceMapActivity
import com.ixrilix.modules.dpcnew.ui.overview.DpcOverviewActivity
import com.ixrilix.modules.dpcnew.widget.DpcItemWidget
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity
import com.ixrilix.modules.drugsearch.ui.prescription.PrescriptionActivity
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import garteto.DpcQuantityDialogFragment
import garteto.DrugAttributesFragment
import garteto.DrugDetailUiState
import garteto.DrugInteractionAddDrugFragment
import garteto.DrugPriceAdapter
import garteto.DrugPriceMapFragment
import garteto.DrugRequestHandler
import garteto.DrugSuggestionFragment
import garteto.FilterBinding
import garteto.FutureBenefitsTabsBinding
import garteto.LocalPriceFragment
import garteto.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.BackendStub

/** The bottom tab's drug price search (a drug priced at the pharmacies near a zip), and a drug's information. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class, MarkerIcons::class], instrumentedPackages = ["com.google.android.gms.maps.model"])
class DrugPriceTest {
    @Before
    fun start() {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        GlobalContext.stopKoin()
    }

    @Test
    fun aDrugPricedNearAZipListsThePharmaciesCheapestFirstAndAPickedDrugOpensItsInformation() {
        val home = signedInHome()
        skipWalkthrough(home)
        // A zip of no known place: the local price tab finds no pharmacy.
        val nowhere = price(home, "00000", "lip", "LIPITOR")
        assertEquals(View.VISIBLE, nowhere.binding.noResultWidget.visibility)
        val local = price(home, "62701", "lip", "LIPITOR")
        assertEquals(listOf("MAIN STREET PHARMACY" to 3.22, "PRAIRIE HEALTH PHARMACY" to 3.78, "CAPITOL DRUG" to 4.78),
            local.currentRows!!.map { it.pharmacyLocateResult!!.pharmacyIdentity!!.pharmacyName to it.pricingInformation!!.memberCost!!.patientPayAmount })

        // The drawer's drug information: a drug picked by name opens its attributes; a group's tap shows its text.
        drawerChild(home, R.string.h_group_my_prescriptions, R.string.h_child_my_prescriptions_drug_information)
        val info = Robolectric.buildActivity(DrugInteractionInfoActivity::class.java, started(home)).setup().get()
        settle(5)
        val lipitor = searchOnInformation(info, "lip")
        assertEquals(listOf("How to use", "Side effects", "Precautions", "image"), groups(lipitor))
        laidOut(lipitor.attributeList)
        lipitor.attributeList.performItemClick(lipitor.attributeList.getChildAt(0), 0, 0)
        laidOut(lipitor.attributeList)
        assertEquals("Take by mouth once daily, with or without food.",
            lipitor.attributeList.getChildAt(1).findViewById<TextView>(R.id.tv_drug_description).text.toString())
        // A second pick, a drug with no images, shows its own groups.
        val ozempic = searchOnInformation(info, "ozem")
        assertEquals("OZEMPIC (SEMAGLUTIDE)" to listOf("How to use"), ozempic.titleText.text.toString() to groups(ozempic))

        // A pick from my prescriptions is priced and opens that drug's attributes.
        info.supportFragmentManager.fragments.filterIsInstance<DrugInteractionAddDrugFragment>().single()
            .binding.addDrugComponent.mBinding.leftCard.performClick()
        val request = started(info)
        val list = Robolectric.buildActivity(PrescriptionActivity::class.java, request).setup().get()
        settle(5)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv_drug_name).text.startsWith("Lisinopril") }.performClick()
        list.findViewById<View>(R.id.check_button).performClick()
        settle(30)
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, shadowOf(list).resultIntent)
        settle(10)
        val lisinopril = attributes(info)
        assertEquals("LISINOPRIL (LISINOPRIL)" to listOf("How to use"), lisinopril.titleText.text.toString() to groups(lisinopril))
    }

    /** The information tab's "search a new drug": the first suggestion of the prefix picked; the attributes it opens. */
    private fun searchOnInformation(info: DrugInteractionInfoActivity, prefix: String): DrugDetailUiState {
        info.supportFragmentManager.fragments.filterIsInstance<DrugInteractionAddDrugFragment>().single()
            .binding.addDrugComponent.mBinding.rightCard.performClick()
        val request = started(info)
        val search = Robolectric.buildActivity(DrugSuggestionActivity::class.java, request).setup().get()
        settle(3)
        val field = search.supportFragmentManager.fragments.filterIsInstance<DrugSuggestionFragment>().single().binding.dropdown.autoCompleteText
        field.setText(prefix)
        repeat(50) { if (field.adapter.count == 0) settle(1) }
        field.onItemClickListener.onItemClick(null, null, 0, 0)
        settle(30)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
        settle(10)
        return attributes(info)
    }

    /** The drug attributes screen last opened. */
    private fun attributes(info: DrugInteractionInfoActivity) =
        (info.supportFragmentManager.findFragmentByTag(DrugAttributesFragment::class.java.name) as DrugAttributesFragment).binding as DrugDetailUiState

    private fun groups(shown: DrugDetailUiState): List<String?> =
        shown.attributeList.expandableListAdapter?.let { a -> (0 until a.groupCount).map { (a.getGroup(it) as Attribute).title } }.orEmpty()

    @Test
    fun aPricedDrugsMailOrderTabListsTheMailOrderPrice() {
        val home = signedInHome()
        price(home, "62701", "lip", "LIPITOR")
        val tabs = current(home) as DrugRequestHandler
        (tabs.binding as FutureBenefitsTabsBinding).viewPager.currentItem = 1
        settle(5)
        val rows = (tabs.pagerAdapter.mailOrderPrice()!!.binding.recyclerView.adapter as DrugPriceAdapter).currentList.map { it as DrugPriceRow }
        assertEquals(listOf("IXRILIX DIRECT" to 5.67),
            rows.map { it.pharmacyLocateResult!!.pharmacyIdentity!!.pharmacyName to it.pricingInformation!!.memberCost!!.patientPayAmount })

        // The price on its own screen, as a prescription's price check opens it: recreated (a rotation), it shows one price screen.
        val pricing = Robolectric.buildActivity(GetPricingActivity::class.java, Intent(home, GetPricingActivity::class.java)
            .putExtra("get_pricing", true).putExtra("zip_code", "62701")).setup()
        settle(10)
        pricing.recreate()
        settle(10)
        assertEquals(1, pricing.get().supportFragmentManager.fragments.count { it is DrugRequestHandler })
    }

    @Test
    fun aPriceCardOpensThePriceAtThatPharmacy() {
        val home = signedInHome()
        laidOut(price(home, "62701", "lip", "LIPITOR").binding.primaryList).filterIsInstance<DpcItemWidget>().first { it.visibility == View.VISIBLE }.binding.layoutContent.performClick()
        val overview = Robolectric.buildActivity(DpcOverviewActivity::class.java, started(home)).setup().get()
        settle(3)
        val card = views(overview.window.decorView).filterIsInstance<DpcItemWidget>().single().binding
        assertEquals(listOf("MAIN STREET PHARMACY ★", "$3.22"), listOf(card.tvPharmacyName.text.toString(), card.tvPharmacyPrice.text.toString()))
    }

    @Test
    fun aQuantityPickedFromThePriceAnswersChoicesRepricesThePharmacies() {
        val home = signedInHome()
        val local = price(home, "62701", "lip", "LIPITOR")
        // The quantity widget's refresh icon, of no state colour in its layout, keeps its own colours (no primary tint).
        assertNull(local.binding.listAdapter.quantityWidget.binding.refreshView.colorFilter)
        local.binding.header.quantityButton.performClick()
        settle(3)
        val quantities = local.childFragmentManager.findFragmentByTag("qsds_dialog_fragment_tag") as DpcQuantityDialogFragment
        val dialog = quantities.dialog as AlertDialog
        // The choices are the answer's drugPriceFilter quantities: one to three months of the drug.
        val choices = laidOut(quantities.mBinding!!.resultList).filterIsInstance<RadioButton>()
        assertEquals(listOf("30", "60", "90"), choices.map { it.text.toString() })
        choices[1].performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        local.binding.header.refreshButton.performClick()
        settle(20)
        // Alex's claim row keeps the first answer's 30-tablet price (DrugPriceCollector copies only the new table into the held answer).
        assertEquals(listOf("PRAIRIE HEALTH PHARMACY" to 3.78, "MAIN STREET PHARMACY" to 5.74), local.currentRows!!.take(2).map { it.pharmacyLocateResult!!.pharmacyIdentity!!.pharmacyName to it.pricingInformation!!.memberCost!!.patientPayAmount })
    }

    @Test
    fun aStrengthPickedOnTheFilterRepricesThePharmacies() {
        val home = signedInHome()
        val local = price(home, "62701", "lip", "LIPITOR")
        // The rows as listed, each followed by its same-priced locations: name, price, the member's current pharmacy.
        fun rows() = local.currentRows!!.flatMap { listOf(it) + it.moreLocation.orEmpty().filterNotNull() }
            .map { Triple(it.pharmacyLocateResult!!.pharmacyIdentity!!.pharmacyName, it.pricingInformation!!.memberCost!!.patientPayAmount, it.currentPharmacy == true) }
        // Alex's claim of the drug (June 2025) at PRAIRIE HEALTH PHARMACY: that pharmacy again, at its price, as his current one.
        assertEquals(listOf(Triple("MAIN STREET PHARMACY", 3.22, false), Triple("PRAIRIE HEALTH PHARMACY", 3.78, false),
            Triple("PRAIRIE HEALTH PHARMACY", 3.78, true), Triple("CAPITOL DRUG", 4.78, false)), rows())
        local.binding.header.filterButton.performClick()
        val request = started(home)
        val filter = Robolectric.buildActivity(DpcFilterActivity::class.java, request).setup().get()
        settle(3)
        // The strengths of the drug's form, from the answer's drugPriceFilter; the priced one is picked.
        val strengths = filter.dosageGroup!!.let { g -> (0 until g.childCount).map { g.getChildAt(it) as RadioButton } }
        assertEquals(listOf("20 MG" to true, "40 MG" to false), strengths.map { it.text.toString() to it.isChecked })
        val apply = (filter.binding as FilterBinding).applyButton
        // Picking the priced strength again leaves nothing to apply.
        strengths[1].performClick()
        strengths[0].performClick()
        assertFalse(apply.isEnabled)
        strengths[1].performClick()
        apply.performClick()
        settle(30)
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        settle(20)
        // 40 MG is another drug (NDC), of no claim: no current pharmacy row.
        assertEquals(listOf(Triple("MAIN STREET PHARMACY", 4.9, false), Triple("PRAIRIE HEALTH PHARMACY", 5.67, false), Triple("CAPITOL DRUG", 6.88, false)), rows())
        // The list's first card shows the new price.
        assertEquals("$4.90", laidOut(local.binding.primaryList).filterIsInstance<DpcItemWidget>().first { it.visibility == View.VISIBLE }.binding.tvPharmacyPrice.text.toString())
    }

    @Test
    fun aPriceRowsMapShowsThatPharmacysPrice() {
        val home = signedInHome()
        val cards = laidOut(price(home, "62701", "lip", "LIPITOR").binding.primaryList).first { it.id == R.id.first_list } as RecyclerView
        // A row's second card, swiped in, is the compact one: directions and the map.
        cards.scrollBy(1080, 0)
        cards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.drawable_end).performClick()
        val screen = Robolectric.buildActivity(DpcLocalPriceMapActivity::class.java, started(home)).setup()
        val map = screen.get()
        settle(3)
        // The map itself draws nothing here (no map service); the card under it is the row's.
        val fragment = map.supportFragmentManager.findFragmentByTag(DrugPriceMapFragment::class.java.name) as DrugPriceMapFragment
        val card = laidOut(fragment.binding.rvPharmacies).filterIsInstance<DpcItemWidget>().single().binding
        assertEquals(listOf("MAIN STREET PHARMACY ★", "$3.22"), listOf(card.tvPharmacyName.text.toString(), card.tvPharmacyPrice.text.toString()))
        // Back closes the map; closing the screen destroys the map fragment's view with it.
        map.onBackPressed()
        screen.pause().stop().destroy()
        assertTrue(map.isFinishing && map.isDestroyed)
    }

    /** A list's rows as a phone lays them out (the test's windows are not measured). */
    private fun laidOut(list: View): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return views(list)
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

}

private fun current(home: HomeActivity): Fragment? = home.supportFragmentManager.findFragmentById(R.id.home_frag_container)

/**
 * The drug price tab's search form: the zip, a drug picked by name from the prefix's suggestions; the local price tab it
 * opens (a test class pricing near a zip shadows PlaceGeocoder and MarkerIcons, as DrugPriceTest does).
 */
fun price(home: HomeActivity, zip: String, prefix: String, name: String): LocalPriceFragment {
    home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_drug_price
    settle(5)
    val search = current(home) as SearchFragment
    search.binding.secondaryInput.text = zip
    search.binding.primaryInput.setText(prefix)
    // The form asks for suggestions 3 s after the last keystroke.
    Thread.sleep(3000)
    fun position() = (0 until search.suggestionAdapter.count).singleOrNull { (search.suggestionAdapter.items[it] as DrugRequestModel).name == name }
    repeat(50) { if (position() == null) settle(1) }
    val position = position()!!
    search.binding.primaryInput.onItemClickListener.onItemClick(null, null, position, 0)
    settle(30)
    return (current(home) as DrugRequestHandler).pagerAdapter.localPrice()!!
}

/**
 * The map library's marker icons, which a phone's map initialises when it is created; the test's host has no map,
 * and the price list draws its markers after each pricing.
 */
@Implements(BitmapDescriptorFactory::class)
class MarkerIcons {
    companion object {
        @JvmStatic @Implementation
        fun defaultMarker(hue: Float): BitmapDescriptor = BitmapDescriptor(ObjectWrapper.wrap(hue))

        @JvmStatic @Implementation
        fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(ObjectWrapper.wrap(image))
    }
}
