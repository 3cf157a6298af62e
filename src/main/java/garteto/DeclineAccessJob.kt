/*
 * Runs one of three background jobs, chosen by variant, as a resumable state machine: a
 * decline-access request, a grant-access request, or the self-service claim submission. createJob
 * copies the captured values into a new instance bound to a completion and a scope, invoke creates
 * one and starts it, and resumeJob dispatches on variant. The label field records which suspension
 * point to continue from. Before each suspending call, every value needed afterwards is written
 * into a slot field and label is advanced, and each resume reads those slots back. The access
 * variants push a status string or null into a MutableData held by their view model, while the
 * claim variant chains upload, form building, PDF generation and submission, with blocks run on
 * MainThread.dispatcher between steps.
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

/**
 * Resumable block that runs one of several background jobs, chosen by [variant].
 * The slot fields hold captured values and the values kept across suspension points.
 */
class DeclineAccessJob private constructor(
    @JvmField val variant: Int,
    @JvmField val slot6: Any?,
    completion: Resumable?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Suspension point to continue from, where 0 means the body has not started. A label that the
     * variant's when does not handle throws the "resume before invoke" error. submitClaim uses 0
     * to 12, and 11 and 12 only finish the body.
     */
    @JvmField var label = 0
    /**
     * Holds the request task at label 1 in variants 1 and 5, and the form task at label 3 in
     * submitClaim.
     */
    @JvmField var slot1: Any? = null
    /**
     * Holds the result sink at label 2 in variants 1 and 5, and the upload job at labels 1 and 2
     * in submitClaim.
     */
    @JvmField var slot2: Any? = null
    /**
     * Holds the result sink at label 3 in variants 1 and 5, and the request holder from label 4
     * through 10 in submitClaim.
     */
    @JvmField var slot3: Any? = null
    /**
     * In variants 1 and 5, the captured view model, never overwritten during a run. In
     * submitClaim, the PDF job at labels 6 to 8.
     */
    @JvmField var slot4: Any? = null
    /**
     * In variants 1 and 5, the captured request model. In submitClaim, the scope, rewritten before
     * each suspension until the final steps clear it.
     */
    @JvmField var slot5: Any? = null
    /**
     * Holds the scope in variants 1 and 5 until the request is launched. In submitClaim it holds
     * the request holder at label 4 and the PDF model at label 5.
     */
    @JvmField var receiver: Any? = null

    /**
     * Used by variants 1 and 5 (12 is in DeclineAccessJobUncreated).
     */
    constructor(
        slot4Value: Any?,
        slot5Value: Any?,
        slot6Value: Any?,
        completion: Resumable?,
        variant: Int
    ) : this(variant, slot6Value, completion) {
        // The view model and request model that resumeJob reads back from slot4 and slot5.
        slot4 = slot4Value
        // Variants 1 and 5 cast this to their own request model type, so a mismatched value fails
        // with ClassCastException in createJob.
        slot5 = slot5Value
    }

    /**
     * Used by variant 10, which captures only the activity in slot6.
     */
    constructor(slot6Value: Any?, completion: Resumable?, variant: Int) : this(variant, slot6Value, completion)

    // Builds the SELF SERVICE claim document, generates the PDF and submits the claim.
    private fun submitClaim(result: Any?): Any? {
        // The activity comes from slot6 and the scope from slot5 on every entry. The scope is
        // non-null on each resume that still uses it, because slot5 is reset to it before every
        // suspension except the last two.
        val activity = slot6 as SelfServiceFormActivity
        val scope = slot5 as Scope?
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        // These locals are filled either by the step that produces them or, on resume, from the
        // slot saved before suspending, so every read happens after one of those assignments.
        lateinit var uploadJob: Awaitable
        lateinit var formTask: AsyncTask
        lateinit var requestHolder: ValueBox
        lateinit var pdfModel: PDFGenerateModel
        lateinit var pdfJob: Awaitable
        // Carries the value delivered on resume at labels 4, 7 and 9, or the value returned
        // directly when a call did not suspend.
        var outcome: Any? = null
        // Names the next step to run. The if blocks below run in order, and each one sets stage so
        // control falls through to the following block.
        var stage: Int
        when (label) {
            0 -> {
                // Rethrows the failure if the body was started with one, before any work is done.
                ResultSupport.checkResult(result)
                // Creates the shared DialogUtils on first use, so the cast below cannot see null.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                // The theme is set before showing so the dialog uses it.
                DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // The dialog is shown before the upload starts and stays up across the following
                // steps.
                DialogUtils.showDialog(dialogUtils, "upload-attachment", null, null, false, 1015)
                // join waits for the upload to finish without taking its value. The upload job
                // itself is kept so the form step can receive it.
                val uploadTask = Coroutines.async(scope!!, null, UploadBlock(activity, null, 21), 3)
                uploadJob = uploadTask
                // The scope and job are saved before label changes, so a resume at label 1 finds
                // them in slot5 and slot2.
                slot5 = scope
                slot2 = uploadJob
                label = 1
                // When the job is not done, the marker is returned to park this body, and the next
                // resume enters with label 1.
                if (uploadTask.join(this) === suspended) {
                    return suspended
                }
                stage = 1
            }
            // Resume after the upload finished; the job is read back for the form step.
            1 -> {
                uploadJob = slot2 as Awaitable
                ResultSupport.checkResult(result)
                stage = 1
            }
            // Resume after the first UiStep completed on the main dispatcher.
            2 -> {
                uploadJob = slot2 as Awaitable
                ResultSupport.checkResult(result)
                stage = 2
            }
            3 -> {
                // Resume after the form task finished, before its value is read.
                formTask = slot1 as AsyncTask
                ResultSupport.checkResult(result)
                stage = 3
            }
            // The resume result is the form task's value, which stage 4 stores in the holder.
            4 -> {
                requestHolder = slot3 as ValueBox
                ResultSupport.checkResult(result)
                outcome = result
                stage = 4
            }
            5 -> {
                // Resume after the second UiStep; the PDF model was parked in receiver while
                // suspended.
                pdfModel = receiver as PDFGenerateModel
                requestHolder = slot3 as ValueBox
                ResultSupport.checkResult(result)
                stage = 5
            }
            6 -> {
                // Resume after the PDF job finished, before its value is read.
                pdfJob = slot4 as Awaitable
                requestHolder = slot3 as ValueBox
                ResultSupport.checkResult(result)
                stage = 6
            }
            7 -> {
                // The resume result is the PDF job's ResponseResult, checked for success in stage
                // 7.
                pdfJob = slot4 as Awaitable
                requestHolder = slot3 as ValueBox
                ResultSupport.checkResult(result)
                outcome = result
                stage = 7
            }
            8 -> {
                // Resume after the third UiStep on the success path.
                pdfJob = slot4 as Awaitable
                requestHolder = slot3 as ValueBox
                ResultSupport.checkResult(result)
                stage = 8
            }
            9 -> {
                // The resume result is the PDF job's ResponseResult again, read for its response
                // body.
                requestHolder = slot3 as ValueBox
                ResultSupport.checkResult(result)
                outcome = result
                stage = 9
            }
            10 -> {
                // Resume after the fourth UiStep; control falls through to the submission.
                requestHolder = slot3 as ValueBox
                ResultSupport.checkResult(result)
                stage = 10
            }
            // Labels 11 and 12 are the final suspensions, so once they resume there is nothing
            // left to do.
            11, 12 -> {
                ResultSupport.checkResult(result)
                return UnitValue.instance
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Runs UiStep on the main dispatcher. The upload job stays in slot2 because stage 2 passes
        // it to FormBlock.
        if (stage == 1) {
            slot5 = scope
            slot2 = uploadJob
            label = 2
            if (Coroutines.withContext(MainThread.dispatcher, UiStep(2, null, 21), this) === suspended) {
                return suspended
            }
            stage = 2
        }
        if (stage == 2) {
            // FormBlock receives the activity and the finished upload job. slot2 is cleared
            // afterwards because the upload job is no longer read.
            formTask = Coroutines.async(scope!!, null, FormBlock(22, activity, uploadJob, null, false), 3)
            slot5 = scope
            slot2 = null
            slot1 = formTask
            label = 3
            if (formTask.join(this) === suspended) {
                return suspended
            }
            stage = 3
        }
        if (stage == 3) {
            // The holder is stored in both slot3 and receiver before awaiting, so the request can
            // be found from either after resuming at label 4.
            val holder = ValueBox()
            slot5 = scope
            slot2 = null
            slot1 = null
            slot3 = holder
            receiver = holder
            label = 4
            // awaitValue yields the form task's value, which stage 4 casts to DMRSubmitRequest.
            outcome = formTask.awaitValue(this)
            if (outcome === suspended) {
                return suspended
            }
            requestHolder = holder
            stage = 4
        }
        if (stage == 4) {
            // A form result of another type makes the cast on the next line throw
            // ClassCastException.
            requestHolder.value = outcome
            val request = requestHolder.value as DMRSubmitRequest
            val claimParts = ArrayList<Part2>()
            val rxList = request.dmrClaimRxList
            // With a null rx list, the claim parts stay empty and the PDF model gets an empty
            // list.
            if (rxList != null) {
                for (claim in rxList) {
                    val part = Part2()
                    val rxNumber = claim.rxNumber
                    // Each date is reformatted from day/month/year with slashes to year, month and
                    // day digits with no separators, the same pattern used for every date in this
                    // method.
                    val dateFilled = CommonUtils.reformatDate(claim.dateFilled, "dd/MM/yyyy", "yyyyMMdd")
                    val newRefillIndicator = claim.newRefillIndicator
                    // Numeric fields become strings for the PDF model, and null stays null.
                    val refillText = newRefillIndicator?.toString()
                    val quantity = claim.quantity
                    val daySupply = claim.daySupply
                    val daySupplyText = daySupply?.toString()
                    val ndc = claim.ndc
                    val medicationNameStrength = claim.medicationNameStrength
                    val prescriberName = claim.prescriberName
                    val physicianNpi = claim.physicianNpi
                    val physicianNpiText = physicianNpi?.toString()
                    val rxPrice = claim.rxPrice
                    val coPay = claim.coPay
                    val compoundIndicator = claim.compoundIndicator
                    // A blank Part2 is copied with the values in positional order, so the order of
                    // these arguments must match Part2's copy parameters.
                    claimParts.add(
                        part.copy(
                            rxNumber, dateFilled, refillText, quantity, daySupplyText, ndc, medicationNameStrength,
                            prescriberName, physicianNpiText, rxPrice, coPay, compoundIndicator?.toString()
                        )
                    )
                }
            }
            val modelTemplate = PDFGenerateModel()
            val part1Template = Part1()
            val insuredMemberID = request.insuredMemberID
            val groupNumber = request.groupNumber
            val healthPlan = request.healthPlan
            val primarySubscriberName = request.primarySubscriberName
            val subscriberDob = CommonUtils.reformatDate(request.subscriberDOB, "dd/MM/yyyy", "yyyyMMdd")
            // The patient name is built from first and last name with joinNonBlank.
            val patientName = SelfServiceFormActivity.joinNonBlank(request.patientFirstName, request.patientLastName)
            val patientDob = CommonUtils.reformatDate(request.patientDOB, "dd/MM/yyyy", "yyyyMMdd")
            val relationshipCode = request.relationshipCode
            val relationshipText = relationshipCode?.toString()
            val primaryAddressList = request.primaryAddressList
            // Only the first primary address is used. getOrNull gives null for an empty list,
            // which leaves the address text empty.
            val primaryAddress: PrimaryAddress? = if (primaryAddressList != null) {
                CollectionUtils.getOrNull(0, primaryAddressList) as PrimaryAddress?
            } else {
                null
            }
            // Filled later from the pharmacy address lines. It is declared here alongside the
            // other address text.
            var pharmacyStreet = ""
            var primaryAddressText = ""
            if (primaryAddress != null) {
                val addressLine1 = primaryAddress.addressLine1
                if (addressLine1 != null && !TextHelpers.isBlank(addressLine1)) {
                    primaryAddressText = Concat.join("", primaryAddress.addressLine1)
                }
            }
            if (primaryAddress != null) {
                val addressLine2 = primaryAddress.addressLine2
                if (addressLine2 != null && !TextHelpers.isBlank(addressLine2)) {
                    primaryAddressText = CommonHelpers.join3(primaryAddressText, " ", primaryAddress.addressLine2)
                }
            }
            if (primaryAddress != null) {
                val city = primaryAddress.city
                if (city != null && !TextHelpers.isBlank(city)) {
                    primaryAddressText = CommonHelpers.join3(primaryAddressText, " ", primaryAddress.city)
                }
            }
            if (primaryAddress != null) {
                val state = primaryAddress.state
                if (state != null && !TextHelpers.isBlank(state)) {
                    primaryAddressText = CommonHelpers.join3(primaryAddressText, " ", primaryAddress.state)
                }
            }
            if (primaryAddress != null) {
                val zipCode = primaryAddress.zipCode
                if (zipCode != null && !TextHelpers.isBlank(zipCode)) {
                    primaryAddressText = CommonHelpers.join3(primaryAddressText, " ", primaryAddress.zipCode)
                }
            }
            // The alternate address is a single object and goes through the same skip-blank steps,
            // so with no alternate address its text stays empty.
            val alternateAddress = request.alternateAddress
            var alternateAddressText = ""
            if (alternateAddress != null) {
                val addressLine1 = alternateAddress.addressLine1
                if (addressLine1 != null && !TextHelpers.isBlank(addressLine1)) {
                    alternateAddressText = Concat.join("", alternateAddress.addressLine1)
                }
            }
            if (alternateAddress != null) {
                val addressLine2 = alternateAddress.addressLine2
                if (addressLine2 != null && !TextHelpers.isBlank(addressLine2)) {
                    alternateAddressText = CommonHelpers.join3(alternateAddressText, " ", alternateAddress.addressLine2)
                }
            }
            if (alternateAddress != null) {
                val city = alternateAddress.city
                if (city != null && !TextHelpers.isBlank(city)) {
                    alternateAddressText = CommonHelpers.join3(alternateAddressText, " ", alternateAddress.city)
                }
            }
            if (alternateAddress != null) {
                val state = alternateAddress.state
                if (state != null && !TextHelpers.isBlank(state)) {
                    alternateAddressText = CommonHelpers.join3(alternateAddressText, " ", alternateAddress.state)
                }
            }
            if (alternateAddress != null) {
                val zipCode = alternateAddress.zipCode
                if (zipCode != null && !TextHelpers.isBlank(zipCode)) {
                    alternateAddressText = CommonHelpers.join3(alternateAddressText, " ", alternateAddress.zipCode)
                }
            }
            val memberSignature = request.memberSignature
            // The phone number is formatted with CommonUtils before going into Part1.
            val patientPhone = CommonUtils.formatPhoneNumber(request.patientTelephoneNumber)
            val signatureDate = CommonUtils.reformatDate(request.signatureDate, "dd/MM/yyyy", "yyyyMMdd")
            val reasonIndicator = request.reasonIndicator
            // Part1 is filled positionally, so the argument order must match its copy parameters.
            // The reason indicator becomes a string or null.
            val part1 = part1Template.copy(
                insuredMemberID, groupNumber, healthPlan, primarySubscriberName, subscriberDob, patientName,
                patientDob, relationshipText, primaryAddressText, alternateAddressText, memberSignature,
                patientPhone, signatureDate, reasonIndicator?.toString(), request.describeEmergency
            )
            // A read-only snapshot of the claim parts goes into the model.
            val claimPartList = claimParts.toList()
            val part3Template = Part3()
            val pharmacyName = request.pharmacyName
            val pharmacyPhone = CommonUtils.formatPhoneNumber(request.pharmacyTelephoneNumber)
            val pharmacyAddress = request.pharmacyAddress
            if (pharmacyAddress != null) {
                val addressLine1 = pharmacyAddress.addressLine1
                if (addressLine1 != null && !TextHelpers.isBlank(addressLine1)) {
                    pharmacyStreet = Concat.join("", pharmacyAddress.addressLine1)
                }
            }
            if (pharmacyAddress != null) {
                val addressLine2 = pharmacyAddress.addressLine2
                if (addressLine2 != null && !TextHelpers.isBlank(addressLine2)) {
                    pharmacyStreet = CommonHelpers.join3(pharmacyStreet, " ", pharmacyAddress.addressLine2)
                }
            }
            // With no pharmacy address, city, state and zip are all null.
            val pharmacyCity = request.pharmacyAddress?.city
            val pharmacyState = request.pharmacyAddress?.state
            val pharmacyAddressForZip = request.pharmacyAddress
            // The PDF model combines Part1, the claim parts and Part3, which also carries the
            // pharmacy NPI, signature and reformatted date.
            pdfModel = modelTemplate.copy(
                part1, claimPartList,
                part3Template.copy(
                    pharmacyName, pharmacyPhone, pharmacyStreet, pharmacyCity, pharmacyState,
                    pharmacyAddressForZip?.zipCode,
                    request.pharmacyNpi, request.pharmacySignature,
                    CommonUtils.reformatDate(request.pharmacyDate, "dd/MM/yyyy", "yyyyMMdd")
                )
            )
            // The holder and model are saved so a resume at label 5 can read them back from slot3
            // and receiver.
            slot5 = scope
            slot2 = null
            slot1 = null
            slot3 = requestHolder
            receiver = pdfModel
            label = 5
            if (Coroutines.withContext(MainThread.dispatcher, UiStep(2, null, 22), this) === suspended) {
                return suspended
            }
            stage = 5
        }
        if (stage == 5) {
            // A DocumentBlock is launched with the PDF model and joined first, so stage 6 reads
            // its value only after it has finished.
            val pdfTask = Coroutines.async(scope!!, null, DocumentBlock(activity, pdfModel, null, 19), 3)
            slot5 = scope
            slot2 = null
            slot1 = null
            slot3 = requestHolder
            // receiver is cleared because the model is not needed once the block has it.
            receiver = null
            slot4 = pdfTask
            label = 6
            if (pdfTask.join(this) === suspended) {
                return suspended
            }
            pdfJob = pdfTask
            stage = 6
        }
        if (stage == 6) {
            slot5 = scope
            slot2 = null
            slot1 = null
            slot3 = requestHolder
            receiver = null
            slot4 = pdfJob
            label = 7
            // The PDF job's value is expected to be a ResponseResult.
            outcome = pdfJob.awaitValue(this)
            if (outcome === suspended) {
                return suspended
            }
            stage = 7
        }
        if (stage == 7) {
            // On failure, every slot is cleared because nothing is read afterwards. UiResetBlock
            // then runs on the main dispatcher and label 12 ends the body.
            if (!(outcome as ResponseResult).isSuccess) {
                val reset = UiResetBlock(activity, null, 15)
                slot5 = null
                slot2 = null
                slot1 = null
                slot3 = null
                receiver = null
                slot4 = null
                label = 12
                if (Coroutines.withContext(MainThread.dispatcher, reset, this) === suspended) {
                    return suspended
                }
                // The failure path ends here, without adding a document or submitting the claim.
                return UnitValue.instance
            }
            slot5 = scope
            slot2 = null
            slot1 = null
            slot3 = requestHolder
            receiver = null
            slot4 = pdfJob
            label = 8
            // On the success path, UiStep runs before the response body is read.
            if (Coroutines.withContext(MainThread.dispatcher, UiStep(2, null, 23), this) === suspended) {
                return suspended
            }
            stage = 8
        }
        if (stage == 8) {
            slot5 = scope
            slot2 = null
            slot1 = null
            slot3 = requestHolder
            receiver = null
            // slot4 is cleared because the PDF job is read directly in this step and is not needed
            // after resuming at label 9.
            slot4 = null
            label = 9
            // Reads the PDF job's value again, this time for the response it carries.
            outcome = pdfJob.awaitValue(this)
            if (outcome === suspended) {
                return suspended
            }
            stage = 9
        }
        if (stage == 9) {
            val body = (outcome as ResponseResult).response
            // Any response that is not a PDFGenerateResponse, or one without data, adds no
            // document, so the request is submitted unchanged.
            val response = if (body is PDFGenerateResponse) body else null
            val data = response?.data
            if (data != null) {
                // The claim document takes its id, title and type from the PDF response data.
                val document = DMRClaimDocument(data.documentId, data.documentTitle, data.documentType)
                val documentList = (requestHolder.value as DMRSubmitRequest).documentList
                // The existing list is copied into a new mutable list, so the request's own list
                // is left as it was.
                val documents: MutableList<DMRClaimDocument>? = if (documentList != null) {
                    documentList.toMutableList()
                } else {
                    ArrayList()
                }
                // The generated PDF goes first in the document list. When the request has no list,
                // a new list is started with it.
                documents?.add(0, document)
                // The holder now holds a copy of the request whose document list starts with the
                // generated PDF, and this is the request sent on submission.
                requestHolder.value = (requestHolder.value as DMRSubmitRequest).copy(documentList = documents)
            }
            slot5 = scope
            slot2 = null
            slot1 = null
            slot3 = requestHolder
            receiver = null
            slot4 = null
            label = 10
            // A resume at label 10 also falls through to the submission below.
            if (Coroutines.withContext(MainThread.dispatcher, UiStep(2, null, 24), this) === suspended) {
                return suspended
            }
        }
        // The submit DocumentBlock gets the holder itself, not a snapshot, so it sees the request
        // with the added document.
        val submitTask = Coroutines.async(scope!!, null, DocumentBlock(activity, requestHolder, null, 18), 3)
        // The follow-up block receives the submit task and runs on the main dispatcher as the last
        // step.
        val followUp = DocumentBlock(submitTask, activity, null, 17)
        // Every slot is cleared before the last suspension because label 11 only finishes the
        // body.
        slot5 = null
        slot2 = null
        slot1 = null
        slot3 = null
        receiver = null
        slot4 = null
        label = 11
        if (Coroutines.withContext(MainThread.dispatcher, followUp, this) === suspended) {
            return suspended
        }
        return UnitValue.instance
    }

    /**
     * Every variant left here takes a scope (the collector variants are in DeclineAccessJobLibraryCopies).
     */
    override fun invoke(scopeOrCollector: Any?, completion: Any?): Any? =
        (createJob(scopeOrCollector as Scope?, completion as Resumable) as DeclineAccessJob)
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
        // The variant decides which captured values are cast and copied. Variants other than 1, 5
        // and 10 throw.
        when (variant) {
            1 -> {
                val job = DeclineAccessJob(
                    slot4 as DeclineAccessViewModel, slot5 as DeclineAccessWithStatusOnlyRequestModel,
                    slot6 as String?, completion, 1
                )
                // The scope is kept in receiver until resumeJob launches the request.
                job.receiver = value
                return job
            }
            5 -> {
                val job = DeclineAccessJob(
                    slot4 as GrantAccessViewModel, slot5 as GrantAccessPeriodOfTimeOnlyRequestModel,
                    slot6 as String?, completion, 5
                )
                job.receiver = value
                return job
            }
            10 -> {
                val job = DeclineAccessJob(slot6 as SelfServiceFormActivity, completion, 10)
                // submitClaim reads the scope from slot5 on every entry.
                job.slot5 = value
                return job
            }
            // Variant 12 (drug details for the price screen) is created by no code; it is in DeclineAccessJobUncreated.
            else -> throw IllegalStateException("DeclineAccessJob variant $variant is created by no code")
        }
    }

    fun resumeJob(result: Any?): Any? {
        when (variant) {
            1 -> {
                // The result state belongs to the view model, and its current value is the
                // MutableData that receives the status.
                val viewModel = slot4 as DeclineAccessViewModel
                val resultState = viewModel.declineResult
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                // The status stays null until the body is read, so every early exit pushes null.
                var status: String? = null
                lateinit var task: AsyncTask
                lateinit var sink: MutableData
                var value: Any?
                var stage: Int
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        val model = slot5 as DeclineAccessWithStatusOnlyRequestModel
                        val permissionCode = slot6 as String?
                        task = Coroutines.async(receiver as Scope, null, RequestBlock(viewModel, model, permissionCode, null, 16), 3)
                        // The scope is dropped once the request is launched, since no later step
                        // uses it.
                        receiver = null
                        slot1 = task
                        label = 1
                        // The first await is used only to check the HTTP status.
                        value = task.await(this)
                        if (value === suspended) {
                            return suspended
                        }
                        stage = 1
                    }
                    1 -> {
                        // Resume after the first await; the task is read back from slot1.
                        task = slot1 as AsyncTask
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 1
                    }
                    2 -> {
                        // Resume after the second await; the sink saved in slot2 is read back.
                        sink = slot2 as MutableData
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 2
                    }
                    3 -> {
                        // Resume after the body read; the value delivered is the body itself.
                        sink = slot3 as MutableData
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 3
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 1) {
                    // A null response, a missing status, or a status outside Ktor's success range
                    // (200 to 299) pushes null and stops. For example, a 404 response gives
                    // update(null).
                    val response = value as HttpResponse?
                    val code = response?.status
                    if (response == null || code == null || !code.isSuccess()) {
                        (resultState.value as MutableData).update(null)
                        return UnitValue.instance
                    }
                    // The sink is saved in a slot, so the same MutableData receives the later
                    // update after resuming.
                    sink = resultState.value as MutableData
                    receiver = null
                    slot1 = null
                    slot2 = sink
                    label = 2
                    // Reads the task's value a second time to get the response passed to the body
                    // read.
                    value = task.awaitValue(this)
                    if (value === suspended) {
                        return suspended
                    }
                    stage = 2
                }
                // A null response pushes null, because status is still unset at this point.
                if (stage == 2) {
                    val response = value as HttpResponse?
                    if (response == null) {
                        sink.update(status)
                        return UnitValue.instance
                    }
                    // The body is requested as HttpResponse. If typeOf throws, the exception is
                    // swallowed and typeRef stays null in the TypeInfo.
                    val call = response.call
                    val classRef = HttpResponse::class
                    var typeRef: KType? = null
                    try {
                        typeRef = typeOf<HttpResponse>()
                    } catch (e: Throwable) {
                    }
                    val typeInfo = TypeInfo(classRef, typeRef)
                    receiver = null
                    slot1 = null
                    slot2 = null
                    slot3 = sink
                    label = 3
                    // Suspends while Ktor reads the body, and the resume comes back with label 3.
                    value = HttpCallBodies.bodyNullable(call, typeInfo, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Both the direct path and the label 3 resume arrive here. A null body throws
                // instead of reporting a status.
                if (value == null) {
                    throw NullPointerException("null cannot be cast to non-null type io.ktor.client.statement.HttpResponse")
                }
                // Only a non-null body sets the status to SUCCESS.
                status = "SUCCESS"
                sink.update(status)
                return UnitValue.instance
            }
            // The same steps as variant 1, using the grant view model, its grantResult state and
            // the grant request model.
            5 -> {
                val viewModel = slot4 as GrantAccessViewModel
                val resultState = viewModel.grantResult
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var status: String? = null
                lateinit var task: AsyncTask
                lateinit var sink: MutableData
                var value: Any?
                var stage: Int
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        val model = slot5 as GrantAccessPeriodOfTimeOnlyRequestModel
                        val permissionCode = slot6 as String?
                        task = Coroutines.async(receiver as Scope, null, RequestBlock(viewModel, model, permissionCode, null, 27), 3)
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
                        sink = slot2 as MutableData
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 2
                    }
                    3 -> {
                        sink = slot3 as MutableData
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 3
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 1) {
                    val response = value as HttpResponse?
                    val code = response?.status
                    // A missing or non-success status pushes null into grantResult's current
                    // MutableData and stops.
                    if (response == null || code == null || !code.isSuccess()) {
                        (resultState.value as MutableData).update(null)
                        return UnitValue.instance
                    }
                    sink = resultState.value as MutableData
                    receiver = null
                    slot1 = null
                    slot2 = sink
                    label = 2
                    // The second read of the task's value supplies the response used for the body.
                    value = task.awaitValue(this)
                    if (value === suspended) {
                        return suspended
                    }
                    stage = 2
                }
                if (stage == 2) {
                    val response = value as HttpResponse?
                    if (response == null) {
                        sink.update(status)
                        return UnitValue.instance
                    }
                    val call = response.call
                    val classRef = HttpResponse::class
                    var typeRef: KType? = null
                    try {
                        typeRef = typeOf<HttpResponse>()
                    } catch (e: Throwable) {
                    }
                    val typeInfo = TypeInfo(classRef, typeRef)
                    receiver = null
                    slot1 = null
                    slot2 = null
                    slot3 = sink
                    label = 3
                    value = HttpCallBodies.bodyNullable(call, typeInfo, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // A null body throws, so no status is pushed in that case.
                if (value == null) {
                    throw NullPointerException("null cannot be cast to non-null type io.ktor.client.statement.HttpResponse")
                }
                // A non-null body reports SUCCESS to the grant result sink.
                status = "SUCCESS"
                sink.update(status)
                return UnitValue.instance
            }
            // Variant 10 keeps its whole state machine in submitClaim, which also tracks label.
            10 -> return submitClaim(result)
            // Variant 12 is in DeclineAccessJobUncreated.
            else -> throw IllegalStateException("DeclineAccessJob variant $variant is created by no code")
        }
    }
}
