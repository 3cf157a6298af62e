/*
 * Robolectric tests of the medicine chest against a local backend stub: adding a drug that repeats
 * on a two-week cycle, and the adherence graph with its drug filter. Each screen is built by hand
 * from the intent its caller started. Its result is handed back with receiveResult in the order
 * the screens were opened, so a caller receives its result before its own result is read. Pickers
 * are fragments under the tag wheelPickerBSFragment: their wheels are set by index and their
 * confirm buttons pressed. RecyclerViews are measured and laid out by hand so their rows exist
 * before they are searched by text.
 */
package com.ixrilix

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo
import com.ixrilix.modules.medicinechest.views.activities.MCAddDrugActivity
import com.ixrilix.modules.medicinechest.views.activities.MCDrugFilterActivity
import com.ixrilix.modules.medicinechest.views.activities.MCEditFieldActivity
import com.ixrilix.modules.medicinechest.views.activities.MCGraphActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem
import garteto.ActiveMedicineChestFragment
import garteto.ClaimDrugAdapter
import garteto.DashboardFragment
import garteto.DrugSuggestionFragment
import garteto.GraphBinding
import garteto.MedicineChestActivityBinding
import garteto.MedicineChestFragment
import garteto.MedicineChestFragment2
import garteto.ReminderFrequencyFragment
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
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/** The medicine chest's schedules: a drug added on a cycle, and the adherence graph of the chest's drugs. */
@RunWith(RobolectricTestRunner::class)
class MedicineChestScheduleTest {
    @Before
    fun start() {
        // The value BackendStub.start returns becomes the port of the URL the app is pointed at.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
    }

    @After
    fun stop() {
        BackendStub.stop()
        System.clearProperty("backend.url")
        // Clears Koin's global context so the next test starts with a fresh one.
        GlobalContext.stopKoin()
    }

