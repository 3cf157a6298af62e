/*
 * Runs one of several resumable background jobs picked by variant: a pharmacy list load, pharmacy
 * request set-up, address geocoding with two fallbacks, an OTP request, a pill identifier lookup,
 * a prescriber search and a drug detail assembly. A caller-built instance only holds captured
 * values, and invoke and create call createJob to copy them into a fresh instance whose resumeJob
 * runs that variant's body. Each body is a label-driven state machine: before an await it saves
 * the locals it still needs into slots and sets label, returns the suspend marker, and is
 * re-entered through invokeSuspend with the awaited value. Results reach callers through
 * MutableData, ValueBox or uiState writes, or as the returned value.
 */
package garteto

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.provider.Settings

import com.google.android.gms.maps.model.LatLng
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.document.api.DMRClaimDocument
import com.ixrilix.modules.document.api.DMRSubmitRequest
import com.ixrilix.modules.document.api.PDFGenerateModel
import com.ixrilix.modules.document.api.PDFGenerateResponse
import com.ixrilix.modules.document.api.Part1
import com.ixrilix.modules.document.api.Part2
import com.ixrilix.modules.document.api.Part3
import com.ixrilix.modules.document.api.PrimaryAddress
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.drugsearch.api.NdcDrugDetailResponse
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import com.ixrilix.modules.login.network.response.Profile
import com.ixrilix.modules.mfa.network.request.GetOTPRequest
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply
import com.ixrilix.modules.pillidentifier.api.PillIdentifierResponse
import com.ixrilix.modules.pillidentifier.common.ApiResponse
import com.ixrilix.modules.priorauth.models.PrescriberFindRequestModel
import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel
import com.ixrilix.modules.usersettings.models.network.DeclineAccessWithStatusOnlyRequestModel
import com.ixrilix.modules.usersettings.models.network.GrantAccessPeriodOfTimeOnlyRequestModel

import java.util.Locale

import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope as Scope

/*
 * Variants 0, 2, 6, 7, 8, 9 of DeclineAccessJob, moved out of it unchanged (with the constructors
 * which only they use). No code in the tree creates these kinds, so this file stays out of the build
 * (README's list).
 */

/**
 * Resumable block that runs one of several background jobs, chosen by [variant].
 * The slot fields hold captured values and the values kept across suspension points.
 */
