/*
 * Runs one of several suspending tasks chosen by kind. Most tasks cast receiver and argument to a
 * view model or screen and its request, call a repository api and return that call's result. The
 * others emit UI states, collect event flows or switch to the main thread, and return Unit. The
 * value passed to invoke is used as a CoroutineScope in kinds 0, 10 and 12. Any kind not matched,
 * negative ones included, falls to the default branch, which runs the drug list search.
 */
package garteto

import android.util.Log
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.document.api.DMRSubmitRequest
import com.ixrilix.modules.document.api.DMRSubmitResponse
import com.ixrilix.modules.document.api.PDFGenerateModel
import com.ixrilix.modules.document.models.MemberInfoData
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.Member
import com.ixrilix.modules.pharmacylocator.model.PharmacyByNpiRequestData
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply
import com.ixrilix.modules.priorauth.models.PriorAuthResponseModel
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity
import com.ixrilix.modules.registration.models.RegisterAccRequestModel
import com.ixrilix.modules.taxreports.models.TaxReportRequest
import com.ixrilix.modules.useraccount.models.response.Datum
import com.ixrilix.modules.usersettings.models.network.RequestViewAccessRequestModel
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * Kinds 0, 1, 2, 3, 8, 9, 10, 11, 12, 14, 15, 20, 23, 27 and the default of SuspendTaskLambda, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list).
 */

