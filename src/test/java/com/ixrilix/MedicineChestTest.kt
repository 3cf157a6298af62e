/*
 * Robolectric tests of the medicine chest and the drawer's drug information against a local
 * backend stub. They cover the pill identifier with its shape and colour pickers, the chest's tabs
 * and Active rows, adding a drug from a search or from a prescription, and making a drug inactive
 * or deleting it. Every test signs in, reaches its screen through the drawer and builds each next
 * activity from the intent its caller started. Results go back with receiveResult, or with a
 * direct onActivityResult call for the pill pickers. activePage and onceADayAtNine share the setup
 * and the once-a-day add flow between tests, and texts reads the strings of a row.
 */
package com.ixrilix

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity
import com.ixrilix.modules.drugsearch.ui.prescription.PrescriptionActivity
import com.ixrilix.modules.pillidentifier.ui.result.PIResultActivity
import com.ixrilix.modules.pillidentifier.ui.selectcolor.PISelectColorActivity
import com.ixrilix.modules.pillidentifier.ui.selectshape.PISelectShapeActivity
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity
import com.ixrilix.modules.medicinechest.views.activities.MCAddDrugActivity
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity
import com.ixrilix.modules.medicinechest.views.activities.MCEditFieldActivity
import com.ixrilix.modules.medicinechest.views.activities.MCGraphActivity
import com.ixrilix.modules.medicinechest.views.component.MCActiveDrugInfo
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import garteto.ActiveMedicineChestFragment
import garteto.AddressFormBinding3
import garteto.DrugInfoBinding3
import garteto.ClaimDrugAdapter
import garteto.DrugSuggestionFragment
import garteto.GraphBinding
import garteto.MedicineChestActivityBinding
import garteto.MedicineChestFragment
import garteto.PillIdentifierFragment
import garteto.UnitTimePickerFragment
import garteto.WheelPickerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/** The medicine chest part: the pill identifier of the drawer's drug information. */
@RunWith(RobolectricTestRunner::class)
class MedicineChestTest {
    @Before
    fun start() {
        // The value BackendStub.start returns becomes the port of the URL the app is pointed at.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Clears Koin's global context so the next test signs in with a fresh one.
        GlobalContext.stopKoin()
    }

