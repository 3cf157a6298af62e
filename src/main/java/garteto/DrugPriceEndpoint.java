package garteto;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.utils.EmptyContent;


import kotlin.Unit;
import com.ixrilix.modules.dpc.api.DrugPriceRequest;

/**
 * Configures a POST request for drug-price calls. endpointIndex picks only the path, and every
 * path sends the same request object as its body.
 */
public final class DrugPriceEndpoint implements Function1 {

    /**
     * 0 is images, 1 and 2 are npiprice, 3 is mailorder, 4 is retailprice, and any other value is
     * getCurrentPharmacy.
     */
    public final int endpointIndex;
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
        // The cases differ only in URL. Cases 1 and 2 produce identical requests.
        switch (endpointIndex) {
            case 0:
                HttpRequestBuilder requestBuilder3 = (HttpRequestBuilder) requestBuilder;
                // The builder must be non-null; the check fails before the URL or body is touched.
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder3);
                RequestConfigurer.setUrl(requestBuilder3, "api/drug/drugs/images");
                KClass drugPriceEndpointBody;
                // A null request is sent as EmptyBody, yet the declared body type is
                // DrugPriceRequest in both branches.
                if (drugPriceRequest == null) {
                    requestBuilder3.setBody(emptyBody);
                    drugPriceEndpointBody = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                } else {
                    requestBuilder3.setBody(drugPriceRequest);
                    drugPriceEndpointBody = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                }
                // If the type lookup throws, the error is swallowed and setBodyType receives null
                // for the type info.
                KType drugPriceEndpointTypeInfo = null;
                try {
                    drugPriceEndpointTypeInfo = TypeReflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                StringFormatter.setBodyType(drugPriceEndpointBody, drugPriceEndpointTypeInfo, requestBuilder3);
                // Returns Unit. All effects go into the builder that was passed in.
                return unit;
            case 1:
                HttpRequestBuilder requestBuilder4 = (HttpRequestBuilder) requestBuilder;
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder4);
                RequestConfigurer.setUrl(requestBuilder4, "api/drug/v1/portal/npiprice");
                KClass variantTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder4.setBody(emptyBody);
                    variantTypeInfo = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                } else {
                    requestBuilder4.setBody(drugPriceRequest);
                    variantTypeInfo = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                }
                KType variantVariantInfo = null;
                try {
                    variantVariantInfo = TypeReflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                StringFormatter.setBodyType(variantTypeInfo, variantVariantInfo, requestBuilder4);
                return unit;
            case 2:
                HttpRequestBuilder requestBuilder5 = (HttpRequestBuilder) requestBuilder;
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder5);
                RequestConfigurer.setUrl(requestBuilder5, "api/drug/v1/portal/npiprice");
                KClass authTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder5.setBody(emptyBody);
                    authTypeInfo = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                } else {
                    requestBuilder5.setBody(drugPriceRequest);
                    authTypeInfo = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                }
                KType authVariantInfo = null;
                try {
                    authVariantInfo = TypeReflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                StringFormatter.setBodyType(authTypeInfo, authVariantInfo, requestBuilder5);
                return unit;
            case 3:
                HttpRequestBuilder requestBuilder6 = (HttpRequestBuilder) requestBuilder;
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder6);
                RequestConfigurer.setUrl(requestBuilder6, "api/drug/v1/portal/mailorder");
                KClass paginatedTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder6.setBody(emptyBody);
                    paginatedTypeInfo = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                } else {
                    requestBuilder6.setBody(drugPriceRequest);
                    paginatedTypeInfo = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                }
                KType paginatedVariantInfo = null;
                try {
                    paginatedVariantInfo = TypeReflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                StringFormatter.setBodyType(paginatedTypeInfo, paginatedVariantInfo, requestBuilder6);
                return unit;
            case 4:
                HttpRequestBuilder requestBuilder7 = (HttpRequestBuilder) requestBuilder;
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder7);
                RequestConfigurer.setUrl(requestBuilder7, "api/drug/v1/portal/retailprice");
                KClass tblResponseTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder7.setBody(emptyBody);
                    tblResponseTypeInfo = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                } else {
                    requestBuilder7.setBody(drugPriceRequest);
                    tblResponseTypeInfo = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                }
                KType tblResponseVariantInfo = null;
                try {
                    tblResponseVariantInfo = TypeReflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                StringFormatter.setBodyType(tblResponseTypeInfo, tblResponseVariantInfo, requestBuilder7);
                return unit;
            // Any index outside 0 to 4, negatives included, ends up here.
            default:
                HttpRequestBuilder requestBuilder8 = (HttpRequestBuilder) requestBuilder;
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder8);
                RequestConfigurer.setUrl(requestBuilder8, "api/drug/v1/portal/getCurrentPharmacy");
                KClass memberTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder8.setBody(emptyBody);
                    memberTypeInfo = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                } else {
                    requestBuilder8.setBody(drugPriceRequest);
                    memberTypeInfo = TypeReflection.typeInfoOf(DrugPriceRequest.class);
                }
                KType memberVariantInfo = null;
                try {
                    memberVariantInfo = TypeReflection.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                StringFormatter.setBodyType(memberTypeInfo, memberVariantInfo, requestBuilder8);
                return unit;
        }
    }
}
