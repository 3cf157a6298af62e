/*
 * Configures a ktor POST request for an order on the HttpRequestBuilder it receives. Kind 0
 * targets the patient's OrderCarts path and any other kind the orders path, both built from the
 * masterPersonId attribute of the owner's client. The body is the request, or EmptyContent when
 * the request is null. Type information for SubmitOrderRequest is then attached through
 * StringFormatter.setBodyType. Apart from the path suffix the two branches are identical.
 */
package garteto;

import kotlin.Unit;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import io.ktor.client.request.HttpRequestBuilder;

import io.ktor.client.utils.EmptyContent;

import com.ixrilix.modules.cart.network.response.SubmitOrderRequest;

public final class OrderPostRequest implements SingleArgFunction {
    /**
     * Picks the endpoint: 0 for OrderCarts, every other value for orders.
     */
    public final int kind;
    public final SubmitOrderRequest request;
    public final MedicalInfoSuggestionFetcher owner;

    public OrderPostRequest(MedicalInfoSuggestionFetcher owner, SubmitOrderRequest request, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        HttpRequestBuilder builder = (HttpRequestBuilder) object;
        switch (kind) {
            case 0: {
                // The builder is the receiver of the POST block; a null builder fails here before
                // any URL is set.
                RuntimeChecks.checkParameterNotNull("$this$POST", builder);
                // The person id is read from the client attributes on each call, so it reflects
                // the current attributes at request time.
                StringFormatter.setUrl("api/mid/Patients/", this.owner.client.getAttributes().get(ProfileFields.masterPersonId), "/OrderCarts", builder);
                SubmitOrderRequest request = this.request;
                KType bodyType = null;
                KClass typeInfo;
                // Even for a null request the type info names SubmitOrderRequest, so both arms
                // attach the same type and differ only in the body.
                if (request == null) {
                    builder.setBody(EmptyContent.INSTANCE);
                    typeInfo = TypeReflection.typeInfoOf(SubmitOrderRequest.class);
                } else {
                    builder.setBody(request);
                    typeInfo = TypeReflection.typeInfoOf(SubmitOrderRequest.class);
                }
                try {
                    bodyType = TypeReflection.typeOf(SubmitOrderRequest.class);
                } catch (Throwable e) {
                    // the body type stays unknown when it cannot be resolved
                }
                // Runs on both outcomes: typeInfo is always set, while bodyType is null when
                // typeOf threw.
                StringFormatter.setBodyType(typeInfo, bodyType, builder);
                return Unit.INSTANCE;
            }
            default: {
                RuntimeChecks.checkParameterNotNull("$this$POST", builder);
                // Same steps as kind 0, posting to the orders path instead of OrderCarts.
                StringFormatter.setUrl("api/mid/Patients/", this.owner.client.getAttributes().get(ProfileFields.masterPersonId), "/orders", builder);
                SubmitOrderRequest request = this.request;
                KType bodyType = null;
                KClass typeInfo;
                if (request == null) {
                    builder.setBody(EmptyContent.INSTANCE);
                    typeInfo = TypeReflection.typeInfoOf(SubmitOrderRequest.class);
                } else {
                    builder.setBody(request);
                    typeInfo = TypeReflection.typeInfoOf(SubmitOrderRequest.class);
                }
                try {
                    bodyType = TypeReflection.typeOf(SubmitOrderRequest.class);
                } catch (Throwable e) {
                    // the body type stays unknown when it cannot be resolved
                }
                StringFormatter.setBodyType(typeInfo, bodyType, builder);
                return Unit.INSTANCE;
            }
        }
    }
}
