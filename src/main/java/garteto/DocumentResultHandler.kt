/*
 * Routes one callback value to a DocumentActivity according to a mode fixed at construction. In
 * mode 0 the document's private, public and Spanish lists are copied, and each item's updatedBy is
 * passed through CommonUtils.reformatDateOfBirth before the copies reach the adapters. Section
 * visibility comes from the lists together with SettingsRepository preferences and feature
 * suppression. A private item whose title equals a public item's title gives that public item its
 * url and date, and the private section is then hidden.
 */
package garteto

import android.util.Log
import com.ixrilix.modules.document.api.Document
import com.ixrilix.modules.document.api.DocumentItem
import com.ixrilix.modules.document.ui.activities.DocumentActivity
import kotlinx.coroutines.CoroutineScope

// Mode 0 shows a loaded document, mode 1 reacts to a load error, other modes open a picked item.
class DocumentResultHandler(
    @JvmField val activity: DocumentActivity,
    @JvmField val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // A null document skips all list work, and only the final scroll to the top runs.
                val document = value as Document?
                if (document != null && (!document.spanishDocs.isNullOrEmpty() || !document.privateDocs.isNullOrEmpty() || !document.publicDocs.isNullOrEmpty())) {
                    // Working on a mutable copy lets items be replaced by index while the
                    // document's own list stays as it was.
                    val privateDocs = document.privateDocs?.toMutableList()
                    if (privateDocs != null) {
                        for ((index3, documentItem3) in privateDocs.withIndex()) {
                            Log.e("Date Doc", "Private Existing date " + documentItem3.updatedBy)
                            val updatedBy = documentItem3.updatedBy
                            if (updatedBy != null) {
                                val converted = CommonUtils.reformatDateOfBirth(updatedBy, "MM/dd/yyyy", "yyyy-MM-dd HH:mm:ss.S")
                                // Only a non-null result replaces the item, through copy with the
                                // new updatedBy. A null result keeps the original date, and an
                                // item whose updatedBy is null is skipped.
                                if (converted != null) {
                                    privateDocs[index3] = documentItem3.copy(updatedBy = converted)
                                    Log.e("Date Doc", "Private ConvertedDate $converted")
                                }
                            }
                        }
                    }
                    // toList hands the adapter a snapshot, so later index writes into privateDocs
                    // do not reach it.
                    activity.primaryAdapter?.submitList(privateDocs?.toList())
                    // The public copy is not submitted here, because it first receives the matched
                    // private urls and dates below.
                    val publicDocs = document.publicDocs?.toMutableList()
                    if (publicDocs != null) {
                        for ((index4, documentItem4) in publicDocs.withIndex()) {
                            Log.e("Date Doc", "Public Existing date " + documentItem4.updatedBy)
                            val updatedBy2 = documentItem4.updatedBy
                            if (updatedBy2 != null) {
                                val converted2 = CommonUtils.reformatDateOfBirth(updatedBy2, "MM/dd/yyyy", "yyyy-MM-dd HH:mm:ss.S")
                                if (converted2 != null) {
                                    publicDocs[index4] = documentItem4.copy(updatedBy = converted2)
                                    Log.e("Date Doc", "Public ConvertedDate $converted2")
                                }
                            }
                        }
                    }
                    val spanishDocs = document.spanishDocs?.toMutableList()
                    if (spanishDocs != null) {
                        for ((index5, documentItem5) in spanishDocs.withIndex()) {
                            Log.e("Date Doc", "Spanish Existing date " + documentItem5.updatedBy)
                            val updatedBy3 = documentItem5.updatedBy
                            if (updatedBy3 != null) {
                                val converted3 = CommonUtils.reformatDateOfBirth(updatedBy3, "MM/dd/yyyy", "yyyy-MM-dd HH:mm:ss.S")
                                if (converted3 != null) {
                                    spanishDocs[index5] = documentItem5.copy(updatedBy = converted3)
                                    Log.e("Date Doc", "Spanish ConvertedDate $converted3")
                                }
                            }
                        }
                    }
                    // Spanish items go to the tertiary adapter as soon as their dates are
                    // converted, and they take no part in the title matching.
                    activity.tertiaryAdapter?.submitList(spanishDocs?.toList())
                    // The primary section shows only when private items exist and the
                    // moreDocumentSuppress preference is not true. A null preference counts as not
                    // suppressed.
                    val settings = activity.documentsViewModel.settings as SettingsRepository
                    (activity.rootBinding as ListPanelBinding).setShowPrimary(!document.privateDocs.isNullOrEmpty() && settings.preferenceStore.preferences.get(ProfileFields.moreDocumentSuppress) as Boolean? != true)
                    // Public docs show when the list is non-empty and the documents suppression
                    // value is anything but 1. For example, null or 0 shows them and 1 hides them.
                    val isVisible = if (!document.publicDocs.isNullOrEmpty()) {
                        val documents = (activity.documentsViewModel.settings as SettingsRepository).getFeatureSuppression().documents
                        documents == null || documents != 1
                    } else {
                        false
                    }
                    // Set the isVisible binding variable and schedule a rebind
                    val bindingImpl = activity.rootBinding as PublicDocumentsBinding
                    bindingImpl.showPrimary = isVisible
                    // The dirty flag is set while holding the binding's lock, and only then is the
                    // property change announced and a rebind requested.
                    synchronized(bindingImpl) {
                        bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 0x10L
                    }
                    bindingImpl.notifyPropertyChanged(125)
                    bindingImpl.requestRebind()
                    (activity.rootBinding as ListPanelBinding).setShowSecondary((activity.documentsViewModel.settings as SettingsRepository).preferenceStore.preferences.get(ProfileFields.isEnableSpanishMenu) as Boolean? == true && !document.spanishDocs.isNullOrEmpty())
                    (activity.rootBinding as ListPanelBinding).scrollView.smoothScrollTo((activity.rootBinding as ListPanelBinding).scrollView.top, (activity.rootBinding as ListPanelBinding).scrollView.top)
                    // Set when any private title equals a public title, compared case-sensitively
                    // because ignoreCase is false.
                    var matched = false
                    val privateDocs2 = privateDocs
                    if (privateDocs2 != null) {
                        for (documentItem6 in privateDocs2) {
                            Log.e("PublicDoc_URL", "Public title " + documentItem6.title)
                            val publicDocs2 = publicDocs
                            if (publicDocs2 != null) {
                                for ((index7, documentItem7) in publicDocs2.withIndex()) {
                                    if (documentItem6.title.equals(documentItem7.title, false)) {
                                        // Each private item is checked against every public item,
                                        // so duplicate public titles all take the url, and when
                                        // several private items share a title the last one wins.
                                        // The date copied is the private item's already converted
                                        // updatedBy.
                                        publicDocs2[index7] = documentItem7.copy(url = documentItem6.url, updatedBy = documentItem6.updatedBy)
                                        matched = true
                                    }
                                }
                            }
                        }
                    }
                    // For example, private ["Guide"] and public ["Guide", "Form"] match once, so
                    // the primary list is emptied and hidden while the public "Guide" carries the
                    // private url.
                    if (matched) {
                        activity.primaryAdapter?.submitList(ArrayList<Any>())
                        (activity.rootBinding as ListPanelBinding).setShowPrimary(false)
                    }
                    // The public list goes to its adapter once, with the matched private urls and dates.
                    activity.secondaryAdapter?.submitList(publicDocs?.toList() as List<Any>?)
                    val publicDocs3 = document.publicDocs
                    if (publicDocs3 != null) {
                        for (documentItem8 in publicDocs3) {
                            Log.e("Date Doc", "Public Existing date " + documentItem8.updatedBy)
                            val updatedBy4 = documentItem8.updatedBy
                            if (updatedBy4 != null) {
                                val converted4 = CommonUtils.reformatDateOfBirth(updatedBy4, "MM/dd/yyyy", "yyyy-MM-dd HH:mm:ss.S")
                                if (converted4 != null) {
                                    documentItem8.copy(updatedBy = converted4)
                                    Log.e("Date Doc", "Public ConvertedDate $converted4")
                                }
                            }
                        }
                    }
                    // Takes the first matched public item whose title StringHelper.containsText
                    // accepts for "Compound Medications". documentItem becomes null when no item
                    // qualifies or the public list is null.
                    activity.documentItem = publicDocs?.firstOrNull {
                        StringHelper.containsText(it.title!!, "Compound Medications", true)
                    }
                }
                (activity.rootBinding as ListPanelBinding).scrollView.smoothScrollTo(0, 0)
            }
            // Mode 1 launches ScreenActionCoroutine in a scope of the main-thread dispatcher.
            1 -> CoroutineLauncher.launch(CoroutineScope(MainDispatcherHolder.dispatcher), null, null, ScreenActionCoroutine(activity, null, 6), 3)
            // Modes 2, 3 and every other mode cast the value to a non-null DocumentItem, so a null
            // or other-typed value makes the cast throw.
            2 -> activity.openDocument(value as DocumentItem)
            3 -> activity.openDocument(value as DocumentItem)
            else -> activity.openDocument(value as DocumentItem)
        }
        return Unit
    }
}
