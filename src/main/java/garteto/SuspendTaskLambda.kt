package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.taxreports.models.TaxReportRequest
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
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
   * For tasks that capture only one value; the receiver is then null.
   */
  constructor(argument: Any?, completion: Continuation<*>?, kind: Int) : this(null, argument, completion, kind)

  /**
   * The kind picks the task. The param is the coroutine scope or flow collector for the tasks that
   * read it. Request tasks return the API result; side-effect tasks return Unit.
   */
  override suspend fun invoke(param: Any?): Any? {
    when (kind) {
      7 -> {
        val shared = argument as RequestAccessActivity
        val step = param as CoroutineScope
        // The request runs in a child of this scope. The result handling then switches to Main
        // because it touches the activity: UI task 0 on success, 1 on failure.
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
        // The dialog singleton is created on demand and its style is set before each use. The same
        // "page1" tag must be used to hide the loader shown here.
        if (DialogUtils.instance == null) {
          DialogUtils.instance = DialogUtils()
        }
        DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
        DialogUtils.showLoader(DialogUtils.instance as DialogUtils, "page1", null, null, false, 1015)
        val valid = scope.async(block = MemberFormTask(fragment, null, 0) as suspend CoroutineScope.() -> Any?).await()
        // If validation fails, the loader is hidden and the page does not change; no tracking
        // events are sent.
        if (!(valid as Boolean)) {
          if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
          }
          DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
          (DialogUtils.instance as DialogUtils).hideLoader("page1")
          return Unit
        }
        // The join makes the loader stay up until this second task finishes, before the page
        // advances.
        scope.launch(block = MemberFormTask(fragment, null, 1) as suspend CoroutineScope.() -> Unit).join()
        if (DialogUtils.instance == null) {
          DialogUtils.instance = DialogUtils()
        }
        DialogUtils.styleResId = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).hideLoader("page1")
        // The relationship event is only tracked when that field has text.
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
      26 -> {
        // The submit order screen's address picker handed back its list (address_items): it
        // replaces the addresses the screen shows, as the account client's list does on load.
        val viewModel = receiver as SubmitOrderViewModel
        viewModel.addressList()?.postValue(argument as List<*>?)
        return Unit
      }
      28 -> {
        val viewModel = receiver as TaxReportViewModel
        val session = argument as TaxReportRequest
        return (viewModel.memberServicesRepository as MemberServicesRepositoryImpl).api.getTaxReport(session)
      }
      // The old default (a drug search for DrugListViewModel) is in SuspendTaskLambdaUncreated.
      else -> throw IllegalStateException("SuspendTaskLambda kind $kind is created by no code")
    }
  }

}