// Suspending tasks merged into one class: kind selects the task, receiver and argument are its captured values.
// Kinds that were renamed library internals live in SuspendTaskLambdaLibraryCopies, out of the build.
class SuspendTaskLambdaUncreated(
  private val receiver: Any?,
  private val argument: Any?,
  completion: Continuation<*>?,
  private val kind: Int,
) : suspend (Any?) -> Any? {

  /**
   * Argument-only form; receiver is null, so any kind that casts receiver throws when an instance
   * made this way runs it.
   */
  constructor(argument: Any?, completion: Continuation<*>?, kind: Int) : this(null, argument, completion, kind)

  override suspend fun invoke(param: Any?): Any? {
    when (kind) {
      0 -> {
        val viewModel = argument as PriorAuthRequestViewModel
        val uiState = viewModel.uiState
        val scope = param as CoroutineScope
        // LoadingState is emitted first, so the screen shows progress before the request starts.
        uiState.emit(LoadingState())
        // Runs the load as an async child of the passed scope (DeferredLoadTask kind 13) and
        // suspends until its ApiResult arrives.
        val result = scope.async(block = DeferredLoadTask(viewModel, null, 13)).await() as ApiResult
        if (result.isSuccess) {
          // Success wraps the PriorAuthResponseModel in DataState with tag 2; failure passes the
          // raw response to ErrorState.
          uiState.emit(DataState(2, result.response as PriorAuthResponseModel))
        } else {
          uiState.emit(ErrorState(result.response))
        }
        return Unit
      }
      // Returns the repository's lookup result for the captured query string as it is.
      1 -> return (receiver as LookupViewModel).repository.lookup(argument as String)
      2 -> {
        // Fixed supply flags for the NPI lookup: only the second one is Y.
        val supply = PharmacySupply("N", "Y", "N", "N")
        // In this kind the receiver is the NPI string and the argument is the view model, the
        // reverse of kinds 8 and 11.
        val npi = receiver as String
        val criteria = PharmacyByNpiRequestData(npi = npi, pharmacySupply = supply)
        val shared = argument as PharmacyViewModel
        return (shared.pharmacyRepository as PharmacyRepositoryImpl).api.getPharmacyByNpi(criteria)
      }
      3 -> {
        val datum = receiver as Datum
        val firstName = datum.memberFirstName()
        val lastName = datum.memberLastName()
        val dateOfBirth = datum.memberDob()
        val phone = datum.memberPhone()
        val shared = argument as PharmacyViewModel
        // The first three fields are positional and the phone number is passed by name.
        val member = Member(firstName, lastName, dateOfBirth, phoneNumber = phone)
        return (shared.memberRepository as MemberRepositoryImpl).api.getMemberDetails(member)
      }
      8 -> {
        val viewModel = receiver as RequestAccessViewModel
        val value = argument as RequestViewAccessRequestModel
        return (viewModel.accessRepository as AccessRepositoryImpl).api.requestViewAccess(value)
      }
      9 -> {
        val viewModel = receiver as DrugSearchViewModel
        val query = argument as String
        // The second argument is true only when the OTC_DRUG feature is off, and false when it is
        // on.
        return (viewModel.memberServicesRepository as MemberServicesRepositoryImpl).api
          .searchDrugs(query, !ConfigManager.isFeatureEnabled("OTC_DRUG"))
      }
      10 -> {
        val shared = argument as RequestPriorAuthComposeActivity
        val step = param as CoroutineScope
        // Suspends while collecting the logout channel; the collector is given both the scope and
        // the activity.
        shared.viewModel.logoutChannel.collect(EventCollector(step, shared))
      }
      11 -> {
        val viewModel = receiver as DrugPriceViewModel
        val request = argument as DrugPriceRequest
        return viewModel.drugPriceRepository.api.fetchPrice2(request)
      }
      12 -> {
        val scope = param as CoroutineScope
        val host = argument as EventListenerHost
        // Collects the host's event channel as a flow through an EventCollector of kind 5, which
        // is bound to the host and the scope.
        host.eventChannel.flow.collect(EventCollector(5, host, scope))
      }
      14 -> {
        val box = receiver as View
        val state = argument as ViewStateHolder
        // Switches to the main dispatcher for the view update, because View changes belong on the
        // main thread, and waits for it to finish.
        withContext(Dispatchers.Main, ViewUpdateTask(box, state, null, 21))
        return Unit
      }
      15 -> {
        val shared = argument as MemberInfoData
        val service = receiver as SelfServiceFormActivity
        val repository = service.documentRepository
        // All three member fields must be non-null; a null one throws NullPointerException before
        // any request is made.
        val memberFirstName = shared.memberFirstName!!
        val memberLastName = shared.memberLastName!!
        val memberDob = shared.memberDob!!
        // A LinkedHashMap keeps insertion order, so the parameters go out as firstName, lastName,
        // then dateOfBirth if present, startRowNumber and requestedRowCount.
        val ctx = LinkedHashMap<String, String>()
        ctx.put("firstName", memberFirstName.trim())
        ctx.put("lastName", memberLastName.trim())
        // raw stays null when the date does not parse; the ParseException is swallowed and
        // dateOfBirth is left out, so the search runs by name only.
        var raw: String? = null
        try {
          Log.d("DateOfBirthCheck", "DOB $memberDob")
          // Reformats MM/dd/yyyy as yyyyMMdd; for example, 03/07/1985 becomes 19850307.
          val tmp1 = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(memberDob)
          Log.d("DateOfBirthCheck", "Date $tmp1")
          if (tmp1 != null) {
            val formatted = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(tmp1)
            Log.d("DateOfBirthCheck", "Date1 $formatted")
            raw = formatted
          }
        } catch (e: ParseException) {
        }
        val formatted = raw
        if (formatted != null) {
          ctx.put("dateOfBirth", formatted)
        }
        // Requests the first page: rows starting at 1, ten per page.
        ctx.put("startRowNumber", "1")
        ctx.put("requestedRowCount", "10")
        return (repository as DocumentRepositoryImpl).api.searchMembers(ctx)
      }
      20 -> {
        val viewModel = receiver as RegistrationViewModel
        val model = argument as RegisterAccRequestModel
        return (viewModel.registrationRepository as RegistrationRepositoryImpl).api.registerAccount(model)
      }
      23 -> {
        val flow = receiver as Flow<Any?>
        // Hands every value of the flow to the receiver through a ValueCollector of kind 1, and
        // returns once the flow completes.
        flow.collect(ValueCollector(argument as ValueReceiver, 1))
        return Unit
      }
      // join suspends until the background work finishes, so the reload never runs while that work
      // is still active.
      27 -> {
        (receiver as BackgroundWork).join()
        (argument as ReloadTarget).reload()
        return Unit
      }
      else -> {
        // The default branch runs the same drug search as kind 9, but through the drug list view
        // model, for any kind not matched above.
        val viewModel = receiver as DrugListViewModel
        val query = argument as String
        return (viewModel.memberServicesRepository as MemberServicesRepositoryImpl).api
          .searchDrugs(query, !ConfigManager.isFeatureEnabled("OTC_DRUG"))
      }
    }
  }

}
