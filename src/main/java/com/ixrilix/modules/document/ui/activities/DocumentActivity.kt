/*
 * Shows a documents screen with a fixed reimbursement-form card, three result lists, and two
 * member content headers that are hidden unless both member settings are on. initViews has two
 * paths. If remote config reports content unavailable, it only shows a progress dialog. Otherwise
 * it reads the document from the intent and calls setupViews, which builds the card and the
 * adapters. setupViews then stores that document in documentsViewModel.document, the same holder
 * initData observes. The shared DialogManager singleton is created on first use and has its theme
 * set before every dialog this class shows.
 */
package com.ixrilix.modules.document.ui.activities

import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.document.api.Document
import com.ixrilix.modules.document.api.DocumentItem
import kotlinx.coroutines.launch
import garteto.BaseActivity
import garteto.DialogClickListener2
import garteto.DialogManager
import garteto.DocumentClickListener
import garteto.DocumentLoadCoroutine
import garteto.DocumentResultHandler
import garteto.DocumentViewModel
import garteto.DocumentViewModelProvider
import garteto.ListPanelBinding
import garteto.MemberContentCoroutine
import garteto.AppViewModel4 as MemberContentVM
import garteto.SearchResultAdapter
import garteto.SettingsRepository

class DocumentActivity : BaseActivity() {

