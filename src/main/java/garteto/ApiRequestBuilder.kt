/*
 * Turns a numeric case index and two untyped arguments into one configured HTTP request. invoke
 * casts receiver and payload to the types that case expects, sets the endpoint path, adds any
 * query parameters, and stores a body with its type information on the HttpRequestBuilder. Most
 * body-carrying cases follow one shape: a null model is sent as EmptyBody, the model's class is
 * looked up, a reflected type is tried inside try/catch, and both are handed to
 * StringFormatter.setBodyTypeWithAlt. Many cases first copy the model with values from the
 * client's preferenceStore, such as masterPersonId, so the caller does not supply them. The
 * file-level opt-in covers Ktor internal API such as the direct builder.body and bodyType
 * assignments.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package garteto

import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest
import com.ixrilix.modules.benefitcard.models.BenefitCardRequestData
import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.claimhistory.models.ClaimMemberDetails
import com.ixrilix.modules.dpc.api.Member
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferUpdateRequest
import com.ixrilix.modules.eob.model.ClarityId
import com.ixrilix.modules.eob.model.EOBLettersRequest
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.pharmacylocator.model.MemberIdent
import com.ixrilix.modules.pharmacylocator.model.PharmacyByNpiRequestData
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import com.ixrilix.modules.pharmacylocator.model.SetMyPharmacyRequestModel
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxRequest
import com.ixrilix.modules.prescriptions.models.network.AddPrescriptionRequest
import com.ixrilix.modules.prescriptions.models.network.TransferPrescriptionRequest
import com.ixrilix.modules.priorauth.models.PriorAuthRequestModel
import com.ixrilix.modules.priorauth.models.SubmitPriorAuthRequestModel
import com.ixrilix.modules.useraccount.models.AddAddressRequestModel
import com.ixrilix.modules.useraccount.models.AddPaymentRequestModel
import com.ixrilix.modules.useraccount.models.ChangeEmailRequestModel
import com.ixrilix.modules.useraccount.models.ChangePwdRequestModel
import com.ixrilix.modules.useraccount.models.Phones
import io.ktor.http.content.OutgoingContent
import com.ixrilix.modules.usersettings.models.network.DeclineAccessWithStatusOnlyRequestModel
import com.ixrilix.modules.usersettings.models.network.GrantAccessPeriodOfTimeOnlyRequestModel
import com.ixrilix.modules.usersettings.models.network.GrantAccessStatusOnlyRequestModel
import com.ixrilix.modules.usersettings.models.network.RevokeAccessRequestModel

// Each request body is stored on the builder together with its class and, when it can be resolved, its reflected type.
class ApiRequestBuilder(val caseIndex: Int, val receiver: Any?, val payload: Any?) : Function1<HttpRequestBuilder, Unit> {
    /**
     * Shortcut that builds case 5. The argument order is swapped relative to the primary
     * constructor: the AccountApiClient goes into payload and the String into receiver. That is
     * exactly how case 5 casts them, so the two must stay in step if either changes.
     */
    constructor(payload: AccountApiClient, receiver: String) : this(5, receiver, payload)

    /**
     * Dispatches on caseIndex. Each branch casts receiver and payload with as, so a pairing that
     * does not fit the branch's expected types throws ClassCastException at the first cast. A
     * non-null cast such as receiver as String also throws when the value is null. Any index
     * outside 0 to 28, negatives included, falls through to the else branch.
     */
    override fun invoke(builder: HttpRequestBuilder) {
        when (caseIndex) {
            0 -> {
                val arg = receiver as String
                // The nullable cast lets a null payload through, and it becomes EmptyBody below.
                // The receiver String is required, and it is spliced into the path as is, with no
                // encoding in this branch.
                val body = payload as RevokeAccessRequestModel?
                RequestConfigurer.setPath(builder, "api/aor/authorized-representative-service/aor/" + arg + "/revoke")
                // Both branches look up the same class and differ only in the stored body. The
                // body type is therefore declared even when nothing is sent.
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(RevokeAccessRequestModel::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(RevokeAccessRequestModel::class.java)
                }
                // A reflection failure is caught and gives a null kType, so setBodyTypeWithAlt is
                // still called with the class alone rather than the whole request build throwing.
                val kType = try {
                    TypeReflection.nullableTypeOf(RevokeAccessRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                // Receives the class and the possibly-null reflected type. Every branch that
                // assigns a body ends with this call, except the OutgoingContent path in case 25.
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            // Same body pattern as case 0. The path shape request/{id}/status is shared with case
            // 3, so the two branches differ only in the model type they declare and send.
            1 -> {
                val arg = receiver as String
                val body = payload as DeclineAccessWithStatusOnlyRequestModel?
                RequestConfigurer.setPath(builder, "api/aor/authorized-representative-service/request/" + arg + "/status")
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(DeclineAccessWithStatusOnlyRequestModel::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(DeclineAccessWithStatusOnlyRequestModel::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(DeclineAccessWithStatusOnlyRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            // Targets the request resource itself, without the /status suffix that cases 1 and 3
            // add after the same id.
            2 -> {
                val arg = receiver as String
                val body = payload as GrantAccessPeriodOfTimeOnlyRequestModel?
                RequestConfigurer.setPath(builder, "api/aor/authorized-representative-service/request/" + arg)
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(GrantAccessPeriodOfTimeOnlyRequestModel::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(GrantAccessPeriodOfTimeOnlyRequestModel::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(GrantAccessPeriodOfTimeOnlyRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            // Shares its path with case 1 and declares GrantAccessStatusOnlyRequestModel as the
            // body type.
            3 -> {
                val arg = receiver as String
                val body = payload as GrantAccessStatusOnlyRequestModel?
                RequestConfigurer.setPath(builder, "api/aor/authorized-representative-service/request/" + arg + "/status")
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(GrantAccessStatusOnlyRequestModel::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(GrantAccessStatusOnlyRequestModel::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(GrantAccessStatusOnlyRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            4 -> {
                val arg = receiver as AccountApiClient
                val body = payload as UserInfoConsumerPhoneModel?
                val masterPersonId = arg.client.preferenceStore[ProfileFields.masterPersonId]
                // The phone GUID is read from the body, so one model supplies both a path segment
                // and the request content. The safe call makes phoneGuid null when no body was
                // passed.
                val phoneGuid = body?.phoneGuid
                RequestConfigurer.setPath(builder, "api/cim/accounts/$masterPersonId/phone/$phoneGuid")
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(UserInfoConsumerPhoneModel::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(UserInfoConsumerPhoneModel::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(UserInfoConsumerPhoneModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            // Sends no body at all, only a path and query parameters. The masterPersonId from the
            // profile is appended straight onto the path.
            5 -> {
                val arg = payload as AccountApiClient
                val arg2 = receiver as String
                RequestConfigurer.setPath(builder, "api/cim/accounts/updatePaperlessOption/" + arg.client.preferenceStore[ProfileFields.masterPersonId])
                // optInYN carries the caller's string exactly as given; nothing here checks its
                // value.
                HttpClientFactory.addParameter(builder, "optInYN", arg2)
                // pid is added only when aliasName is present. Because getOrNull is used, a
                // missing alias omits the parameter rather than sending one.
                arg.client.preferenceStore.getOrNull(ProfileFields.aliasName)?.let { HttpClientFactory.addParameter(builder, "pid", it) }
            }
            6 -> {
                val arg = receiver as AccountApiClient
                val body = payload as Phones?
                StringFormatter.setPathParts("api/cim/accounts/", arg.client.preferenceStore[ProfileFields.masterPersonId], "/phone", builder)
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(Phones::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(Phones::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(Phones::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            7 -> {
                val arg = receiver as AccountApiClient
                val body = payload as AddAddressRequestModel?
                StringFormatter.setPathParts("api/cim/accounts/", arg.client.preferenceStore[ProfileFields.masterPersonId], "/address", builder)
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(AddAddressRequestModel::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(AddAddressRequestModel::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(AddAddressRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            8 -> {
                val arg = receiver as AccountApiClient
                val body = payload as ChangePwdRequestModel?
                RequestConfigurer.setPath(builder, "api/cim/accounts/change_password/" + arg.client.preferenceStore[ProfileFields.masterPersonId])
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(ChangePwdRequestModel::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(ChangePwdRequestModel::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(ChangePwdRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            9 -> {
                val arg = receiver as AccountApiClient
                val body = payload as ChangeEmailRequestModel?
                StringFormatter.setPathParts("api/cim/accounts/", arg.client.preferenceStore[ProfileFields.masterPersonId], "/email", builder)
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(ChangeEmailRequestModel::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(ChangeEmailRequestModel::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(ChangeEmailRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            10 -> {
                // The prescription and payment cases take the profile id from a
                // MedicalInfoSuggestionFetcher's client instead of an AccountApiClient. Their body
                // model stays optional.
                val arg = receiver as MedicalInfoSuggestionFetcher
                val body = payload as AddPrescriptionRequest?
                StringFormatter.setPathParts("api/mid/Prescriptions/Patient/", arg.client.preferenceStore[ProfileFields.masterPersonId], "/RequestNewRx", builder)
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(AddPrescriptionRequest::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(AddPrescriptionRequest::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(AddPrescriptionRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            11 -> {
                val arg = receiver as MedicalInfoSuggestionFetcher
                val body = payload as UpdateAutoRefillRequest?
                StringFormatter.setPathParts("api/mid/Prescriptions/Patient/", arg.client.preferenceStore[ProfileFields.masterPersonId], "/manageAutoRefill", builder)
                // bypass is always sent as false in this branch, added before the body is set.
                HttpClientFactory.addParameter(builder, "bypass", false)
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(UpdateAutoRefillRequest::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(UpdateAutoRefillRequest::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(UpdateAutoRefillRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            12 -> {
                val arg = receiver as MedicalInfoSuggestionFetcher
                val body = payload as AddPaymentRequestModel?
                StringFormatter.setPathParts("api/mid/AR/Patient/", arg.client.preferenceStore[ProfileFields.masterPersonId], "/PaymentMethods", builder)
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(AddPaymentRequestModel::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(AddPaymentRequestModel::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(AddPaymentRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            13 -> {
                val arg = receiver as MedicalInfoSuggestionFetcher
                val body = payload as TransferPrescriptionRequest?
                StringFormatter.setPathParts("api/mid/Prescriptions/Patient/", arg.client.preferenceStore[ProfileFields.masterPersonId], "/TransferRx", builder)
                val type = if (body == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(TransferPrescriptionRequest::class.java)
                } else {
                    builder.body = body
                    TypeReflection.kotlinClass(TransferPrescriptionRequest::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(TransferPrescriptionRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            14 -> {
                val arg = receiver as MedicalInfoSuggestionFetcher
                // The Map<*, *> cast checks only that payload is a map, not its entries. Key types
                // are checked one at a time in the loop below.
                val queryParams = payload as Map<*, *>
                // Here the profile id sits between api/mid/AR/ and /PayBalance. For id 7 the path
                // is api/mid/AR/7/PayBalance.
                RequestConfigurer.setPath(builder, "api/mid/AR/" + arg.client.preferenceStore[ProfileFields.masterPersonId] + "/PayBalance")
                // Each key is forced non-null and cast to String, so a null key throws
                // NullPointerException and a non-String key throws ClassCastException. Values,
                // including null, pass through unchanged. A map of amount to 10 adds one
                // parameter, amount=10.
                queryParams.forEach { HttpClientFactory.addParameter(builder, it.key!! as String, it.value) }
            }
            15 -> {
                val arg = receiver as MedicalInfoSuggestionFetcher
                // Generic arguments are erased at runtime, so any HashMap passes this cast
                // whatever its entry types.
                val queryParams = payload as HashMap<String?, Any?>
                RequestConfigurer.setPath(builder, "api/member/v1/orderHistory")
                // masterPersonID is added first and forced non-null, so a missing profile id
                // throws before any caller parameter is added.
                HttpClientFactory.addParameter(builder, "masterPersonID", arg.client.preferenceStore[ProfileFields.masterPersonId]!!)
                // Unlike case 14, both key and value are forced non-null. A null value throws
                // midway, after the entries before it have already been added to the builder.
                queryParams.forEach { HttpClientFactory.addParameter(builder, it.key!!, it.value!!) }
            }
            16 -> {
                // Roles flip from the earlier cases: the optional model is in receiver and the
                // client that supplies profile data is in payload.
                val body = receiver as RightFaxTransferUpdateRequest?
                val arg = payload as DrugPriceFetcher
                RequestConfigurer.setPath(builder, "api/user/v1/updateRightFaxDetails")
                // copy fills masterPersonId from the profile, replacing whatever the caller set.
                // When body is null, the safe call leaves model null and the request goes out with
                // EmptyBody.
                val model = body?.copy(masterPersonId = arg.client.preferenceStore[ProfileFields.masterPersonId])
                val type = if (model == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(RightFaxTransferUpdateRequest::class.java)
                } else {
                    builder.body = model
                    TypeReflection.kotlinClass(RightFaxTransferUpdateRequest::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(RightFaxTransferUpdateRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            17 -> {
                // This branch calls neither setPath nor setPathParts, so the request keeps
                // whatever URL the builder already carries. Only the body and its type are set.
                val body = receiver as MCAddDrugRequest?
                val arg = payload as DrugPriceFetcher
                // masterPersonId from the profile is copied into the drug request, in the same way
                // as case 16.
                val model = body?.copy(masterPersonId = arg.client.preferenceStore[ProfileFields.masterPersonId])
                val type = if (model == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(MCAddDrugRequest::class.java)
                } else {
                    builder.body = model
                    TypeReflection.kotlinClass(MCAddDrugRequest::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(MCAddDrugRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            18 -> {
                val body = receiver as PharmacyByNpiRequestData?
                val arg = payload as Member
                RequestConfigurer.setPath(builder, "api/pharmacy/v1/pharmacy/searchnpi")
                // The caller's Member becomes the memberIdent of the copied request. No profile
                // value is read in this case.
                val model = body?.copy(memberIdent = arg)
                val type = if (model == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(PharmacyByNpiRequestData::class.java)
                } else {
                    builder.body = model
                    TypeReflection.kotlinClass(PharmacyByNpiRequestData::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(PharmacyByNpiRequestData::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            19 -> {
                // Non-null cast: there is no EmptyBody fallback, so a null receiver throws and a
                // copied model is always sent.
                val arg = receiver as ActiveInActiveRxRequest
                val arg2 = payload as DrugPriceFetcher
                RequestConfigurer.setPath(builder, "api/user/v1/activerx")
                val model = arg.copy(masterPersonId = arg2.client.preferenceStore[ProfileFields.masterPersonId])
                builder.body = model
                val type = TypeReflection.kotlinClass(ActiveInActiveRxRequest::class.java)
                val kType = try {
                    // typeOf rather than nullableTypeOf, matching a body that cannot be null here.
                    TypeReflection.typeOf(ActiveInActiveRxRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            20 -> {
                val body = receiver as RightFaxTransferDetailsRequest?
                val arg = payload as DrugPriceFetcher
                RequestConfigurer.setPath(builder, "api/user/v1/rightFaxSubmitDetails")
                // Same injection of masterPersonId as case 16, for the submit endpoint instead of
                // the update endpoint.
                val model = body?.copy(masterPersonId = arg.client.preferenceStore[ProfileFields.masterPersonId])
                val type = if (model == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(RightFaxTransferDetailsRequest::class.java)
                } else {
                    builder.body = model
                    TypeReflection.kotlinClass(RightFaxTransferDetailsRequest::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(RightFaxTransferDetailsRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            21 -> {
                val body = receiver as PharmacyLocatorRequestData
                val arg = payload as MemberIdent
                RequestConfigurer.setPath(builder, "api/pharmacy/v1/pharmacy/locate")
                // The receiver must be non-null, and the MemberIdent payload replaces memberIdent
                // in the copy. As in case 19, the body is always present and typeOf is used.
                val model = body.copy(memberIdent = arg)
                builder.body = model
                val type = TypeReflection.kotlinClass(PharmacyLocatorRequestData::class.java)
                val kType = try {
                    TypeReflection.typeOf(PharmacyLocatorRequestData::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            22 -> {
                val arg = receiver as DrugPriceFetcher
                val queryParam = payload as HashMap<String?, Any?>
                RequestConfigurer.setPath(builder, "api/user/v1/vaccineconfigdetails")
                // The parameter key is the name of the masterPersonId field itself. Its value is
                // passed without a non-null assertion, unlike case 15.
                HttpClientFactory.addParameter(builder, ProfileFields.masterPersonId.name, arg.client.preferenceStore[ProfileFields.masterPersonId])
                // Keys are forced non-null and values may be null, which is the same rule as case
                // 14.
                queryParam.forEach { HttpClientFactory.addParameter(builder, it.key!!, it.value) }
            }
            23 -> {
                val body = receiver as SetMyPharmacyRequestModel?
                val arg = payload as Member
                RequestConfigurer.setPath(builder, "api/pharmacy/v1/pharmacy/setasmypharmacy")
                // A Member is set as memberIdent, as in case 18. A null request model results in
                // EmptyBody.
                val model = body?.copy(memberIdent = arg)
                val type = if (model == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(SetMyPharmacyRequestModel::class.java)
                } else {
                    builder.body = model
                    TypeReflection.kotlinClass(SetMyPharmacyRequestModel::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(SetMyPharmacyRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            24 -> {
                val body = receiver as BenefitCardRequestData?
                val arg = payload as DrugPriceFetcher
                RequestConfigurer.setPath(builder, "api/member/v1/member/benefitcard/details")
                // The injected profile value here is groupCode rather than masterPersonId.
                val model = body?.copy(groupCode = arg.client.preferenceStore[ProfileFields.groupCode])
                val type = if (model == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(BenefitCardRequestData::class.java)
                } else {
                    builder.body = model
                    TypeReflection.kotlinClass(BenefitCardRequestData::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(BenefitCardRequestData::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            25 -> {
                val arg = receiver as String
                // payload must be a ValueHolder2. Its value may be null, ready-made
                // OutgoingContent, or any other object.
                val value = (payload as ValueHolder2).value
                RequestConfigurer.setPath(builder, "api/drug/priorauth/search")
                // The receiver string becomes the size query parameter, added before the body is
                // decided.
                HttpClientFactory.addParameter(builder, "size", arg)
                val type = if (value == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(PriorAuthRequestModel::class.java)
                } else {
                    // Ready-made request content is sent as-is, without a body type
                    if (value is OutgoingContent) {
                        builder.body = value
                        builder.bodyType = null
                        // The early return skips the reflection and setBodyTypeWithAlt below, so
                        // this content keeps a null bodyType.
                        return
                    }
                    // Any other non-null value is stored as is and declared as
                    // PriorAuthRequestModel, whatever its runtime class.
                    builder.body = value
                    TypeReflection.kotlinClass(PriorAuthRequestModel::class.java)
                }
                val kType = try {
                    // Unlike the other cases that accept a null body, this one uses the non-null
                    // typeOf even when value was null and EmptyBody was stored.
                    TypeReflection.typeOf(PriorAuthRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            26 -> {
                val body = receiver as ClaimHistoryRequestData?
                val arg = payload as ClaimMemberDetails
                // The ClaimMemberDetails payload is copied into memberDetails. A null request
                // model is sent as EmptyBody.
                RequestConfigurer.setPath(builder, "api/user/v1/rxclaim")
                val model = body?.copy(memberDetails = arg)
                val type = if (model == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(ClaimHistoryRequestData::class.java)
                } else {
                    builder.body = model
                    TypeReflection.kotlinClass(ClaimHistoryRequestData::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(ClaimHistoryRequestData::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            27 -> {
                val arg = receiver as DrugPriceFetcher
                val body = payload as EOBLettersRequest

                // Comparing with == true makes a missing flag act like false. Only true selects
                // the E1EOB path; null or false selects clarityEOB.
                if (arg.client.preferenceStore.getOrNull(ProfileFields.eobEnabled) == true) {
                    RequestConfigurer.setPath(builder, "api/consumer/E1EOB/getList")
                } else {
                    RequestConfigurer.setPath(builder, "api/consumer/clarityEOB/getList")
                }

                // The EOBLettersRequest is non-null and is sent unchanged, with no profile values
                // copied in.
                builder.body = body
                val type = TypeReflection.kotlinClass(EOBLettersRequest::class.java)
                val kType = try {
                    TypeReflection.typeOf(EOBLettersRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            28 -> {
                val arg = receiver as DrugPriceFetcher
                val body = payload as ClarityId?

                if (arg.client.preferenceStore.getOrNull(ProfileFields.eobEnabled) == true) {
                    // Same eobEnabled rule as case 27: only an explicit true selects the E1EOB
                    // path.
                    RequestConfigurer.setPath(builder, "api/consumer/E1EOB/getPdf")
                } else {
                    RequestConfigurer.setPath(builder, "api/consumer/clarityEOB/getPdf")
                }

                // memberNo comes from the profile. A null ClarityId skips the copy and sends
                // EmptyBody.
                val model = body?.copy(memberNo = arg.client.preferenceStore[ProfileFields.memberNo])
                val type = if (model == null) {
                    builder.body = EmptyBody
                    TypeReflection.kotlinClass(ClarityId::class.java)
                } else {
                    builder.body = model
                    TypeReflection.kotlinClass(ClarityId::class.java)
                }
                val kType = try {
                    TypeReflection.nullableTypeOf(ClarityId::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
            else -> {
                // Reached by every unmatched index. The casts throw ClassCastException when such
                // an index carries arguments of other types.
                val arg = receiver as DrugPriceFetcher
                val body = payload as SubmitPriorAuthRequestModel
                RequestConfigurer.setPath(builder, "api/consumer/createPA")
                // Three profile values are copied in, replacing whatever the caller's model held:
                // memberNo goes into memberId, along with clientAccountCode and personCode.
                val model = body.copy(
                    memberId = arg.client.preferenceStore[ProfileFields.memberNo],
                    clientAccountCode = arg.client.preferenceStore[ProfileFields.clientAccountCode],
                    personCode = arg.client.preferenceStore[ProfileFields.personCode]
                )
                // The body is always present here, since both the payload cast and the copy are
                // non-null. That matches the typeOf call below.
                builder.body = model
                val type = TypeReflection.kotlinClass(SubmitPriorAuthRequestModel::class.java)
                val kType = try {
                    TypeReflection.typeOf(SubmitPriorAuthRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.setBodyTypeWithAlt(type, kType, builder)
            }
        }
    }
}