    @Test
    fun aPillIsIdentifiedByItsShapeAndImprint() {
        val home = signedInHome()
        drawerChild(home, R.string.h_group_my_prescriptions, R.string.h_child_my_prescriptions_drug_information)
        // Built from the intent the drawer's drug information row started.
        val info = Robolectric.buildActivity(DrugInteractionInfoActivity::class.java, started(home)).setup().get()
        settle(5)
        // The pill identifier is one of that screen's fragments; single throws unless exactly one
        // is attached.
        val pill = info.supportFragmentManager.fragments.filterIsInstance<PillIdentifierFragment>().single()
        // In this form thirdInput holds the shape, firstInput the colour and secondInput the
        // imprint, as the checks below show.
        val form = pill.binding as AddressFormBinding3

        // The shape field opens the shape picker, whose list comes from the bundled pill_identifier.json.
        form.thirdInput.editText.performClick()
        // Tapping the shape field started the shape picker, which is built here from that intent.
        val picker = Robolectric.buildActivity(PISelectShapeActivity::class.java, started(info)).setup().get()
        settle(5)
        val shapes = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // Laid out 4000 high so that rows further down the list are bound too before they are
        // searched.
        shapes.measure(0, 0); shapes.layout(0, 0, 1080, 4000)
        settle(2)
        // The first row with an Oval text anywhere in its subtree.
        val oval = (0 until shapes.childCount).map { shapes.getChildAt(it) }
            .first { row -> texts(row).contains("Oval") }
        oval.performClick()
        // The picker's result is handed straight to the fragment under request code 1003, after
        // which the shape field reads Oval.
        pill.onActivityResult(1003, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Oval", form.thirdInput.getText())
        // The colour field opens the colour picker, whose rows are the bundled colours; White is picked.
        form.firstInput.editText.performClick()
        // The colour picker, built from the intent the colour field started.
        val colours = Robolectric.buildActivity(PISelectColorActivity::class.java, started(info)).setup().get()
        settle(5)
        val swatches = colours.findViewById<RecyclerView>(R.id.recycler_view)
        swatches.measure(0, 0); swatches.layout(0, 0, 1080, 4000)
        settle(2)
        (0 until swatches.childCount).map { swatches.getChildAt(it) }.first { row -> texts(row).contains("White") }.performClick()
        // The same for the colour, under request code 1002.
        pill.onActivityResult(1002, shadowOf(colours).resultCode, shadowOf(colours).resultIntent)
        assertEquals("White", form.firstInput.getText())

        // An imprint of no oval pill: the app's "no result" toast.
        form.secondInput.setText("ZZ 9")
        // Check runs with an imprint that matches no oval pill.
        form.viewModelHolder.checkButton.performClick()
        settle(10)
        assertEquals(info.getString(R.string.pi_no_result_found), ShadowToast.getTextOfLatestToast())

        form.secondInput.setText("pd 156")
        form.viewModelHolder.checkButton.performClick()
        // A matching imprint starts the result screen.
        val results = started(info)
        assertEquals(PIResultActivity::class.java.name, results.component!!.className)
        // The search result is also kept on the application object; exactly one pill matches, with
        // one brand name.
        assertEquals(listOf("LIPITOR"), IxriLix.getInstance().pillIdentifierResult!!.data!!.pillIdentifier!!.map { it.brandName })
        // The result's strength reads the pill's strength and form.
        val result = Robolectric.buildActivity(PIResultActivity::class.java, results).setup().get()
        settle(3)
        val found = result.findViewById<RecyclerView>(R.id.recycler_view)
        found.measure(0, 0); found.layout(0, 0, 1080, 4000)
        settle(2)
        // Only the strength row is checked; its text joins the strength and the dosage form.
        assertEquals(listOf("Strength 20 MG TABLET"), texts(found).filter { it.startsWith("Strength") })

        // Reset drops the picked shape and colour, so an imprint alone finds the round pill.
        form.viewModelHolder.dismissButton.performClick()
        // With the shape and colour cleared, the imprint alone is searched.
        form.secondInput.setText("bms 6060")
        form.viewModelHolder.checkButton.performClick()
        // The result screen's intent is taken, but only the stored result is checked.
        started(info)
        assertEquals(listOf("GLUCOPHAGE"), IxriLix.getInstance().pillIdentifierResult!!.data!!.pillIdentifier!!.map { it.brandName })
    }

    @Test
    fun theChestShowsItsPages() {
        val (chest, active) = activePage()
        // The calendar page's month summary loaded: no default error over the chest.
        assertEquals(emptyList<Any>(), ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>())
        // The chest's tab bar, read for its labels.
        val tabs = (chest.rootBinding as MedicineChestActivityBinding).tabLayout
        // The three tabs, in order: calendar, active, inactive.
        assertEquals(listOf(R.string.calendar_tab_label, R.string.active_tab_label, R.string.inactive_tab_label).map { chest.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The Active page draws the seed's two active drugs, each with its dose.
        val rows = active.binding.recyclerView
        // Rows are bound only after layout, so the list is measured and laid out first.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        settle(2)
        // Each row becomes its first text and its one text containing at; single throws if a row
        // has none or several such texts.
        assertEquals(listOf("Lisinopril" to "1 at 8:00 AM", "Atorvastatin" to "1 at 9:00 PM"),
            (0 until rows.childCount).map { texts(rows.getChildAt(it)).let { t -> t.first() to t.single { " at " in it } } })
    }

    @Test
    fun aDrugIsAddedWithATime() {
        val (chest, active) = activePage()
        // The left card starts the add-drug form for a searched drug.
        active.binding.addDrugComponent.mBinding.leftCard.performClick()
        val adding = started(chest)
        val add = Robolectric.buildActivity(MCAddDrugActivity::class.java, adding).setup().get()
        // The form starts the search on setup, so started(add) already holds the search intent.
        val searching = started(add)
        val search = Robolectric.buildActivity(DrugSuggestionActivity::class.java, searching).setup().get()
        settle(3)
        val name = search.supportFragmentManager.fragments.filterIsInstance<DrugSuggestionFragment>().single().binding.dropdown.autoCompleteText
        name.setText("metf")
        settle(15)
        // The first suggestion is picked through the listener, with no row view needed.
        name.onItemClickListener.onItemClick(null, null, 0, 0)
        settle(10)
        // The search result reaches the form as if it came back under the searching intent.
        shadowOf(add).receiveResult(searching, Activity.RESULT_OK, shadowOf(search).resultIntent)
        settle(3)
        val added = onceADayAtNine(chest, active, adding, add).single { it.drugName.startsWith("METFORMIN") }
        // The dose is stored as 0900, a four-digit 24-hour time, with 1 unit.
        assertEquals(listOf("0900" to "1"), added.unitsTime!!.map { it.time to it.units })
    }

    @Test
    fun aDrugIsAddedFromMyPrescriptions() {
        val (chest, active) = activePage()
        // "Choose from prescriptions": a tap on a prescription picks its drug, which the add-drug form opens with.
        active.binding.addDrugComponent.mBinding.rightCard.performClick()
        // The right card started the prescription picker.
        val picking = started(chest)
        val picker = Robolectric.buildActivity(PrescriptionActivity::class.java, picking).setup().get()
        settle(5)
        val rows = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // Laid out so the prescription rows exist before one is searched by its drug name.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { row -> texts(row).any { it.startsWith("Amoxicillin") } }.performClick()
        // The picked prescription goes back to the chest, which then starts the add-drug form.
        shadowOf(chest).receiveResult(picking, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle(3)
        val adding = started(chest)
        val add = Robolectric.buildActivity(MCAddDrugActivity::class.java, adding).setup().get()
        // The form opens with the prescription's drug already named.
        assertEquals("Amoxicillin", add.rootBinding.fieldItem.labelText)
        val added = onceADayAtNine(chest, active, adding, add).single { it.drugName == "Amoxicillin" }
        // The added drug keeps the prescription's gcn along with the 9:00 AM dose.
        assertEquals("39211" to listOf("0900" to "1"), added.gcn to added.unitsTime!!.map { it.time to it.units })
    }

    /** The add-drug form, its drug picked: every day, once a day, 1 at 9:00 AM, added from the reminders screen; the Active page's drugs after. */
    private fun onceADayAtNine(chest: MedicineChestActivity, active: ActiveMedicineChestFragment, adding: Intent, add: MCAddDrugActivity): List<MCDrugInfoData> {
        // Every day, once a day: the dose row asks for its time.
        val form = add.rootBinding.mcffFrequency
        // Continue on the first step, before the refill picker is opened.
        add.rootBinding.bnContinue.performClick()
        form.mBinding.refillField.mFieldLayout.performClick()
        settle(3)
        // The refill count picker is confirmed on its default selection.
        val count = add.supportFragmentManager.findFragmentByTag("wheelPickerBSFragment") as WheelPickerFragment
        count.binding.header.confirmButton.performClick()
        settle(3)
        add.rootBinding.bnContinue.performClick()
        // Without a dose time, Continue is refused with this toast.
        assertEquals("Please select time and unit", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())

        (form.mBinding.layout.getChildAt(0) as MCFieldItem).mFieldLayout.performClick()
        settle(3)
        val time = add.supportFragmentManager.findFragmentByTag("wheelPickerBSFragment") as UnitTimePickerFragment
        // Unit index 1 and hour index 8 give 9:00 AM, so the hour wheel's index 8 is hour 9.
        time.binding.unitWheel.setSelectedPosition(1, false)
        time.binding.hourWheel.setSelectedPosition(8, false)
        time.binding.header.rightButton.performClick()
        settle(3)
        // The dose row now shows the picked time.
        assertEquals("9:00 AM", (form.mBinding.layout.getChildAt(0) as MCFieldItem).labelText)
        add.rootBinding.bnContinue.performClick()
        add.rootBinding.bnContinue.performClick()

        // The reminders screen adds the drug; the chest lists it.
        val reminding = started(add)
        // The reminders screen, built from the intent the form started after its last Continue.
        val reminders = Robolectric.buildActivity(MCEditFieldActivity::class.java, reminding).setup().get()
        // The refill reminder: 30 left, reminded at 5; the amount left's dialog opens again with its own 30.
        val refill = reminders.rootBinding.reminderField.mBinding
        // The fourth field is tapped before the refill rows are set.
        refill.fourthField.mFieldLayout.performClick()
        // Three visits: 30 left, confirmed; 5 for the reminder, confirmed; then the amount-left
        // dialog again, where null means check that it shows 30.0 and cancel, so the stored value
        // stays.
        for ((row, typed) in listOf(refill.mcfiRefillAmountLeft to "30", refill.mcfiRemindMeToRefill to "5", refill.mcfiRefillAmountLeft to null)) {
            row.mFieldLayout.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // !! fails the test if the dialog has no input_field.
            val input = dialog.findViewById<EditText>(R.id.input_field)!!
            if (typed == null) assertEquals("30.0", input.text.toString()) else input.setText(typed)
            dialog.getButton(if (typed == null) AlertDialog.BUTTON_NEGATIVE else AlertDialog.BUTTON_POSITIVE).performClick()
            settle(1)
        }
        // Saving adds the drug with its dose and refill settings.
        reminders.rootBinding.tvSave.performClick()
        settle(10)
        // Results go back in the order the screens opened: from reminders to the form, then from
        // the form to the chest.
        shadowOf(add).receiveResult(reminding, shadowOf(reminders).resultCode, shadowOf(reminders).resultIntent)
        shadowOf(chest).receiveResult(adding, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        settle(10)
        // The Active page's drugs after the add; the cast fails for any entry that is not
        // MCDrugInfoData.
        return active.drugs.map { it as MCDrugInfoData }
    }

    @Test
    fun aDrugIsMadeInactiveFromItsManageScreen() {
        val (chest, active) = activePage()
        val rows = active.binding.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        settle(2)
        // Row 0 is Lisinopril in the seed's order; its manage option starts the manage screen.
        rows.getChildAt(0).findViewById<MCActiveDrugInfo>(R.id.mcDrugInfo).getMBinding().manageField
            .findViewById<android.view.View>(R.id.cl_option_layout).performClick()
        val managing = started(chest)
        val manage = Robolectric.buildActivity(MCDrugManageActivity::class.java, managing).setup().get()
        settle(3)
        // fieldItem3 switches between the inactive and the active label.
        val archive = (manage.rootBinding as DrugInfoBinding3).fieldItem3
        assertEquals(manage.getString(R.string.drug_inactive_label), archive.labelText)
        // Tapping it makes the drug inactive, after which its label offers the opposite action.
        archive.mFieldLayout.performClick()
        settle(10)
        assertEquals(manage.getString(R.string.drug_active_label), archive.labelText)
        // Once the manage result is passed back, the Active page drops the inactive drug.
        shadowOf(chest).receiveResult(managing, shadowOf(manage).resultCode, shadowOf(manage).resultIntent)
        settle(10)
        assertEquals(listOf("Atorvastatin"), active.drugs.map { (it as MCDrugInfoData).drugName })
        // The Calendar page lists today's doses of Atorvastatin alone, and so does its graph.
        (chest.rootBinding as MedicineChestActivityBinding).tabLayout.getTabAt(0)!!.select()
        settle(10)
        val calendar = chest.supportFragmentManager.fragments.filterIsInstance<MedicineChestFragment>().single()
        // titleView entries are headers, so they are filtered out before the names are compared.
        assertEquals(listOf("Atorvastatin"), calendar.mMCAdapter.currentList.map { it as MCDrugInfoData }.filter { !it.titleView }.map { it.drugName })
        (calendar.binding.calendar.getChildAt(0) as android.view.ViewGroup).let { header -> header.getChildAt(header.childCount - 1) }.performClick()
        // The graph screen, built from the intent the calendar header's last button started.
        val graph = Robolectric.buildActivity(MCGraphActivity::class.java, started(chest)).setup().visible().get()
        settle(10)
        assertEquals(listOf("Atorvastatin"), ((graph.rootBinding as GraphBinding).drugNamesView.adapter as ClaimDrugAdapter)
            .getVisibleDrugs().map { (it as MCGraphDrugInfo).drugName })
    }

    @Test
    fun aDrugIsDeletedFromItsManageScreen() {
        val (chest, active) = activePage()
        val rows = active.binding.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        settle(2)
        // Row 1 is Atorvastatin; its manage option starts the manage screen.
        rows.getChildAt(1).findViewById<MCActiveDrugInfo>(R.id.mcDrugInfo).getMBinding().manageField
            .findViewById<android.view.View>(R.id.cl_option_layout).performClick()
        val managing = started(chest)
        val manage = Robolectric.buildActivity(MCDrugManageActivity::class.java, managing).setup().get()
        settle(3)
        (manage.rootBinding as DrugInfoBinding3).button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(10)
        // Confirming the delete finishes the manage screen.
        assertEquals(true, manage.isFinishing)
        shadowOf(chest).receiveResult(managing, shadowOf(manage).resultCode, shadowOf(manage).resultIntent)
        settle(10)
        // The rows are laid out again, since the list changed after the result.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        settle(2)
        // The Active page, back from the manage screen, draws Lisinopril alone.
        assertEquals(listOf("Lisinopril"), (0 until rows.childCount).map { texts(rows.getChildAt(it)).first() })
    }

    /** From the drawer's medicine chest, its Active tab. */
    private fun activePage(): Pair<MedicineChestActivity, ActiveMedicineChestFragment> {
        // Signs in, opens the chest from the drawer and selects tab 1, the Active page.
        val home = signedInHome()
        drawerChild(home, R.string.h_group_benefit_highlights, R.string.h_child_medicine_chest)
        val chest = Robolectric.buildActivity(MedicineChestActivity::class.java, started(home)).setup().visible().get()
        settle(10)
        (chest.rootBinding as MedicineChestActivityBinding).tabLayout.getTabAt(1)!!.select()
        settle(10)
        // single throws unless exactly one Active fragment is attached; callers destructure the
        // pair.
        return chest to chest.supportFragmentManager.fragments.filterIsInstance<ActiveMedicineChestFragment>().single()
    }

    /**
     * Depth-first list of the texts of every TextView at or below v, in child order; other views
     * add nothing.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