    @Test
    fun aDrugIsAddedOnACycle() {
        val home = signedInHome()
        drawerChild(home, R.string.h_group_benefit_highlights, R.string.h_child_medicine_chest)
        // visible() attaches the chest's window, so its views and tabs take part in layout.
        val chest = Robolectric.buildActivity(MedicineChestActivity::class.java, started(home)).setup().visible().get()
        settle(10)
        (chest.rootBinding as MedicineChestActivityBinding).tabLayout.getTabAt(1)!!.select()
        settle(10)
        // single throws unless exactly one Active page fragment is attached, so a missing or
        // duplicate page fails the test here.
        val active = chest.supportFragmentManager.fragments.filterIsInstance<ActiveMedicineChestFragment>().single()
        // The left card of the add-drug component starts the add-drug form.
        active.binding.addDrugComponent.mBinding.leftCard.performClick()
        // Kept as the request intent, so the form's result can later be delivered to the chest
        // under it.
        val adding = started(chest)
        val add = Robolectric.buildActivity(MCAddDrugActivity::class.java, adding).setup().get()
        // The form starts the drug search as soon as it is set up, with no tap needed.
        val searching = started(add)
        val search = Robolectric.buildActivity(DrugSuggestionActivity::class.java, searching).setup().get()
        settle(3)
        val name = search.supportFragmentManager.fragments.filterIsInstance<DrugSuggestionFragment>().single().binding.dropdown.autoCompleteText
        // A partial name; the next lines pick from the suggestions it brings.
        name.setText("metf")
        settle(15)
        // Selects suggestion 0 through the listener directly, with no parent view or row view.
        name.onItemClickListener.onItemClick(null, null, 0, 0)
        settle(10)
        // Hands the search result to the form as if it came back under the searching intent's
        // request code.
        shadowOf(add).receiveResult(searching, Activity.RESULT_OK, shadowOf(search).resultIntent)
        settle(3)

        // "How often": the picker lists the field's options; Cycle is picked.
        val form = add.rootBinding.mcffFrequency
        form.mBinding.quantityField.mFieldLayout.performClick()
        settle(3)
        val often = add.supportFragmentManager.findFragmentByTag("wheelPickerBSFragment") as WheelPickerFragment
        // Finds Cycle by its label among the picker's items, so a reordered list still picks it;
        // indexOf gives -1 if the label is missing.
        often.binding.wheelView.setSelectedPosition(often.items.indexOf(add.getString(R.string.cycle_item)), false)
        often.binding.header.confirmButton.performClick()
        settle(3)
        // The picked value becomes the How often field's value.
        assertEquals(add.getString(R.string.cycle_item), form.mBinding.quantityField.valueText)
        // The refill picker is then confirmed on its default selection.
        form.mBinding.refillField.mFieldLayout.performClick()
        settle(3)
        (add.supportFragmentManager.findFragmentByTag("wheelPickerBSFragment") as WheelPickerFragment).binding.header.confirmButton.performClick()
        settle(3)
        add.rootBinding.bnContinue.performClick()

        // Continue with no cycle picked: the cycle row asks for it.
        add.rootBinding.bnContinue.performClick()
        // Without a cycle the form refuses with a toast whose text starts with Please select.
        assertEquals(true, ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.startsWith("Please select"))

        // The cycle picker: every 2 weeks.
        form.mBinding.frequencyField.mFieldLayout.performClick()
        settle(3)
        // The cycle picker is a different fragment type under the same tag, so this cast is to
        // ReminderFrequencyFragment.
        val cycle = add.supportFragmentManager.findFragmentByTag("wheelPickerBSFragment") as ReminderFrequencyFragment
        // Index 1 on each wheel selects weeks and the value 2, as the Every 2 Week(s) check below
        // shows.
        cycle.mBinding.unitWheel.setSelectedPosition(1, false)
        cycle.mBinding.valueWheel.setSelectedPosition(1, false)
        cycle.mBinding.containerTitle.saveButton.performClick()
        settle(3)
        assertEquals("Every 2 Week(s)", form.mBinding.frequencyField.valueText)

        (form.mBinding.layout.getChildAt(0) as MCFieldItem).mFieldLayout.performClick()
        settle(3)
        val time = add.supportFragmentManager.findFragmentByTag("wheelPickerBSFragment") as UnitTimePickerFragment
        // The dose time: the unit wheel is set to index 1 and the other wheels are left as they
        // are.
        time.binding.unitWheel.setSelectedPosition(1, false)
        time.binding.header.rightButton.performClick()
        settle(3)
        add.rootBinding.bnContinue.performClick()
        add.rootBinding.bnContinue.performClick()

        // The reminders screen adds it; the stand-in keeps the cycle and the chest lists the drug with it.
        val reminding = started(add)
        val reminders = Robolectric.buildActivity(MCEditFieldActivity::class.java, reminding).setup().get()
        // Saving on the reminders screen adds the drug.
        reminders.rootBinding.tvSave.performClick()
        settle(10)
        // Results travel back one screen at a time, first from reminders to the form and then from
        // the form to the chest. The form's result code and intent are read only after it has
        // received its own result.
        shadowOf(add).receiveResult(reminding, shadowOf(reminders).resultCode, shadowOf(reminders).resultIntent)
        shadowOf(chest).receiveResult(adding, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        settle(10)
        // single fails if there is no METFORMIN entry, or more than one, on the Active page.
        val added = active.drugs.map { it as MCDrugInfoData }.single { it.drugName.startsWith("METFORMIN") }
        // The cycle choices as stored: Cycle as frequency, 2 as cycleDays and Weeks as cycleType.
        assertEquals(Triple(add.getString(R.string.cycle_item), 2, "Weeks"), Triple(added.frequency, added.cycleDays, added.cycleType))
    }

    @Test
    fun theGraphShowsTheChestsDrugsFilteredByADrug() {
        // The dashboard's medicine chest card opens the chest; its calendar's graph button opens the graph.
        val home = signedInHome()
        // The dashboard is the fragment in the home container; its medicine chest card is a child
        // fragment tagged medicine-chest.
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_frag_container) as DashboardFragment
        val card = dashboard.childFragmentManager.findFragmentByTag("medicine-chest") as MedicineChestFragment2
        // Tapping the card's title starts the chest.
        card.requireBinding().medicineChestWidget.getMBinding().titleView.performClick()
        val chest = Robolectric.buildActivity(MedicineChestActivity::class.java, started(home)).setup().visible().get()
        settle(10)
        // The calendar page's fragment; single throws if there is not exactly one.
        val calendar = chest.supportFragmentManager.fragments.filterIsInstance<MedicineChestFragment>().single().binding.calendar
        (calendar.getChildAt(0) as android.view.ViewGroup).let { header -> header.getChildAt(header.childCount - 1) }.performClick()
        // The graph screen, built from the intent the calendar header's last button started.
        val graph = Robolectric.buildActivity(MCGraphActivity::class.java, started(chest)).setup().visible().get()
        settle(10)
        val binding = graph.rootBinding as GraphBinding
        val names = binding.drugNamesView.adapter as ClaimDrugAdapter
        // The visible drugs, in order, before any filter is applied.
        assertEquals(listOf("Lisinopril", "Atorvastatin"), names.getVisibleDrugs().map { (it as MCGraphDrugInfo).drugName })

        // Filtered by a drug: the filter screen's Atorvastatin unchecked, the graph lists Lisinopril alone.
        shadowOf(graph).clickMenuItem(R.id.action_filter)
        // Kept as the request intent so the filter's result reaches the graph under it.
        val filtering = started(graph)
        val filter = Robolectric.buildActivity(MCDrugFilterActivity::class.java, filtering).setup().get()
        settle(3)
        val rows = filter.findViewById<RecyclerView>(R.id.rvMcDrugList)
        // A RecyclerView binds rows only on layout, so it is measured and laid out to 1080 by 2000
        // before its children are read.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        settle(2)
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<CheckBox>(R.id.check_box) }.single { it.text == "Atorvastatin" }.performClick()
        // Apply ends the filter screen; its result code and intent are passed to the graph next.
        filter.findViewById<android.view.View>(R.id.btn_apply).performClick()
        shadowOf(graph).receiveResult(filtering, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        settle(3)
        // names is the same adapter, now listing only the drug that is still checked.
        assertEquals(listOf("Lisinopril"), names.getVisibleDrugs().map { (it as MCGraphDrugInfo).drugName })
    }
}
