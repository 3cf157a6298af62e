/*
 * Configures a Ktor HttpRequestBuilder for a POST to one drug endpoint. endpointIndex picks the
 * relative URL: 0 is drug images, 1 and 2 are npiprice, 3 is mailorder, 4 is retailprice, and any
 * other value is getCurrentPharmacy. Each case sets the body to the stored request, or to
 * EmptyContent when the request is null. It then records DrugPriceRequest as the declared body
 * type and returns Unit.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.utils.EmptyContent;
import io.ktor.util.reflect.TypeInfo;
import com.ixrilix.modules.dpc.api.DrugPriceRequest;

public final class DrugPriceEndpoint implements Function1 {

    /**
     * Fixed at construction. Values outside 0 to 4, including negatives, fall through to the
     * getCurrentPharmacy case.
     */
    public final int endpointIndex;
    /**
     * May be null, in which case every endpoint sends an empty body.
     */
    public final DrugPriceRequest request;

    public DrugPriceEndpoint(DrugPriceRequest drugPriceRequest, int i) {
        this.endpointIndex = i;
        this.request = drugPriceRequest;
    }

    @Override
    public final Object invoke(Object requestBuilder) {
        int endpointIndex = this.endpointIndex;
        Unit unit = Unit.INSTANCE;
        EmptyContent emptyBody = EmptyContent.INSTANCE;
        DrugPriceRequest drugPriceRequest = this.request;
        switch (endpointIndex) {
            case 0:
                HttpRequestBuilder requestBuilder3 = (HttpRequestBuilder) requestBuilder;
                // Throws if the builder is null, and names the receiver parameter "$this$POST" in
                // the message.
                Intrinsics.checkNotNullParameter(requestBuilder3, "$this$POST");
                // The path is relative, so the final address depends on the client's default
                // request settings.
                RequestConfigurer.setUrl(requestBuilder3, "api/drug/drugs/images");
                KClass drugPriceEndpointBody;
                // Both branches choose the DrugPriceRequest class, so the declared type is the
                // same even when the body is EmptyContent.
                if (drugPriceRequest == null) {
                    requestBuilder3.setBody(emptyBody);
                    drugPriceEndpointBody = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                } else {
                    requestBuilder3.setBody(drugPriceRequest);
                    drugPriceEndpointBody = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                }
                KType drugPriceEndpointTypeInfo = null;
                // A Throwable from typeOf is dropped and leaves the KType null. TypeInfo is then
                // built from the KClass alone.
                try {
                    drugPriceEndpointTypeInfo = Reflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                // Records the declared body type, which Ktor uses when it serializes the body.
                requestBuilder3.setBodyType(new TypeInfo(drugPriceEndpointBody, drugPriceEndpointTypeInfo));
                return unit;
            // Same steps as case 0, apart from the URL.
            case 1:
                HttpRequestBuilder requestBuilder4 = (HttpRequestBuilder) requestBuilder;
                Intrinsics.checkNotNullParameter(requestBuilder4, "$this$POST");
                RequestConfigurer.setUrl(requestBuilder4, "api/drug/v1/portal/npiprice");
                KClass variantTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder4.setBody(emptyBody);
                    variantTypeInfo = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                } else {
                    requestBuilder4.setBody(drugPriceRequest);
                    variantTypeInfo = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                }
                KType variantVariantInfo = null;
                try {
                    variantVariantInfo = Reflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                requestBuilder4.setBodyType(new TypeInfo(variantTypeInfo, variantVariantInfo));
                return unit;
            // Sends to the same npiprice path with the same body as case 1, so indices 1 and 2
            // produce identical requests.
            case 2:
                HttpRequestBuilder requestBuilder5 = (HttpRequestBuilder) requestBuilder;
                Intrinsics.checkNotNullParameter(requestBuilder5, "$this$POST");
                RequestConfigurer.setUrl(requestBuilder5, "api/drug/v1/portal/npiprice");
                KClass authTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder5.setBody(emptyBody);
                    authTypeInfo = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                } else {
                    requestBuilder5.setBody(drugPriceRequest);
                    authTypeInfo = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                }
                KType authVariantInfo = null;
                try {
                    authVariantInfo = Reflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                requestBuilder5.setBodyType(new TypeInfo(authTypeInfo, authVariantInfo));
                return unit;
            // Index 3 targets the mailorder path. The body and type handling match the other
            // cases.
            case 3:
                HttpRequestBuilder requestBuilder6 = (HttpRequestBuilder) requestBuilder;
                Intrinsics.checkNotNullParameter(requestBuilder6, "$this$POST");
                RequestConfigurer.setUrl(requestBuilder6, "api/drug/v1/portal/mailorder");
                KClass paginatedTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder6.setBody(emptyBody);
                    paginatedTypeInfo = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                } else {
                    requestBuilder6.setBody(drugPriceRequest);
                    paginatedTypeInfo = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                }
                KType paginatedVariantInfo = null;
                try {
                    paginatedVariantInfo = Reflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                requestBuilder6.setBodyType(new TypeInfo(paginatedTypeInfo, paginatedVariantInfo));
                return unit;
            // Index 4 targets the retailprice path.
            case 4:
                HttpRequestBuilder requestBuilder7 = (HttpRequestBuilder) requestBuilder;
                Intrinsics.checkNotNullParameter(requestBuilder7, "$this$POST");
                RequestConfigurer.setUrl(requestBuilder7, "api/drug/v1/portal/retailprice");
                KClass tblResponseTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder7.setBody(emptyBody);
                    tblResponseTypeInfo = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                } else {
                    requestBuilder7.setBody(drugPriceRequest);
                    tblResponseTypeInfo = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                }
                KType tblResponseVariantInfo = null;
                try {
                    tblResponseVariantInfo = Reflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                requestBuilder7.setBodyType(new TypeInfo(tblResponseTypeInfo, tblResponseVariantInfo));
                return unit;
            // Catches every index not matched above, so no value of endpointIndex leaves the
            // builder without a URL.
            default:
                HttpRequestBuilder requestBuilder8 = (HttpRequestBuilder) requestBuilder;
                Intrinsics.checkNotNullParameter(requestBuilder8, "$this$POST");
                RequestConfigurer.setUrl(requestBuilder8, "api/drug/v1/portal/getCurrentPharmacy");
                KClass memberTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder8.setBody(emptyBody);
                    memberTypeInfo = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                } else {
                    requestBuilder8.setBody(drugPriceRequest);
                    memberTypeInfo = Reflection.getOrCreateKotlinClass(DrugPriceRequest.class);
                }
                KType memberVariantInfo = null;
                try {
                    memberVariantInfo = Reflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                requestBuilder8.setBodyType(new TypeInfo(memberTypeInfo, memberVariantInfo));
                return unit;
        }
    }
}
