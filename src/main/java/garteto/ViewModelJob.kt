package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.eob.model.ClarityId
import com.ixrilix.modules.eob.model.DownloadPdfResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Blocks launched in a view model's scope with two captured values; kind picks the block. Its
 * creator passes the continuation slot, null, before the kind.
 *  - 21: an EOB letter's PDF (EOBActivity's row, LambdaBridge kind 12): fetched by its clarity id
 *    (DrugPriceFetcher.downloadPdf) while the loader shows, saved as the row's file name
 *    (LetterFileHelper) and offered in the downloaded dialog of the screen in front, whose open
 *    shows it in a PDF viewer; a failed fetch shows the general error.
 */
class ViewModelJob(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            21 -> {
                val viewModel = target as EobViewModel
                val fileName = second as String
                viewModel.loading.value = "eob-pdf"
                val result = viewModel.repository.downloadPdf(first as ClarityId)
                viewModel.loading.value = ""
                val content = (result.response as? DownloadPdfResponse)?.data?.documentContent
                if (!result.isSuccess || content == null) {
                    viewModel.error.emit(viewModel.context.getString(R.string.error_general))
                    return
                }
                val uri = LetterFileHelper.KIND_23.saveBase64File(viewModel.context, content, "$fileName.pdf")
                val screen = AppContext.getInstance().currentActivity as? BaseActivity ?: return
                withContext(Dispatchers.Main) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).showFileDownloadedDialog({ LetterFileHelper.openDocument(uri, screen) }, fileName, screen)
                }
            }
            else -> throw IllegalStateException("ViewModelJob kind $kind is created by no code")
        }
    }
}
