/*
 * SuspendTaskLambda is one suspending function object whose integer kind picks the task that
 * invoke runs, with receiver and argument as that task's inputs and param as the coroutine scope.
 * Some kinds make one repository API call (document upload, DMR submit, PDF generation, tax
 * report) and return its result. Others drive a screen: they await child coroutines, show or hide
 * the shared DialogUtils loader by tag, post data, and move to another page or finish the
 * activity. Each kind casts its inputs to fixed types, so the kind given to a constructor must
 * match the receiver and argument types passed with it.
 */
package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.document.api.DMRSubmitRequest
import com.ixrilix.modules.document.api.DMRSubmitResponse
import com.ixrilix.modules.document.api.PDFGenerateModel
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.taxreports.models.TaxReportRequest
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity
import garteto.CommonUtils.showToast
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Suspending tasks merged into one class: kind selects the task, receiver and argument are its captured values.
// Kinds that were renamed library internals live in SuspendTaskLambdaLibraryCopies, out of the build;
// kinds nothing creates (and the old default) in SuspendTaskLambdaUncreated.
class SuspendTaskLambda(
  private val receiver: Any?,
  private val argument: Any?,
  completion: Continuation<*>?,
  private val kind: Int,
) : suspend (Any?) -> Any? {

  /**
   * Builds a task with a null receiver, so only kinds that never read receiver (7 and 13) can run
   * when built this way; the others fail on their first cast.
   */
  constructor(argument: Any?, completion: Continuation<*>?, kind: Int) : this(null, argument, completion, kind)

  /**
   * Every branch either returns Unit after its UI work or returns the API call's result unchanged;
   * a kind with no branch throws IllegalStateException.
   */
  override suspend fun invoke(param: Any?): Any? {
    when (kind) {
      7 -> {
        val shared = argument as RequestAccessActivity
        val step = param as CoroutineScope
        // The access request runs as a child coroutine in the caller's scope, and this suspends
        // until it yields an ApiResult; isSuccess then picks AccessResultUiTask variant 0 or 1,
        // which runs on the main dispatcher.
        val result = step.async(block = CoroutineLambda(shared, null, 17) as suspend CoroutineScope.() -> Any?).await() as ApiResult
        if (result.isSuccess) {
          withContext(Dispatchers.Main, AccessResultUiTask(shared, null, 0))
        } else {
          withContext(Dispatchers.Main, AccessResultUiTask(shared, null, 1))
        }
        return Unit
      }
      13 -> {
        val fragment = argument as SelfServiceMemberFragment
        val scope = param as CoroutineScope
        // DialogUtils.instance is created on first use and styleResId is set before every call, so
        // the loader hidden under the tag "page1" is the same one shown here.
        if (DialogUtils.instance == null) {
          DialogUtils.instance = DialogUtils()
        }
        DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
        DialogUtils.showLoader(DialogUtils.instance as DialogUtils, "page1", null, null, false, 1015)
        // MemberFormTask variant 0 returns a Boolean; on false the loader is hidden and the method
        // returns, so no events fire and the page does not change.
        val valid = scope.async(block = MemberFormTask(fragment, null, 0) as suspend CoroutineScope.() -> Any?).await()
        if (!(valid as Boolean)) {
          if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
          }
          DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
          (DialogUtils.instance as DialogUtils).hideLoader("page1")
          return Unit
        }
        // join waits for variant 1 to finish, so the loader is hidden and page 1 is shown only
        // after that work completes.
        scope.launch(block = MemberFormTask(fragment, null, 1) as suspend CoroutineScope.() -> Unit).join()
        if (DialogUtils.instance == null) {
          DialogUtils.instance = DialogUtils()
        }
        DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).hideLoader("page1")
        // The relationship event fires for any non-empty input; for example, "Spouse" has length
        // 6.
        if (fragment.requireBinding().relationshipInput.text.toString().length > 0) {
          fragment.trackEvent("forms_relationship_to_subscriber")
        }
        if (fragment.isReasonForClaimsIndicated) {
          fragment.trackEvent("forms_indicate_reason_for_claims")
        }
        fragment.trackEvent("self_service_forms_continue")
        val act = fragment.activity as SelfServiceFormActivity
        act.setCurrentPage(1)
        return Unit
      }
      16 -> {
        val data = receiver as Map.Entry<*, *>
        val file = data.value as File
        var fname = file.name
        // The name is cut at the first dot, so "scan.v2.pdf" becomes "scan". ".pdf" becomes an
        // empty string, which is blank, so it skips the trimming step below.
        val dotIndex = fname.indexOf(".")
        if (dotIndex != -1) {
          fname = fname.substring(0, dotIndex)
        }
        if (!fname.isBlank()) {
          // A 42-character base name gives endIndex 30 and keeps its first 30 characters; a
          // 12-character name keeps all 12.
          val endIndex = if (fname.length <= 30) fname.length else 30
          fname = fname.subSequence(0, endIndex).toString()
        }
        val fileType = getFileType(data.value as File)
        val repository = (argument as SelfServiceFormActivity).documentRepository
        val uploadName: String = fname ?: "upload"
        val file1 = data.value as File
        return (repository as DocumentRepositoryImpl).api.uploadDocument(uploadName, fileType, file1)
      }
      17 -> {
        val deferred = receiver as Deferred<*>
        val activity = argument as SelfServiceFormActivity
        // The same completed Deferred is awaited again below, and each await returns this same
        // ApiResult.
        val first = deferred.await() as ApiResult
        if (!first.isSuccess) {
          if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
          }
          DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
          (DialogUtils.instance as DialogUtils).hideLoader("submit-claim")
          val failed = (deferred.await() as ApiResult).response
          if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
          }
          DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
          // The alert shows the server's status message when there is one, or else the localized
          // DMR error text.
          val failedMessage = failed.status2?.message ?: activity.getString(R.string.dmr_submission_error_msg)
          (DialogUtils.instance as DialogUtils).showAlert(message = failedMessage)
          return Unit
        }
        if (DialogUtils.instance == null) {
          DialogUtils.instance = DialogUtils()
        }
        DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).hideLoader("submit-claim")
        val response = (deferred.await() as ApiResult).response as DMRSubmitResponse
        val st = response.status2?.message
        // Success depends on the status message, not only on isSuccess. "200 OK" shows the toast
        // and closes the activity, while "201" or a null message shows the alert below.
        if (st != null && st.startsWith("200", false)) {
          showToast(0, activity.getString(R.string.direct_reimbursement_form_has_been_successfully_submitted))
          activity.finish()
          return Unit
        }
        if (DialogUtils.instance == null) {
          DialogUtils.instance = DialogUtils()
        }
        DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
        val message = response.status2?.message ?: activity.getString(R.string.dmr_submission_error_msg)
        (DialogUtils.instance as DialogUtils).showAlert(message = message)
        return Unit
      }
      18 -> {
        val service = receiver as SelfServiceFormActivity
        val repository = service.documentRepository
        // The argument is a ValueHolder2, and its value must be the DMRSubmitRequest.
        val session = (argument as ValueHolder2).value as DMRSubmitRequest
        return (repository as DocumentRepositoryImpl).api.submitDmr(session)
      }
      19 -> {
        val service = receiver as SelfServiceFormActivity
        val repository = service.documentRepository
        val session = argument as PDFGenerateModel
        return (repository as DocumentRepositoryImpl).api.generatePdf(session)
      }
      26 -> {
        // The submit order screen's address picker handed back its list (address_items): it
        // replaces the addresses the screen shows, as the account client's list does on load.
        val viewModel = receiver as SubmitOrderViewModel
        // If addressList() returns null, the list is not posted anywhere.
        viewModel.addressList()?.postValue(argument as List<*>?)
        return Unit
      }
      28 -> {
        val viewModel = receiver as TaxReportViewModel
        val session = argument as TaxReportRequest
        // The repository must be a MemberServicesRepositoryImpl, and the tax report call's result
        // goes straight back to the awaiting caller.
        return (viewModel.memberServicesRepository as MemberServicesRepositoryImpl).api.getTaxReport(session)
      }
      // The old default (a drug search for DrugListViewModel) is in SuspendTaskLambdaUncreated.
      else -> throw IllegalStateException("SuspendTaskLambda kind $kind is created by no code")
    }
  }

}

/** The type an uploaded document is named by (SuspendTaskLambda 16): its extension, as "pdf" or "jpg". */
private fun getFileType(file: File): String = file.extension.lowercase()

/** The same tasks under the name the reimbursement form's submit (DeclineAccessJob 10: kinds 17, 18, 19) uses. */
typealias DocumentBlock = SuspendTaskLambda
