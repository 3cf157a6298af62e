/*
 * Single Function1 whose kind picks the branch, target being the captured value and input the
 * argument given to invoke. Most branches fill a Ktor HttpRequestBuilder for one request, setting
 * the path, the body and its type information from the model held in target. Kind 0 turns a
 * collection element into text, kind 28 asks an activity to submit an update, and any other kind
 * wraps target in a new ListenerWrapper. The only state is the two read-only fields, so each call
 * depends on them and input alone.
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

/*
 * Kinds 0, 7, 8, 12, 13, 16, 19, 23, 28 and the default of RequestBuilderLambda, moved out of it unchanged. No
 * code in the tree creates these kinds, so this file stays out of the build (README's list).
 */

/**
 * Shared lambda body: [kind] selects the branch to run and [target] is the value it captured.
 */
class RequestBuilderLambdaUncreated(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function1<Any?, Any?> {
    /**
     * Every branch casts target and input to its own types, so a value of the wrong type fails at
     * the cast with ClassCastException, and a null cast to a non-null type fails with
     * NullPointerException.
     */
    override fun invoke(input: Any?): Any? =
        when (kind) {
            // Kind 0: an element that is the collection itself prints as "(this Collection)",
            // which keeps the collection's toString from recursing forever; a null element prints
            // "null".
            0 -> if (input === target) "(this Collection)" else input.toString()
            7 -> {
                // In every HTTP branch the path is set first, then the body, then configureBody
                // with the runtime class and the declared type. A null model is replaced by
                // EmptyBody so the body is never null.
                val model = target as RequestViewAccessRequestModel?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/aor/authorized-representative-service/edrequest")
                builder.body = model ?: EmptyBody
                // The type info names the declared model class even when the body is EmptyBody.
                val bodyClass = Reflection.typeInfoOf(RequestViewAccessRequestModel::class.java)
                // Missing reflection data leaves the body type unset.
                val bodyType = try {
                    Reflection.nullableTypeInfoOf(RequestViewAccessRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                // Each HTTP branch returns VoidResult.INSTANCE once the builder is configured.
                VoidResult.INSTANCE
            }
            8 -> {
                val model = target as CompleteMIDAccRequestModel?
                val builder = input as HttpRequestBuilder
                // Kind 8 repeats the steps of kind 7 with CompleteMIDAccRequestModel and its own
                // path.
                RequestConfigurer.setUrl(builder, "api/cim/accounts/completeMIDAcctReg")
                builder.body = model ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(CompleteMIDAccRequestModel::class.java)
                val bodyType = try {
                    Reflection.nullableTypeInfoOf(CompleteMIDAccRequestModel::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            12 -> {
                // IhrRequest is cast as non-null, so a null target fails at the cast; this branch
                // has no EmptyBody fallback.
                val request = target as IhrRequest
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/benefit/v1/ihr/account")
                builder.body = request
                val bodyClass = Reflection.typeInfoOf(IhrRequest::class.java)
                val bodyType = try {
                    // Non-null type info matches the non-null cast above.
                    Reflection.nonNullTypeInfoOf(IhrRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            13 -> {
                // The captured queue is not sent as it is: it is encoded to a tree with
                // QueueSerializer and JsonFormat.DEFAULT, and that tree becomes the body.
                val map = target as ConcurrentLinkedQueue<*>
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/cms/v2/vaccine/content")
                builder.body = JsonFormat.DEFAULT.encodeToTree(QueueSerializer(), map)
                // The type info therefore describes ContentNode, the encoded tree, not the queue's
                // class.
                val bodyClass = Reflection.typeInfoOf(ContentNode::class.java)
                val bodyType = try {
                    Reflection.nonNullTypeInfoOf(ContentNode::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            16 -> {
                val request = target as NextStepsUpdateRequest?
                val builder = input as HttpRequestBuilder
                // Kind 16 follows the nullable pattern of kind 7 for a NextStepsUpdateRequest.
                RequestConfigurer.setUrl(builder, "api/consumer/v1/updateNextSteps")
                builder.body = request ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(NextStepsUpdateRequest::class.java)
                val bodyType = try {
                    Reflection.nullableTypeInfoOf(NextStepsUpdateRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            19 -> {
                val body = target as MCUpdateRefillCount?
                val builder = input as HttpRequestBuilder
                // This branch calls no setUrl, so the request keeps whatever URL the builder
                // already holds; only the body and its type are set.
                builder.body = body ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(MCUpdateRefillCount::class.java)
                val bodyType = try {
                    Reflection.nullableTypeInfoOf(MCUpdateRefillCount::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            23 -> {
                val body = target as UserUpdateRequest?
                val builder = input as HttpRequestBuilder
                RequestConfigurer.setUrl(builder, "api/user/v1/user-update")
                // Kind 23 sends a UserUpdateRequest, a null one being replaced by EmptyBody.
                builder.body = body ?: EmptyBody
                val bodyClass = Reflection.typeInfoOf(UserUpdateRequest::class.java)
                val bodyType = try {
                    Reflection.nonNullTypeInfoOf(UserUpdateRequest::class.java)
                } catch (e: Throwable) {
                    null
                }
                StringFormatter.configureBody(bodyClass, bodyType, builder)
                VoidResult.INSTANCE
            }
            28 -> {
                val activity = target as BaseActivity
                // Kind 28 ignores input and calls submitUpdate on the captured activity with null
                // and false.
                activity.submitUpdate(null, false)
                VoidResult.INSTANCE
            }
            else -> ListenerWrapper(4, target as LayoutListener)
        }
}
