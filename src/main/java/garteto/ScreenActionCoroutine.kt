package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.document.ui.activities.DocumentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Screen work run on the main thread; kind selects the screen. Kind 6: the documents screen after
 * a remote config update (DocumentResultHandler mode 1). Kind 12: the prescriptions tab's pager
 * (PrescriptionTabsFragment.loadData). Kind 8 (the savings search, before fetchSavings) belongs to
 * its screen and is not written here yet.
 */
class ScreenActionCoroutine(
    private val target: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> {
                // The update the "cms_content" progress waited on has come: the progress goes, and
                // the screen reads its document and sets up, as initViews does when content is
                // available.
                val activity = target as DocumentActivity
                if (DialogManager.instance == null) {
                    DialogManager.instance = DialogManager()
                }
                DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogManager.instance as DialogManager).hideProgress("cms_content")
                activity.document = activity.intent?.getParcelableExtra(activity.getString(R.string.document_content_url))
                activity.setupViews()
            }
            12 -> {
                // The pages of the drawer's My prescriptions that open this tab, in the drawer's
                // order, each titled with its drawer child: selectTab picks the page whose title
                // is the child's name (HomeActivity.pendingTab), else the prescription list.
                val fragment = target as PrescriptionTabsFragment
                val pages = linkedMapOf(
                    fragment.getString(R.string.h_child_my_prescriptions_prescriptions) to PrescriptionListFragment(),
                    fragment.getString(R.string.h_child_my_prescriptions_orders) to OrderListFragment2(),
                    fragment.getString(R.string.h_child_my_prescriptions_claims_history) to ClaimHistoryFragment(),
                    fragment.getString(R.string.h_child_my_prescriptions_prior_authorizations) to PriorAuthFragment(),
                    fragment.getString(R.string.h_child_my_prescriptions_tax_reports) to TaxReportsFragment()
                )
                val adapter = PagerFragmentAdapter(fragment)
                pages.entries.forEachIndexed { position, page -> adapter.insert(position, page.value, page.key) }
                fragment.adapter = adapter
                fragment.tabTitles = ArrayList(pages.keys)
                fragment.fragmentsByPosition = HashMap(pages.values.withIndex().associate { it.index to it.value })
                fragment.binding.viewPager.adapter = adapter
                fragment.selectTab(null)
            }
            else -> throw IllegalStateException("ScreenActionCoroutine kind $kind has no body written yet")
        }
    }
}