class DeclineAccessJobUncreated private constructor(
    @JvmField val variant: Int,
    @JvmField val slot6: Any?,
    completion: Resumable?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the current variant. 0 means the body has not started yet; a label a variant
     * never sets makes it throw.
     */
    @JvmField var label = 0
    /**
     * Slot meaning differs per variant: each constructor and createJob decide which capture goes
     * where, and the bodies then reuse free slots for tasks, sinks and partial results across
     * awaits.
     */
    @JvmField var slot1: Any? = null
    @JvmField var slot2: Any? = null
    @JvmField var slot3: Any? = null
    @JvmField var slot4: Any? = null
    @JvmField var slot5: Any? = null
    /**
     * Holds the scope, collector or load data for most variants. Bodies also reuse it as a spare
     * slot across suspensions.
     */
    @JvmField var receiver: Any? = null

    /**
     * Variant 2, the pharmacy search request set-up. The listener becomes slot6, and the scope
     * arrives later through create.
     */
    constructor(
        location: GeoLocation?,
        request: ValueBox?,
        pharmacyType: String?,
        searchKey: String?,
        addressText: String?,
        listener: ResultListener?,
        completion: Resumable?
    ) : this(2, listener, completion) {
        // The variant 2 body reads these back as location (slot1), request box (slot2), pharmacy
        // type (slot3), search key (slot4) and address text (slot5).
        slot1 = location
        slot2 = request
        slot3 = pharmacyType
        slot4 = searchKey
        slot5 = addressText
    }

    /**
     * Used by variant 9 and the setting-observer variant, which capture four values besides slot6.
     * slot3 must be Comparable, which String and Uri both satisfy.
     */
    constructor(
        slot2Value: Any?,
        comparable: Comparable<*>?,
        slot4Value: Any?,
        slot5Value: Any?,
        slot6Value: Any?,
        completion: Resumable?,
        variant: Int
    ) : this(variant, slot6Value, completion) {
        // slot1 stays null here, so variant 9 can later keep its async task there; its view model
        // is in slot2 and its four text fields are in slot3 to slot6.
        slot2 = slot2Value
        slot3 = comparable
        slot4 = slot4Value
        slot5 = slot5Value
    }

    /**
     * Used by variants 0 and 6.
     */
    constructor(
        slot3Value: Any?,
        slot4Value: Any?,
        slot5Value: Any?,
        slot6Value: Any?,
        completion: Resumable?,
        variant: Int
    ) : this(variant, slot6Value, completion) {
        // slot1 and slot2 stay free: variant 0 later keeps its task in slot1 and its sink in
        // slot2, while variant 6 keeps its target box in slot1 and its scope in slot2.
        slot3 = slot3Value
        slot4 = slot4Value
        slot5 = slot5Value
    }

    /**
     * Used by variants 1, 5 and 12.
     */
    constructor(
        slot4Value: Any?,
        slot5Value: Any?,
        slot6Value: Any?,
        completion: Resumable?,
        variant: Int
    ) : this(variant, slot6Value, completion) {
        // Variant 12 finds its view model in slot4, the detail job in slot5 and the quantity job
        // in slot6, leaving slot1 to slot3 and receiver for the values it gathers between awaits.
        slot4 = slot4Value
        slot5 = slot5Value
    }

    /**
     * Variant 7, an OTP request. The factorId is kept in slot6.
     */
    constructor(
        viewModel: OtpViewModel?,
        flow: String?,
        enrollTarget: String?,
        requiredTarget: String?,
        firstPart: String?,
        secondPart: String?,
        factorId: String?,
        completion: Resumable?
    ) : this(7, factorId, completion) {
        // The required target goes into receiver, and createJob for variant 7 passes receiver back
        // into this constructor, so the target survives the copy.
        slot1 = viewModel
        slot2 = flow
        slot3 = enrollTarget
        receiver = requiredTarget
        slot4 = firstPart
        slot5 = secondPart
    }

    /**
     * Variant 8, a pill identifier lookup. The query map is kept in slot6.
     */
    constructor(
        resultData: MutableData?,
        service: PillIdentifierService?,
        query: HashMap<*, *>?,
        completion: Resumable?
    ) : this(8, query, completion) {
        // slot1 and slot2 are left free for the async task and the sink; createJob later puts the
        // scope in receiver.
        slot3 = resultData
        slot5 = service
    }

    /**
     * Every variant left here takes a scope (the collector variants are in DeclineAccessJobLibraryCopies).
     */
    override fun invoke(scopeOrCollector: Any?, completion: Any?): Any? =
        (createJob(scopeOrCollector as Scope?, completion as Resumable) as DeclineAccessJobUncreated)
            .resumeJob(UnitValue.instance)

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createJob(value, completion as Resumable) as kotlin.coroutines.Continuation<Unit>)

    // The body receives the raw result: the value, or the failure that checkResult rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeJob(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * Copies the captured values into a fresh instance, so each run has its own slots and label.
     * The value is the scope. Variants 7 and 12 ignore it. Variants 6 and 10 keep it outside
     * receiver because their bodies use receiver as a spare slot.
     */
    fun createJob(value: Any?, completion: Resumable): Resumable {
        when (variant) {
            0 -> {
                val job = DeclineAccessJobUncreated(
                    slot3 as MutableData, slot4 as PharmacyLocatorRequestData, slot5 as PharmacyRepository,
                    slot6 as PharmacyApi, completion, 0
                )
                // The variant 0 body reads the scope from receiver to start its async request,
                // then clears it.
                job.receiver = value
                return job
            }
            2 -> {
                val job = DeclineAccessJobUncreated(
                    slot1 as GeoLocation?, slot2 as ValueBox?, slot3 as String?, slot4 as String?, slot5 as String?,
                    slot6 as ResultListener?, completion
                )
                // Variant 2 reads the scope from receiver only on the address lookup path, when no
                // location was given.
                job.receiver = value
                return job
            }
            6 -> {
                val job = DeclineAccessJobUncreated(
                    slot3 as String?, slot4 as ValueBox, slot5 as GeocodingService, slot6 as ResultListener,
                    completion, 6
                )
                // Here that slot is slot2, which the variant 6 body reads at every entry before
                // checking label.
                job.slot2 = value
                return job
            }
            // Variant 7 calls its service directly, so only the captured values, receiver
            // included, are copied.
            7 -> return DeclineAccessJobUncreated(
                slot1 as OtpViewModel?, slot2 as String?, slot3 as String?, receiver as String?, slot4 as String?,
                slot5 as String?, slot6 as String?, completion
            )
            8 -> {
                val job = DeclineAccessJobUncreated(
                    slot3 as MutableData?, slot5 as PillIdentifierService?, slot6 as HashMap<*, *>?, completion
                )
                // Variant 8 also takes the scope from receiver for its async call.
                job.receiver = value
                return job
            }
            9 -> {
                val job = DeclineAccessJobUncreated(
                    slot2 as PrescriberSearchViewModel, slot3 as String?, slot4 as String?, slot5 as String?,
                    slot6 as String?, completion, 9
                )
                // As in variants 0 and 8, the variant 9 body takes the scope from receiver once
                // and clears it before its first await.
                job.receiver = value
                return job
            }
            // 12, the last variant left here
            else -> return DeclineAccessJobUncreated(
                slot4 as DrugPriceViewModel, slot5 as Awaitable, slot6 as Awaitable, completion, 12
            )
        }
    }

    /**
     * Every suspension first stores the locals still needed into slots and sets label, so a resume
     * can rebuild them. Slots no longer needed are set to null so the run does not keep them
     * alive.
     */
    fun resumeJob(result: Any?): Any? {
        // Every branch reads its captures from the slots createJob filled; invoke starts the first
        // entry with label 0 and UnitValue.instance as the result.
        when (variant) {
            0 -> {
                // sink starts as the captured slot3; the label 2 resume reads it from slot2
                // instead, where it was saved before the second await.
                var sink: MutableData = slot3 as MutableData
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                lateinit var task: AsyncTask
                val firstResult: Any?
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        val request = slot4 as PharmacyLocatorRequestData
                        val repository = slot5 as PharmacyRepository
                        val api = slot6 as PharmacyApi
                        // The request runs as an async task built from the request data,
                        // repository and API on the scope in receiver; receiver is cleared right
                        // after because only the task is needed past the await.
                        task = Coroutines.async(receiver as Scope, null, RequestBlock(request, repository, api, null, 8), 3)
                        receiver = null
                        slot1 = task
                        // Label 1 means slot1 holds the task and the resumed result is the first
                        // await's ResponseResult.
                        label = 1
                        firstResult = task.await(this)
                        if (firstResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        task = slot1 as AsyncTask
                        ResultSupport.checkResult(result)
                        firstResult = result
                    }
                    // A resume at label 2 posts the second read's response at once, since the
                    // success check already passed before suspending.
                    2 -> {
                        sink = slot2 as MutableData
                        ResultSupport.checkResult(result)
                        sink.update((result as ResponseResult).response as PharmacyListResponse?)
                        return UnitValue.instance
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failed first call posts null. Otherwise the same task's value is read again
                // and its body posted.
                if (!(firstResult as ResponseResult).isSuccess) {
                    sink.update(null)
                } else {
                    // Before the second await the scope and task slots are cleared and the sink is
                    // saved in slot2, the only value the label 2 resume needs.
                    receiver = null
                    slot1 = null
                    slot2 = sink
                    label = 2
                    val secondResult = task.awaitValue(this)
                    if (secondResult === suspended) {
                        return suspended
                    }
                    // The response is cast as nullable, so a successful result with no response
                    // also posts null.
                    sink.update((secondResult as ResponseResult).response as PharmacyListResponse?)
                }
                return UnitValue.instance
            }
            2 -> {
                // A non-null location takes the direct-coordinate path; a null one sends the
                // address text to a geocoding task.
                val location = slot1 as GeoLocation?
                val request = slot2 as ValueBox
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var lookupResult: Any? = null
                // needsLookupResult is false only on the direct path, so the code after the when
                // reads no lookup result there.
                var needsLookupResult = true
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        // Known coordinates are used directly and the address lookup is skipped.
                        if (location != null) {
                            // Each change writes a new copy of the request data back into the box,
                            // so the box ends up holding the fully built request.
                            request.value = (request.value as PharmacyLocatorRequestData).copy(
                                geoLocation = GeoLocationForRequest().copy(location.latitude, location.longitude)
                            )
                            needsLookupResult = false
                        } else {
                            val scope = receiver as Scope
                            val addressText = slot5 as String?
                            val listener = slot6 as ResultListener
                            // GeocodeBlock gets the address text and listener; its awaited result
                            // is read below as a Pair whose first item may be a LatLng.
                            val lookupTask = Coroutines.async(scope, null, GeocodeBlock(addressText, listener, null), 3)
                            receiver = scope
                            label = 1
                            lookupResult = lookupTask.await(this)
                            if (lookupResult === suspended) {
                                return suspended
                            }
                        }
                    }
                    // A resume at label 1 carries the geocoding result; location was null on this
                    // path, so the result is always examined below.
                    1 -> {
                        ResultSupport.checkResult(result)
                        lookupResult = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Coordinates found for the address text replace it. Otherwise the raw address
                // text is sent.
                if (needsLookupResult) {
                    // For example, a pair whose first item is LatLng(40.7, -74.0) sets the
                    // request's geoLocation to 40.7 and -74.0; a null pair or a null first item
                    // leaves only the address text in the request.
                    val pair = lookupResult as Pair<*, *>?
                    val latLng = pair?.first as LatLng?
                    if (latLng != null) {
                        val current = request.value as PharmacyLocatorRequestData
                        val geoLocation = GeoLocationForRequest()
                        request.value = current.copy(geoLocation = geoLocation.copy(latLng.latitude, latLng.longitude))
                    } else {
                        val addressText = slot5 as String?
                        request.value = (request.value as PharmacyLocatorRequestData).copy(address = addressText)
                    }
                }
                (request.value as PharmacyLocatorRequestData).futureBenefitOn =
                    (SettingsStore.instance.current() as BenefitSettings).futureBenefitOn()
                // The radius is always set to "30", whatever the caller sent.
                request.value = (request.value as PharmacyLocatorRequestData).copy(radius = "30")
                // Only the exact text "LOCAL PHARMACIES" picks the first supply flags; any other
                // type, including null, picks the second.
                val supply = if ((slot3 as String?) == "LOCAL PHARMACIES") {
                    PharmacySupply().copy("N", "Y")
                } else {
                    PharmacySupply().copy("Y", "N")
                }
                // networkCode becomes "" when there is no search key.
                val current = request.value as PharmacyLocatorRequestData
                // The search key doubles as the network code: null gives "", any other key is sent
                // as is, and open24Hours is always reset to false.
                val searchKey = slot4 as String?
                request.value = current.copy(
                    open24Hours = false,
                    pharmacySupply = supply,
                    networkCode = searchKey ?: ""
                )
                // The variant returns no data; the built request stays in the caller's ValueBox.
                return UnitValue.instance
            }
            6 -> {
                // Every entry, fresh or resumed, re-reads the captures, and the scope comes from
                // slot2, where createJob or the fallback 0 step stored it.
                val listener = slot6 as ResultListener
                val geocodingService = slot5 as GeocodingService
                var target = slot4 as ValueBox
                val query = slot3 as String?
                val scope = slot2 as Scope?
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val lookup: Any?
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        // The geocoder uses the app instance's application context and the default
                        // locale at call time.
                        val applicationContext = IxriLix.instance.applicationContext
                        val locale = Locale.getDefault()
                        val geocoder = Geocoder(applicationContext, locale)
                        // Asks for at most one match. A throw is kept as a failure value instead
                        // of escaping.
                        lookup = try {
                            geocoder.getFromLocationName(query, 1)
                        } catch (e: Throwable) {
                            ResultSupport.failure(e)
                        }
                        // A normal lookup is accepted only when its first address has country code
                        // "US"; a null or empty list, or a first match elsewhere, goes to fallback
                        // 0 instead.
                        if (!ResultSupport.isFailure(lookup)) {
                            @Suppress("UNCHECKED_CAST")
                            val addresses = lookup as List<Address>?
                            if (addresses != null && addresses.isNotEmpty() && addresses[0].countryCode == "US") {
                                val address = addresses[0]
                                val latitude = address.latitude
                                val longitude = address.longitude
                                // The first match's coordinates go into the target box, and the
                                // job then ends because the exception check below finds none.
                                target.value = LatLng(latitude, longitude)
                            } else {
                                // Fallback 0 is a GeocodeFallbackBlock of kind 0 started on the
                                // captured scope; scope!! throws NullPointerException if createJob
                                // was given a null scope.
                                val fallback = Coroutines.async(
                                    scope!!, null, GeocodeFallbackBlock(geocodingService, query, listener, null, 0), 3
                                )
                                // The scope is saved back into slot2 because the next entry reads
                                // it from there.
                                slot2 = scope
                                // The lookup is kept in receiver so that the resumed path can
                                // still test it below.
                                receiver = lookup
                                // The target box goes into slot1, which the label 1 resume reads
                                // back as holder.
                                slot1 = target
                                label = 1
                                val located = fallback.await(this)
                                if (located === suspended) {
                                    return suspended
                                }
                                target.value = located as LatLng?
                            }
                        }
                    }
                    // Label 1 resumes after fallback 0: the lookup is restored from receiver for
                    // the exception check below, and the located LatLng, possibly null, fills the
                    // box.
                    1 -> {
                        val holder = slot1 as ValueBox
                        lookup = receiver
                        ResultSupport.checkResult(result)
                        holder.value = result as LatLng?
                    }
                    // Label 2 resumes after fallback 1 and ends the job, since no step follows it.
                    2 -> {
                        target = slot1 as ValueBox
                        ResultSupport.checkResult(result)
                        target.value = result
                        return UnitValue.instance
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only a thrown geocoder lookup reaches fallback 1. A lookup that returned
                // normally has no exception here.
                if (ResultSupport.exceptionOrNull(lookup) != null) {
                    // Fallback 1 has the same inputs as fallback 0 but kind 1; slot2 is cleared
                    // because no later step needs the scope.
                    val fallback = Coroutines.async(
                        scope!!, null, GeocodeFallbackBlock(geocodingService, query, listener, null, 1), 3
                    )
                    slot2 = null
                    receiver = lookup
                    slot1 = target
                    label = 2
                    val located = fallback.await(this)
                    if (located === suspended) {
                        return suspended
                    }
                    // Unlike fallback 0, this result is stored in the box as is, without a LatLng
                    // cast.
                    target.value = located
                }
                return UnitValue.instance
            }
            7 -> {
                // The flow string picks the OTP target below, and the view model supplies the
                // repository and, for RESEND, the resend target.
                val flow = slot2 as String?
                val viewModel = slot1 as OtpViewModel
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultSupport.checkResult(result)
                    value = result
                } else {
                    ResultSupport.checkResult(result)
                    val repository = viewModel.repository
                    // The OTP target depends on the flow; an unknown flow sends a null target.
                    val otpTarget: String? = when (flow) {
                        "MFA_REQUIRED" -> receiver as String?
                        "RESEND" -> viewModel.resendTarget.value as String?
                        "MFA_ENROLL" -> slot3 as String?
                        else -> null
                    }
                    // The enroll flag is "true" only for MFA_ENROLL and null otherwise.
                    val enroll = if (flow == "MFA_ENROLL") "true" else null
                    // The profile name comes from CommonHelpers.combine of slot4 and slot5; every
                    // other Profile field is null.
                    val profileName = CommonHelpers.combine(slot4 as String?, slot5 as String?)
                    val profile = Profile(null, null, profileName, null, null, null)
                    val factorId = slot6 as String?
                    val request = GetOTPRequest(profile, factorId, "sms", "OKTA")
                    // label is set before the call so that, if requestOtp suspends, the label 1
                    // resume returns the service's result as the job's result.
                    label = 1
                    value = (repository as OtpRepositoryImpl).service.requestOtp(otpTarget, enroll, request, this)
                }
                // value is either the service result or the suspend marker, and both are returned
                // unchanged.
                return value
            }
            8 -> {
                // sink starts as the captured slot3; resumes at labels 2 and 3 take it from slot2,
                // where the stage 1 step saved it.
                var sink: MutableData = slot3 as MutableData
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                lateinit var task: AsyncTask
                var value: Any?
                var stage: Int
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        val service = slot5 as PillIdentifierService
                        val query = slot6 as HashMap<*, *>
                        // The lookup runs as an async ServiceBlock of kind 9 with the service and
                        // query map, on the scope in receiver.
                        task = Coroutines.async(receiver as Scope, null, ServiceBlock(service, query, null, 9), 3)
                        receiver = null
                        slot1 = task
                        label = 1
                        value = task.await(this)
                        if (value === suspended) {
                            return suspended
                        }
                        // stage lets fresh runs and resumes share the code below: stage 1 holds
                        // the first result, 2 the success read and 3 the error read.
                        stage = 1
                    }
                    1 -> {
                        task = slot1 as AsyncTask
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 1
                    }
                    2 -> {
                        sink = slot2 as MutableData
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 2
                    }
                    3 -> {
                        sink = slot2 as MutableData
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 3
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 1) {
                    // Only isSuccess of the first result is used; the posted data comes from the
                    // second read of the task.
                    val succeeded = (value as ResponseResult).isSuccess
                    receiver = null
                    slot1 = null
                    slot2 = sink
                    // Both outcomes read the same task's value. The label picks success (2) or
                    // error (3), so a resume takes the same branch as an immediate result.
                    if (!succeeded) {
                        label = 3
                        stage = 3
                    } else {
                        label = 2
                        stage = 2
                    }
                    // For a failed first result, label and stage are 3, so if awaitValue returns
                    // at once the stage 2 block is skipped and the error post runs.
                    value = task.awaitValue(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                if (stage == 2) {
                    // A successful read posts SUCCESS with the response, possibly null, and no
                    // message.
                    val response = (value as ResponseResult).response as PillIdentifierResponse?
                    sink.update(ApiResponse(ResultState.SUCCESS, response, null))
                    return UnitValue.instance
                }
                // The error path reads status2 from the response; a null status2 also leads to an
                // empty message.
                val status2 = (value as ResponseResult).response.status2
                val message = status2?.message
                // A missing status message becomes an empty string.
                sink.update(ApiResponse<PillIdentifierResponse>(ResultState.ERROR, null, message ?: ""))
                return UnitValue.instance
            }
            9 -> {
                val viewModel = slot2 as PrescriberSearchViewModel
                // Every outcome of this variant, loading, loaded or failure, is posted to the view
                // model's uiState.
                val uiState = viewModel.uiState
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                lateinit var task: AsyncTask
                var value: Any?
                var stage: Int
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        // The loading state is shown before the request starts.
                        uiState.updateState(null, LoadingUiState())
                        val first = slot3 as String?
                        val firstField = if (first != null) TextHelpers.trim(first).toString() else null
                        val second = slot4 as String?
                        val secondField = if (second != null) TextHelpers.trim(second).toString() else null
                        // The third field is sent untouched, while the fourth is trimmed unless
                        // TextHelpers.isBlank accepts it, in which case it becomes null.
                        val thirdField = slot5 as String?
                        val fourth = slot6 as String?
                        val fourthField = if (fourth != null && !TextHelpers.isBlank(fourth)) {
                            TextHelpers.trim(fourth).toString()
                        } else {
                            null
                        }
                        val model = PrescriberFindRequestModel(firstField, secondField, thirdField, fourthField)
                        // The search runs as an async ServiceBlock of kind 17 with the view model
                        // and request model.
                        task = Coroutines.async(receiver as Scope, null, ServiceBlock(viewModel, model, null, 17), 3)
                        receiver = null
                        slot1 = task
                        label = 1
                        value = task.await(this)
                        if (value === suspended) {
                            return suspended
                        }
                        stage = 1
                    }
                    1 -> {
                        task = slot1 as AsyncTask
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 1
                    }
                    2 -> {
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 2
                    }
                    3 -> {
                        ResultSupport.checkResult(result)
                        // Label 3 resumes after a failed first result and posts the second read's
                        // response as a failure.
                        CommonHelpers.postFailure((result as ResponseResult).response, uiState, null)
                        return UnitValue.instance
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 1) {
                    // On failure the same task's value is read again and its body posted as a
                    // failure state.
                    if (!(value as ResponseResult).isSuccess) {
                        // On a failed first result nothing is saved, since the label 3 resume
                        // needs only its result and the uiState it reads from the view model.
                        receiver = null
                        slot1 = null
                        label = 3
                        val failed = task.awaitValue(this)
                        if (failed === suspended) {
                            return suspended
                        }
                        CommonHelpers.postFailure((failed as ResponseResult).response, uiState, null)
                        return UnitValue.instance
                    }
                    receiver = null
                    slot1 = null
                    // Label 2 marks the success read; its resume goes straight to posting the
                    // loaded state.
                    label = 2
                    value = task.awaitValue(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // The found model may be null and is posted as is inside LoadedUiState.
                val found = (value as ResponseResult).response as PrescriberFindResponseModel?
                uiState.updateState(null, LoadedUiState(2, found))
                return UnitValue.instance
            }
            // 12, the last variant left here
            else -> {
                // The quantity job comes from slot6 and the detail job from slot5, matching the
                // constructor variant 12 uses.
                val quantityJob = slot6 as Awaitable
                val detailJob = slot5 as Awaitable
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var listener: ResultListener? = null
                var brandName: String? = null
                var gcn: String? = null
                var retailDays: String? = null
                var value: Any?
                var stage: Int
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        // The listener is read from the view model's lazy detailListener and saved
                        // in slot1 before the first await, so every resume can restore it.
                        listener = ((slot4 as DrugPriceViewModel).detailListener as LazyState).value as ResultListener?
                        slot1 = listener
                        label = 1
                        // The detail job is awaited twice, once for the brand name and once for
                        // the gcn. The quantity job is likewise read once for retail days and once
                        // for mail-order days.
                        value = detailJob.awaitValue(this)
                        if (value === suspended) {
                            return suspended
                        }
                        stage = 1
                    }
                    1 -> {
                        listener = slot1 as ResultListener?
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 1
                    }
                    // Each later label restores one more saved value: label 2 the brand name,
                    // label 3 also the gcn, and label 4 also the retail days from receiver.
                    2 -> {
                        brandName = slot2 as String?
                        listener = slot1 as ResultListener?
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 2
                    }
                    3 -> {
                        gcn = slot3 as String?
                        brandName = slot2 as String?
                        listener = slot1 as ResultListener?
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 3
                    }
                    4 -> {
                        retailDays = receiver as String?
                        gcn = slot3 as String?
                        brandName = slot2 as String?
                        listener = slot1 as ResultListener?
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 4
                    }
                    5 -> {
                        ResultSupport.checkResult(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // stage lets a fresh run and each resume continue at the right step: 1 reads the
                // brand name, 2 the gcn, 3 the retail days and the last step the mail-order days.
                if (stage == 1) {
                    // Only the first detail entry is read.
                    val details = ((value as ResponseResult).response as NdcDrugDetailResponse).data
                    // A null data list gives a null brand name; otherwise the entry at index 0 is
                    // used.
                    val detail = details?.get(0)
                    brandName = detail?.brandName
                    slot1 = listener
                    slot2 = brandName
                    label = 2
                    value = detailJob.awaitValue(this)
                    if (value === suspended) {
                        return suspended
                    }
                    stage = 2
                }
                if (stage == 2) {
                    val details = ((value as ResponseResult).response as NdcDrugDetailResponse).data
                    val detail = details?.get(0)
                    gcn = detail?.gcn
                    slot1 = listener
                    slot2 = brandName
                    slot3 = gcn
                    label = 3
                    value = quantityJob.awaitValue(this)
                    if (value === suspended) {
                        return suspended
                    }
                    stage = 3
                }
                if (stage == 3) {
                    val quantities = ((value as ResponseResult).response as QtyDaysResponse).data
                    // A null data object or retail supply stays null; a number becomes its text,
                    // so 30 becomes "30".
                    retailDays = quantities?.retailDaysSupply?.toString()
                    slot1 = listener
                    slot2 = brandName
                    slot3 = gcn
                    // retailDays goes to receiver because slot1 to slot3 already hold the
                    // listener, brand name and gcn.
                    receiver = retailDays
                    label = 4
                    value = quantityJob.awaitValue(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val quantities = ((value as ResponseResult).response as QtyDaysResponse).data
                val mailOrderDays = quantities?.mailOrderDaysSupply?.toString()
                // Every saved value is cleared before the final call, since the label 5 resume
                // needs none of them.
                slot1 = null
                slot2 = null
                slot3 = null
                receiver = null
                label = 5
                // The listener's result is returned as is. A resume at label 5 returns it
                // unchanged.
                return (listener as DrugDetailListener).onDrugDetails(brandName, gcn, retailDays, mailOrderDays, this)
            }
        }
    }
}
