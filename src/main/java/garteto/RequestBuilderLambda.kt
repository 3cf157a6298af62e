/*
 * Packs many small callbacks into one Function1 class: an integer kind picks a branch, the
 * captured target supplies that branch's data, and the call's input is the value the callback
 * receives. Most branches set up an HTTP request builder the same way. Each sets a relative URL
 * and attaches the target as the body, or EmptyBody when a nullable target is null. Each then
 * passes class and type information to StringFormatter.configureBody. The other branches format a
 * map entry, show an alert for an activity, react to address-validation states in a registration
 * fragment, and refresh auto-refill view models.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package garteto

import android.os.Bundle


import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.NextStepsRequest
import com.ixrilix.modules.alertsnotification.models.NextStepsUpdateRequest
import com.ixrilix.modules.alertsnotification.models.NotificationNdc
import com.ixrilix.modules.alertsnotification.views.activities.AddPhonePrefActivity
import com.ixrilix.modules.document.api.DMRSubmitRequest
import com.ixrilix.modules.dpc.api.Member
import com.ixrilix.modules.dpc.api.TransferRequestPayload
import com.ixrilix.modules.drugsearch.api.DrugInfoData
import com.ixrilix.modules.feedback.network.FeedbackRequest
import com.ixrilix.modules.home.models.IhrRequest
import com.ixrilix.modules.home.models.UserUpdateRequest
import com.ixrilix.modules.medicinechest.model.request.MCUpdateRefillCount
import com.ixrilix.modules.myletter.model.PADenialLetterRequest
import com.ixrilix.modules.pharmacylocator.model.MemberIdentRequestModel
import com.ixrilix.modules.priorauth.models.PrescriberFindRequestModel
import com.ixrilix.modules.registration.models.Address
import com.ixrilix.modules.registration.models.DetailsResponseDataModel
import com.ixrilix.modules.registration.models.RegisterAccRequestModel
import com.ixrilix.modules.registration.models.ValidateAddressData
import com.ixrilix.modules.registration.models.ValidateAddressResponse
import com.ixrilix.modules.registration.views.activities.RegisterActivity
import com.ixrilix.modules.taxreports.models.TaxReportRequest
import com.ixrilix.modules.useraccount.models.CompleteMIDAccRequestModel
import com.ixrilix.modules.usersettings.models.network.RequestViewAccessRequestModel
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims

import io.ktor.http.content.OutgoingContent
import java.util.Collections
import kotlin.reflect.typeOf
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Shared lambda body: [kind] selects the branch to run and [target] is the value it captured.
 */
class RequestBuilderLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function1<Any?, Any?> {
    /**
     * The input's expected type depends on kind: a Map.Entry for 2, a nullable String for 3, a
     * DialogState for 5, a List for 27 and an HttpRequestBuilder for every other listed kind; an
     * input of another type fails its cast with ClassCastException. Every branch that completes
     * returns VoidResult.INSTANCE except kind 2, which returns a String.
     */
    override fun invoke(input: Any?): Any? =
        when (kind) {
            // Renders one entry as key=value; target is the map being printed, and a key or value
            // that is that same map, compared by identity, prints as (this Map) instead of
            // recursing into itself. Example: a map holding itself under key "a" gives "a=(this
            // Map)", and a null key prints as "null".
            2 -> {
                val map = target
                val entry = input as Map.Entry<*, *>
                "${if (entry.key === map) "(this Map)" else entry.key.toString()}=${if (entry.value === map) "(this Map)" else entry.value.toString()}"
            }
            3 -> {
                // Both casts run before any dialog work, so a wrong target or input type fails
                // before anything is shown.
                val addPhone = target as AddPhonePrefActivity
                val action = input as String?
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // Shows the action text as the alert message and attaches a DialogClickListener2
                // built with kind 1 that receives the same action text and the activity.
                DialogUtils.showAlert(
                    dialogUtils,
                    null,
                    action,
                    null,
                    DialogClickListener2(1, action, addPhone),
                    null,
                    null,
                    null,
                    501
                )
                VoidResult.INSTANCE
            }
            5 -> {
                val fragment = target as AddressFragment
                // A Failure state opens the progress indicator tagged validate-address, and both
                // the success and error branches hide it by that same tag, so the three tag
                // strings must stay equal. Any other state type throws IllegalStateCrashException.
                when (val state = input as DialogState) {
                    is Failure -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        DialogUtils.showProgress(dialogUtils, "validate-address", null, null, true, 503)
                    }
                    is AddressSuccessEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        // The progress is hidden before the response is inspected, so it closes
                        // whether the address turns out valid or not.
                        DialogUtils.hideProgress(dialogUtils, "validate-address", 2)
                        val response = state.data
                        // A null response gives null data, and data?.addressIsValid == true is
                        // then false, so a missing response takes the alert branch below with a
                        // null message.
                        val data: ValidateAddressData? =
                            if (response != null) (response as ValidateAddressResponse).data else null
                        if (data?.addressIsValid == true) {
                            // Copies the current text of the six form inputs into a new Address
                            // marked as both primary billing and primary shipping.
                            val address = Address()
                            with(fragment.requireBinding() as AddressBinding) {
                                address.address1 = address1Input.text
                                address.address2 = address2Input.text
                                address.city = cityInput.text
                                address.state = stateInput.text
                                address.zipcode = zipCodeInput.text
                                address.type = addressTypeInput.text
                                address.primaryBilling = true
                                address.primaryShipping = true
                            }
                            val requestModel: RegisterAccRequestModel? = fragment.requestModel
                            // When requestModel is null the address is not stored anywhere, yet
                            // the navigation below still runs if a listener exists.
                            requestModel?.address = address
                            val listener = fragment.listener
                            if (listener != null) {
                                val detailsModel: DetailsResponseDataModel? = fragment.detailsModel
                                // Read after the assignment above, so the model handed on carries
                                // the new address whenever requestModel is not null.
                                val nextRequestModel: RegisterAccRequestModel? = fragment.requestModel
                                val nextFragment = RegisterPhoneFragment()
                                val bundle = Bundle()
                                // RegisterPhoneFragment receives the details model and the request
                                // model under these two keys.
                                bundle.putParcelable("DETAILS_RES_MODEL", detailsModel)
                                bundle.putParcelable("REQUEST_MODEL", nextRequestModel)
                                nextFragment.setArguments(bundle)
                                // The listener is cast to RegisterActivity, so any other listener
                                // type throws ClassCastException; the phone fragment is then shown
                                // in reg_frag_container.
                                BaseActivity.showFragment(
                                    listener as RegisterActivity,
                                    nextFragment,
                                    R.id.reg_frag_container,
                                    false,
                                    true
                                )
                            }
                        } else {
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                            val alertDialogUtils = DialogUtils.instance as DialogUtils
                            // Reached for an address the server marks invalid or for missing data,
                            // using the server's message when one is present.
                            DialogUtils.showAlert(
                                alertDialogUtils,
                                null,
                                data?.message,
                                null,
                                null,
                                null,
                                null,
                                null,
                                509
                            )
                        }
                    }
                    is AddressErrorEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        DialogUtils.hideProgress(dialogUtils, "validate-address", 2)
                        // The error payload must be a ResponseStatusKtor; its status2 value
                        // becomes user-facing text through DrugPriceUtils.getStatusMessage, and
                        // requireContext throws IllegalStateException if the fragment is no longer
                        // attached.
                        val status = state.data as ResponseStatusKtor
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                        val alertDialogUtils = DialogUtils.instance as DialogUtils
                        DialogUtils.showAlert(
                            alertDialogUtils,
                            null,
                            DrugPriceUtils.getStatusMessage(status.status2, fragment.requireContext()),
                            null,
                            null,
                            null,
                            null,
                            null,
                            509
                        )
                    }
                    else -> throw IllegalStateCrashException(false)
                }
                VoidResult.INSTANCE
            }
            9 -> {
                // The target is cast to a non-null type, so a null NextStepsRequest fails the cast
                // before the builder is touched.
                val request = target as NextStepsRequest
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/consumer/v1/nextSteps")
                builder.body = request
                val bodyClass = Reflection.typeInfoOf(NextStepsRequest::class.java)
                // Any Throwable from the type lookup is swallowed, and configureBody then gets the
                // class info with a null type.
                val bodyType = try {
                    Reflection.nonNullTypeInfoOf(NextStepsRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            10 -> {
                // Nullable target: a null model is sent as EmptyBody, while configureBody still
                // receives the DMRSubmitRequest class info.
                val model = target as DMRSubmitRequest?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/consumer/dmrclaim")
                builder.body = model ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(DMRSubmitRequest::class.java)
                val bodyType = try {
                    Reflection.nonNullTypeInfoOf(DMRSubmitRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            11 -> {
                // A null payload becomes EmptyBody; this branch describes the type as nullable
                // TransferRequestPayload.
                val transferRequest = target as TransferRequestPayload?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/consumer/v1/rightfax")
                builder.body = transferRequest ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(TransferRequestPayload::class.java)
                val bodyType = try {
                    Reflection.nullableTypeInfoOf(TransferRequestPayload::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            14 -> {
                // Non-null target: a null model fails the cast before the URL is set.
                val model = target as MemberIdentRequestModel
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/pharmacy/v1/pharmacy/mypharmacydetails")
                builder.body = model
                val bodyClass = Reflection.typeInfoOf(MemberIdentRequestModel::class.java)
                val bodyType = try {
                    Reflection.nonNullTypeInfoOf(MemberIdentRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            15 -> {
                // A null DrugInfoData becomes EmptyBody and the type is described as nullable.
                val data = target as DrugInfoData?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/drug/drugndc")
                builder.body = data ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(DrugInfoData::class.java)
                val bodyType = try {
                    Reflection.nullableTypeInfoOf(DrugInfoData::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            17 -> {
                // A null target is accepted here and handled below.
                val list = target as List<*>?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/user/v1/ndc/notification/")
                // True only when the target implements both List and OutgoingContent; such a value
                // is sent unchanged with bodyType cleared instead of going through configureBody.
                if (list is OutgoingContent) {
                    // A ready-made request body needs no body type.
                    builder.body = list
                    builder.bodyType = null
                } else {
                    // A null list becomes EmptyBody.
                    val body = list ?: EmptyBody
                    builder.body = body
                    // The class info for List alone loses the element type through erasure, so the
                    // reified type below carries List<NotificationNdc>? to configureBody; if
                    // building that type throws, null is passed instead.
                    val bodyClass = Reflection.typeInfoOf(List::class.java)
                    val expected = try {
                        typeOf<List<NotificationNdc>?>()
                    } catch (e: Throwable) {
                        null
                    }
                    StringFormatter.configureBody(bodyClass, expected, builder)
                }
                VoidResult.INSTANCE
            }
            18 -> {
                // A null VerifyRxClaims is sent as EmptyBody, with the type described as non-null.
                val model = target as VerifyRxClaims?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/user/v1/verifyrxclaims")
                builder.body = model ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(VerifyRxClaims::class.java)
                val bodyType = try {
                    Reflection.nonNullTypeInfoOf(VerifyRxClaims::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            20 -> {
                // A null tax report request becomes EmptyBody, with the type described as
                // nullable.
                val body = target as TaxReportRequest?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/user/v1/taxreports")
                builder.body = body ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(TaxReportRequest::class.java)
                val bodyType = try {
                    Reflection.nullableTypeInfoOf(TaxReportRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            21 -> {
                // A null vaccine update becomes EmptyBody, with the type described as non-null.
                val body = target as UpdateUserVaccineRequest?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/user/v1/insertuservaccine")
                builder.body = body ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(UpdateUserVaccineRequest::class.java)
                val bodyType = try {
                    Reflection.nonNullTypeInfoOf(UpdateUserVaccineRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            22 -> {
                // A null feedback request becomes EmptyBody, with the type described as nullable.
                val body = target as FeedbackRequest?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/consumer/v1/sendmail")
                builder.body = body ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(FeedbackRequest::class.java)
                val bodyType = try {
                    Reflection.nullableTypeInfoOf(FeedbackRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            24 -> {
                // A null prescriber search model becomes EmptyBody, with the type described as
                // non-null.
                val body = target as PrescriberFindRequestModel?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/user/v1/prescriberSearch")
                builder.body = body ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(PrescriberFindRequestModel::class.java)
                val bodyType = try {
                    Reflection.nonNullTypeInfoOf(PrescriberFindRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            25 -> {
                // Non-null target: a null letter request fails the cast before the URL is set.
                val request = target as PADenialLetterRequest
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/consumer/v1/mycommunication/")
                builder.body = request
                val bodyClass = Reflection.typeInfoOf(PADenialLetterRequest::class.java)
                val bodyType = try {
                    Reflection.nonNullTypeInfoOf(PADenialLetterRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            26 -> {
                // Non-null target: a null Member fails the cast before the URL is set.
                val request = target as Member
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/benefit/v1/portal/qsds")
                builder.body = request
                val bodyClass = Reflection.typeInfoOf(Member::class.java)
                val bodyType = try {
                    Reflection.nonNullTypeInfoOf(Member::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            // The old default (a layout listener wrapper) is in RequestBuilderLambdaUncreated.
            27 -> {
                // The fragment's userResources and prescriptionViewModel are both LazyValue
                // holders whose value is cast to the expected view model type, so a holder of
                // another type throws ClassCastException.
                val fragment = target as AutoRefillFragment
                val list = input as List<*>
                val userResources = fragment.userResources
                ((userResources as LazyValue).value as DashboardViewModel).storeItems(list)
                ((fragment.prescriptionViewModel as LazyValue).value as PrescriptionViewModel).refresh()
                (userResources.value as DashboardViewModel).refresh()
                VoidResult.INSTANCE
            }
            else -> throw IllegalStateException("RequestBuilderLambda kind $kind is created by no code")
        }
}
