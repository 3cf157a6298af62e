package com.ixrilix

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.content.DialogInterface
import android.view.View
import android.widget.ExpandableListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrilix.cpp.R
import com.ixrilix.modules.claimhistory.views.activities.ClaimDetailActivity
import com.ixrilix.modules.document.api.Document
import com.ixrilix.modules.document.api.DocumentItem
import com.ixrilix.modules.document.ui.activities.DocumentActivity
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.eob.view.EOBActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.myletter.ui.MyLetterActivity
import com.ixrilix.modules.taxreports.views.TaxReportDetailActivity
import garteto.ActivityEobBinding
import garteto.ActivityMyLetterBinding
import garteto.BottomSelectFragment
import garteto.BottomStateSelectFragment
import garteto.ClaimHistoryFragment
import garteto.ClaimViewHolder
import garteto.DocumentHost
import garteto.DocumentScreen
import garteto.DrawerLayoutBinding
import garteto.DrawerMenuFragment
import garteto.DrugRowViewHolder
import garteto.ListPanelBinding
import garteto.MemberInfoFragment
import garteto.NameViewHolder
import garteto.PharmacyListAdapter
import garteto.PrescriptionTabsFragment
import garteto.SelfServiceFormsBindingBase
import garteto.StateViewHolder
import garteto.TaxReportBinding
import garteto.TaxReportsFragment
import org.junit.After
import java.io.File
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
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub
import stubs.dmr
import stubs.objects
import stubs.str

