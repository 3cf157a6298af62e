/*
 * Receives the results of three events on the letters screen, chosen by kind: a tapped letter, a
 * new list of letters, and the fetched content of one letter. A tapped letter that is not a title
 * row is logged. Once storage permissions are in place on older Android, it starts a content
 * request in the view model. The content result either shows the shared error dialog, or saves the
 * document under a PDF name and offers to open it. Each dialog goes through the lazily created
 * DialogUtils instance, with its style set just before use.
 */
package garteto

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat as ContextPermissions
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.myletter.model.DocumentContentResponse
import com.ixrilix.modules.myletter.model.DrugDocumentData
import com.ixrilix.modules.myletter.ui.MyLetterActivity
import kotlinx.coroutines.launch

class MyLetterHandler(val activity: MyLetterActivity, val kind: Int) :
    Continuation3<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as DrugDocumentData
                val r = activity
                // Rows whose titleView is true are ignored here.
                if (!p1.titleView) {
                    Analytics.logEvent(r, "pa_denial_letter", screenName = "MY LETTERS")
                    // Below Android 10 the letter is saved to shared storage, so storage permissions are required first
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        for (perm in arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )) {
                            // The first missing permission makes the handler ask for both
                            // permissions at once with request code 102. It then returns, so no
                            // fetch happens in this call.
                            if (ContextPermissions.checkSelfPermission(r, perm) != PackageManager.PERMISSION_GRANTED) {
                                val permissions = arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                for (i in permissions) {
                                    if (ContextPermissions.checkSelfPermission(
                                            r,
                                            i
                                        ) != PackageManager.PERMISSION_GRANTED
                                    ) {
                                        r.requestPermissions(permissions, 102)
                                        return Unit
                                    }
                                }
                                return Unit
                            }
                        }
                        // Only the first metadata entry is used. A null list or a null identifier
                        // skips the request, while an empty non-null list makes get(0) throw.
                        p1.documentMetaData?.get(0)?.documentIdentifier?.let { identifier ->
                            val viewModel = r.getViewModel()
                            val documentId = identifier.documentId
                            // The request runs in viewModelScope, so it is cancelled together with
                            // the view model.
                            viewModel.viewModelScope.launch {
                                viewModel.documentContentRequest(documentId)
                            }
                        }
                    } else {
                        p1.documentMetaData?.get(0)?.documentIdentifier?.let { identifier ->
                            val viewModel = r.getViewModel()
                            val documentId = identifier.documentId
                            viewModel.viewModelScope.launch {
                                viewModel.documentContentRequest(documentId)
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                p1 as List<*>?
                val r = activity
                // The list goes to setItems as received, including null.
                r.adapter.setItems(p1)
                return Unit
            }
            else -> {
                p1 as DocumentContentResponse?
                val r = activity
                // A missing response, status2 or data leads to the error dialog and stops here,
                // and a missing document does the same below.
                if (p1?.status2 == null || p1.data == null) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    // The style is written to the shared static on every call just before the
                    // instance is used, so it replaces whatever an earlier caller left.
                    DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showErrorDialog()
                    return Unit
                }
                if (p1.data!!.document == null) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showErrorDialog()
                    return Unit
                }
                // documentContent is still asserted non-null, so a response with a document but no
                // content throws here.
                val file = p1.data!!.document!!.documentContent!!
                val context = r.baseContext
                val fileName2 = "PADenialLetter.pdf"
                val docName = "My Letter"
                // The content and the fixed file name go to saveBase64File, and the dialog's open
                // action captures the returned uri.
                val uri = LetterFileHelper.KIND_23.saveBase64File(context, file, fileName2)
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showFileDownloadedDialog(
                    {
                        LetterFileHelper.openDocument(
                            uri,
                            r
                        )
                    },
                    docName,
                    r
                )
                return Unit
            }
        }
    }
}