    /**
     * Both view models come from DocumentViewModelProvider, index 0 for member content and 1 for
     * documents. The lazy uses no locking, so it must only be read from the main thread.
     */
    val contentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        DocumentViewModelProvider(this, 0).invoke() as MemberContentVM
    }
    val documentsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        DocumentViewModelProvider(this, 1).invoke() as DocumentViewModel
    }

    /**
     * All three adapters stay null unless setupViews runs, and it is skipped when remote config
     * reports content unavailable.
     */
    var primaryAdapter: SearchResultAdapter? = null
    var secondaryAdapter: SearchResultAdapter? = null
    var tertiaryAdapter: SearchResultAdapter? = null
    @JvmField var documentItem: DocumentItem? = null
    /**
     * Read from the intent extra keyed by the document_content_url string. It is null when the
     * intent or the extra is missing.
     */
    var document: Document? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun getLayoutResId() = R.layout.activity_document

    override fun getToolbarTitle() = getString(R.string.documents)

    override fun initViews() {
        // Member content loads only when both settings are on. Otherwise both header texts are
        // hidden here, and only a later onDocumentState call would show them again.
        if ((documentsViewModel.repository as SettingsRepository).isMemberContentEnabled() && (documentsViewModel.repository as SettingsRepository).isMemberRightsEnabled()) {
            val viewModel = contentViewModel
            // Launched in viewModelScope, so this load is tied to the view model's lifetime rather
            // than to this activity's.
            viewModel.viewModelScope.launch(block = MemberContentCoroutine(viewModel, 20))
        } else {
            (rootBinding as ListPanelBinding).themedText.visibility = View.GONE
            (rootBinding as ListPanelBinding).headerText.visibility = View.GONE
        }
        val remoteConfig = IxriLix.instance.firebaseRemoteConfig
        // With content unavailable, a progress dialog tagged cms_content is shown and setupViews
        // is not called. The lists then get no adapters, and document stays null.
        if (remoteConfig != null && remoteConfig.isContentUnavailable()) {
            if (DialogManager.instance == null) {
                DialogManager.instance = DialogManager()
            }
            DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
            val dialogManager = DialogManager.instance as DialogManager
            dialogManager.showProgress(tag = "cms_content")
        } else {
            document = intent?.getParcelableExtra(getString(R.string.document_content_url))
            setupViews()
        }
        // Registered on both branches above, so remote config updates reach DocumentResultHandler
        // index 1 even while the progress dialog is up.
        IxriLix.instance.firebaseRemoteConfig?.addOnUpdateListener(DocumentResultHandler(this, 1))
    }

    override fun initData() {
        lifecycleScope.launch(block = DocumentLoadCoroutine(this, 1))
        // Anything later assigned to documentsViewModel.document, including the assignment in
        // setupViews, is delivered to DocumentResultHandler index 0.
        documentsViewModel.document.observe(this, DocumentResultHandler(this, 0)::invoke)
    }

    fun setupViews() {
        (rootBinding as ListPanelBinding).innerBinding.setItem(
            DocumentItem(
                getString(R.string.direct_member_reimbursement_form),
                "",
                ""
            )
        )
        (rootBinding as ListPanelBinding).innerBinding.setVisibleDivider(false)
        (rootBinding as ListPanelBinding).innerBinding.cardDocument.setOnClickListener(DocumentClickListener(this, 1))

        // Only the second list gets setupRecyclerDivider here; the other two lists are used as
        // the layout defines them.
        setupRecyclerDivider((rootBinding as ListPanelBinding).listSecond)
        // Only the secondary adapter is built with true. Each adapter gets its own handler index
        // (2, 3, 4), so clicks in each list are told apart by index.
        secondaryAdapter = SearchResultAdapter(DocumentResultHandler(this, 2), true)
        primaryAdapter = SearchResultAdapter(DocumentResultHandler(this, 3), false)
        tertiaryAdapter = SearchResultAdapter(DocumentResultHandler(this, 4), false)
        (rootBinding as ListPanelBinding).listFirst.adapter = primaryAdapter
        (rootBinding as ListPanelBinding).listSecond.adapter = secondaryAdapter
        (rootBinding as ListPanelBinding).listThird.adapter = tertiaryAdapter
        // A documents suppression value of exactly 1 hides the card divider and the footer. Any
        // other value leaves both as the layout sets them.
        if ((documentsViewModel.repository as SettingsRepository).getFeatureSuppression().documents == 1) {
            (rootBinding as ListPanelBinding).innerBinding.viewDivider.visibility = View.GONE
            (rootBinding as ListPanelBinding).footerText.visibility = View.GONE
        }

        // A null document is assigned as well and still reaches the observer.
        documentsViewModel.document.value = document

        (rootBinding as ListPanelBinding).headerText.setOnClickListener(
            DocumentClickListener(
                this,
                0
            )
        )
    }

    /**
     * The member content headers the content view model holds (DocumentLoadCoroutine collects
     * them while the screen is started): the information text and the rights text show once they
     * are loaded, and stay hidden while there are none.
     */
    fun onDocumentState(state: Any?) {
        // Any non-null state shows both texts and null hides both. For example, a loaded header
        // object gives VISIBLE, and null gives GONE.
        val visibility = if (state != null) View.VISIBLE else View.GONE
        (rootBinding as ListPanelBinding).themedText.visibility = visibility
        (rootBinding as ListPanelBinding).headerText.visibility = visibility
    }

        fun openDocument(documentItem: DocumentItem?) {
        // The result of this check is not used any further
        var link = documentItem?.url
        if (link?.startsWith("http") == false)
            link = ""
        // Creates the shared DialogManager on first use. The theme is reassigned every time
        // because it is a static value other screens also set.
        if (DialogManager.instance == null) {
            DialogManager.instance = DialogManager()
        }
        DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogManager = DialogManager.instance as DialogManager
        // The item goes to DialogClickListener2 with kind 3, so what confirming the dialog does
        // with the item is decided there.
        dialogManager.showLeaveSiteDialog(DialogClickListener2(3, this, documentItem), "DOCUMENTS", this)
    }

    override fun onBackPressed() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, currentFocus is null, so a new View supplies the token instead
        // of dereferencing null.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Share, cart and notification are hidden on this screen. Returning true keeps the rest of
        // the menu shown.
        menu?.findItem(R.id.action_share)?.setVisible(false)
        menu?.findItem(R.id.action_cart)?.setVisible(false)
        menu?.findItem(R.id.action_notification)?.setVisible(false)

        return true
    }
}