/** The claims history, tax reports and my letters, reached from the home screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class ClaimsDocumentsTest {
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

    /** The drawer's child [child] of [groupName], tapped, and the drawer closed. */
    private fun openChild(home: HomeActivity, groupName: Int, child: Int) {
        val layout = (home.rootBinding as DrawerLayoutBinding).drawerLayout
        layout.openDrawer(GravityCompat.START, false)
        settle(5)
        val drawer = home.supportFragmentManager.findFragmentByTag("hamburger") as DrawerMenuFragment
        val groups = drawer.drawerAdapterModel!!.drawerListHeader!!
        val group = groups.indexOf(home.getString(groupName))
        val index = drawer.drawerAdapterModel!!.drawerListChild!![groups[group]]!!.indexOf(home.getString(child))
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.attribute_list)
        list.expandGroup(group)
        settle(2)
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, index))
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: list, position, 0)
        layout.closeDrawer(GravityCompat.START, false)
        settle(20)
    }

    /** The member's answer to the date picker that [field] opens. */
    private fun pickDate(field: View, year: Int, month: Int, day: Int) {
        field.performClick()
        settle(2)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(20)
    }

    private fun shown(page: ClaimHistoryFragment) = page.claimList.filterNotNull().map { it.transaction!!.dateOfService }

    @Test
    fun claimsHistoryIsFilteredByTheDatesPicked() {
        val home = signedInHome()
        openChild(home, R.string.h_group_my_prescriptions, R.string.h_child_my_prescriptions_claims_history)
        val page = (home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment).currentFragment() as ClaimHistoryFragment
        // From the first of the year: the member's own claims (not the dependent's), newest first.
        pickDate(page.binding.filterIcon, 2026, 0, 1)
        assertEquals(listOf("20261120", "20261102", "20261005", "20260314"), shown(page))
        assertEquals(View.VISIBLE, page.binding.claimList.visibility)
        // The newest claim's row opens its detail: the drug, fill date, prescriber and pharmacy.
        (page.binding.claimList.findViewHolderForAdapterPosition(0) as ClaimViewHolder).itemLayout.performClick()
        val detail = Robolectric.buildActivity(ClaimDetailActivity::class.java, started(home)).setup().get()
        settle(10)
        val rows = detail.rootBinding as DrugRowViewHolder
        assertEquals(home.getString(R.string.fill_date, "11/20/2026"), rows.actionLabel.text.toString())
        assertEquals(home.getString(R.string.claim_details_item, home.getString(R.string.prescriber), "Dana Whitfield"), detail.claimDetailItems.last())
        assertEquals(home.getString(R.string.claim_details_item, home.getString(R.string.pharmacy_name_item), "Springfield Pharmacy"), rows.valueText.text.toString())

        // Up to October 1st: only the March claim.
        pickDate(page.binding.clearFilter, 2026, 9, 1)
        assertEquals(listOf("20260314"), shown(page))
        // A from-date after the to-date: no claims, and the page says so.
        pickDate(page.binding.filterIcon, 2026, 11, 1)
        assertEquals(emptyList<String>(), shown(page))
        assertEquals(View.VISIBLE, page.binding.noRecordFound.visibility)
        assertEquals(home.getString(R.string.on_screen_error_no_filter_applied), page.binding.noRecordFound.text.toString())
    }

    @Test
    fun taxReportsAndMyLetters() {
        val home = signedInHome()
        openChild(home, R.string.h_group_my_prescriptions, R.string.h_child_my_prescriptions_tax_reports)
        val tax = (home.supportFragmentManager.findFragmentByTag("prescription") as PrescriptionTabsFragment).currentFragment() as TaxReportsFragment
        // This year and all three persons start picked; with no year picked the report is refused.
        assertEquals(listOf("Alex", "Jordan", "Sam"), tax.selectedMembers.map { it.firstName })
        val years = tax.binding.rvTaxYears
        fun yearBox(year: String) = (years.findViewHolderForAdapterPosition(((years.adapter as PharmacyListAdapter).source as List<*>).indexOf(year)) as NameViewHolder).binding.checkBox
        yearBox(tax.selectedYears.single()).performClick()
        tax.binding.btnGenerateReport.performClick()
        assertEquals(home.getString(R.string.please_select_a_year), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        // 2026's report: Alex paid $18 for four claims, Jordan nothing, Sam $15.
        yearBox("2026").performClick()
        tax.binding.btnGenerateReport.performClick()
        val report = Robolectric.buildActivity(TaxReportDetailActivity::class.java, started(home)).setup().get()
        settle(5)
        val totals = (report.binding as TaxReportBinding).yearTotalsContainer
        assertEquals("\$33", totals.getChildAt(0).findViewById<TextView>(R.id.tv_value).text.toString())
        assertEquals(3, (report.binding as TaxReportBinding).taxReportList.adapter!!.itemCount)

        openChild(home, R.string.h_group_other_resources, R.string.h_child_other_resources_my_letters)
        val opened = started(home)
        val letters = Robolectric.buildActivity(MyLetterActivity::class.java, opened).setup().get()
        settle(20)
        // The header and the decided letters by drug name, the denied Ozempic and the approved Trulicity; the dependent's
        // pending request has none. Opened again, the screen shows the letters it loaded the first time.
        fun shown(screen: MyLetterActivity) = (screen.rootBinding as ActivityMyLetterBinding).recyclerView.let { rows ->
            (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.document).text.toString() }
        }
        val names = listOf("Prior Authorization Letters", "Ozempic 1 MG/DOSE Pen", "Trulicity 0.75 MG/0.5ML Pen")
        assertEquals(names, shown(letters))
        assertEquals(names, shown(Robolectric.buildActivity(MyLetterActivity::class.java, opened).setup().get().also { settle(5) }))
        val list = (letters.rootBinding as ActivityMyLetterBinding).recyclerView
        // Tapping the letter saves its PDF; the dialog's open shows it in a PDF viewer.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle(20)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val view = started(letters)
        assertEquals("application/pdf", view.type)
        assertEquals("%PDF", letters.contentResolver.openInputStream(view.data!!)!!.readBytes().decodeToString(0, 4))
    }

    @Test
    fun eobLettersByYear() {
        val home = signedInHome()
        // The plan's content shows the documents screen's link to the EOB letters.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("member_content_enabled" to true, "member_rights_enabled" to true))
        openChild(home, R.string.h_group_other_resources, R.string.h_child_other_resources_documents)
        val documents = Robolectric.buildActivity(DocumentActivity::class.java, started(home)).setup().get()
        settle(10)
        // The plan's documents, loaded with the drawer: the member's level's, the plan's (by title) and the Spanish ones.
        assertEquals(listOf(listOf("Member handbook"), listOf("Formulario 2026", "Formulary 2026"), listOf("Manual del miembro")),
            listOf(documents.primaryAdapter, documents.secondaryAdapter, documents.tertiaryAdapter).map { list -> list!!.currentList.map { (it as DocumentItem).title } })
        // A plan with documents of the member's level and none of its own (HQ200's) still lists the level's.
        documents.documentsViewModel.document.value = Document(privateDocs = listOf(DocumentItem("Plan summary")))
        settle(5)
        assertEquals(View.VISIBLE, documents.findViewById<View>(R.id.rv_private_document).visibility)
        val link = (documents.rootBinding as ListPanelBinding).headerText
        assertEquals(View.VISIBLE, link.visibility)
        link.performClick()
        val eob = Robolectric.buildActivity(EOBActivity::class.java, started(documents)).setup().get()
        settle(20)
        // One letter a month of the member's claims; the spinner's years, whose first pick lists 2025's one letter.
        val binding = eob.rootBinding as ActivityEobBinding
        val spinner = binding.letterSpinner
        assertEquals(listOf("2025", "2026"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        assertEquals(1, binding.letterList.adapter!!.itemCount)
        spinner.setSelection(1)
        settle(20)
        assertEquals(3, binding.letterList.adapter!!.itemCount)
        // A letter's tap saves its PDF; the dialog's open shows it in a PDF viewer.
        binding.letterList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(20)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val view = started(eob)
        assertEquals("application/pdf", view.type)
        assertEquals("%PDF", eob.contentResolver.openInputStream(view.data!!)!!.readBytes().decodeToString(0, 4))
    }

    /** The self-service form's member page, opened from the drawer's documents, with [field]'s sheet opened, then recreated (a rotation). */
    private fun recreatedWithSheetOpen(field: (MemberInfoFragment) -> View): SelfServiceFormActivity {
        val home = signedInHome()
        openChild(home, R.string.h_group_other_resources, R.string.h_child_other_resources_documents)
        val documents = Robolectric.buildActivity(DocumentActivity::class.java, started(home)).setup().get()
        settle(10)
        (documents.rootBinding as ListPanelBinding).innerBinding.cardDocument.performClick()
        val form = Robolectric.buildActivity(SelfServiceFormActivity::class.java, started(documents)).setup()
        settle(10)
        field(form.get().supportFragmentManager.fragments.filterIsInstance<MemberInfoFragment>().single()).performClick()
        settle(2)
        form.recreate()
        settle(2)
        return form.get()
    }

    @Test
    fun theRelationshipSheetOpenOnARotationIsClosed() {
        val form = recreatedWithSheetOpen { it.binding.spinnerRelation.editText }
        assertNull(form.supportFragmentManager.findFragmentByTag(BottomSelectFragment::class.java.canonicalName))
    }

    @Test
    fun theStateSheetOpenOnARotationIsClosed() {
        val form = recreatedWithSheetOpen { it.binding.apsc.etState.editText }
        assertNull(form.supportFragmentManager.findFragmentByTag(BottomStateSelectFragment::class.java.canonicalName))
    }

    @Test
    fun reimbursementClaimIsSubmittedWithItsReceipt() {
        val home = signedInHome()
        openChild(home, R.string.h_group_other_resources, R.string.h_child_other_resources_documents)
        val documents = Robolectric.buildActivity(DocumentActivity::class.java, started(home)).setup().get()
        settle(10)
        (documents.rootBinding as ListPanelBinding).innerBinding.cardDocument.performClick()
        val form = Robolectric.buildActivity(SelfServiceFormActivity::class.java, started(documents)).setup().get()
        settle(10)
        val pager = (form.rootBinding as SelfServiceFormsBindingBase).selfServiceFormsViewpager
        val member = form.supportFragmentManager.fragments.filterIsInstance<MemberInfoFragment>().single()
        with(member.binding) {
            etInsuredMemberNo.setText("M100200")
            etSubscriberFirstName.setText("Alex")
            etSubscriberLastName.setText("Rivera")
            etSubscriberDob.setText("04/12/1984")
            // The relationship sheet's Self copies the subscriber into the patient's fields.
            spinnerRelation.editText.performClick()
            settle(2)
            val sheet = form.supportFragmentManager.findFragmentByTag(BottomSelectFragment::class.java.canonicalName) as BottomSelectFragment
            (sheet.requireView().findViewById<RecyclerView>(R.id.rv_states).findViewHolderForAdapterPosition(0) as StateViewHolder).textView.performClick()
            settle(2)
            etMemberSignature.setText("Alex Rivera")
            etSignatureDate.setText("12/01/2026")
            root.findViewById<RadioButton>(R.id.rb_health_plan_label).performClick()
            // A member number of seven characters is refused and the page stays.
            btnContinue.performClick()
            settle(10)
            assertEquals(home.getString(R.string.please_enter_valid_primary_member_or_card_holder_member), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
            assertEquals(0, pager.currentItem)
            etInsuredMemberNo.setText("M100200301")
            btnContinue.performClick()
            settle(10)
        }
        // The page is kept in the form and the prescription page shows.
        assertEquals(1, pager.currentItem)
        assertEquals("Alex", form.memberInfo.memberFirstName)
        assertEquals(home.getString(R.string.self), form.memberInfo.relationshipName)
        val prescription = form.supportFragmentManager.fragments.filterIsInstance<DocumentScreen>().single()
        with(prescription.binding.prescription1) {
            etDateFilled.setText("11/20/2026")
            inputNine.setText("30")
            inputThree.setText("30")
            inputSix.setText("00002143380")
            inputFour.setText("Trulicity")
            inputFive.setText("15 MG")
            inputEleven.setText("80.00")
            inputOne.setText("25.00")
        }
        prescription.binding.actionButton.performClick()
        settle(10)
        assertEquals(2, pager.currentItem)
        assertEquals("Trulicity", form.prescriptions.single().medicationName)
        // Submitted without the pharmacy's receipt, the claim is refused: the form says why and stays.
        val pharmacy = form.supportFragmentManager.fragments.filterIsInstance<DocumentHost>().single()
        pharmacy.binding.etPharmacyName.setText("Springfield Pharmacy")
        pharmacy.binding.btnSubmit.performClick()
        settle(20)
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("400: Please attach the pharmacy receipt of the claim.", refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertFalse(form.isFinishing)
        // A name with folders in it: the copy is the last part, kept in the cache.
        pick(form, pharmacy, "Scans/receipt.pdf", "%PDF-1.4 receipt")
        val copy = form.pharmacyInfo.attachmentPathList!!.values.single()
        assertEquals("receipt.pdf", copy.name)
        assertTrue(copy.canonicalPath.startsWith(form.cacheDir.canonicalPath + File.separator))
        // A second document named the same: each attachment keeps its own content.
        pick(form, pharmacy, "receipt.pdf", "%PDF-1.4 second receipt")
        assertEquals(listOf("%PDF-1.4 receipt", "%PDF-1.4 second receipt"), form.pharmacyInfo.attachmentPathList!!.values.map { it.readText() })
        // The receipt, where the document picker hands it back: uploaded, named in the claim, which is taken.
        val receipt = File(form.filesDir, "receipt.pdf").apply { writeText("%PDF-1.4 receipt") }
        pharmacy.binding.attachButton.performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(receipt)))
        settle(5)
        pharmacy.binding.btnSubmit.performClick()
        settle(20)
        assertEquals(home.getString(R.string.direct_reimbursement_form_has_been_successfully_submitted), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        assertTrue(form.isFinishing)
        // The form's PDF, made from its answers, goes first among the claim's documents, then the attachments in the order picked (the last is the page's document_2).
        val dmr = BackendStub.store!!.dmr()
        val sent = dmr.claims.single().objects("dmrClaimDoc").map { dmr.documents[it.str("contentManagementIdent")]!!.name }
        assertEquals(listOf("SELF SERVICE FORM", "receipt", "receipt", "document_2"), sent)
    }

    /** The document picker hands back [text] as a document its provider names [name]. */
    private fun pick(form: SelfServiceFormActivity, page: DocumentHost, name: String, text: String) {
        val uri = Uri.parse("content://documents/" + text)
        shadowOf(form.contentResolver).setCursor(uri, RoboCursor().apply { setColumnNames(listOf(OpenableColumns.DISPLAY_NAME)); setResults(arrayOf(arrayOf(name))) })
        shadowOf(form.contentResolver).registerInputStream(uri, text.byteInputStream())
        page.binding.attachButton.performClick()
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle(5)
    }
}
