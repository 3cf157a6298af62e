package garteto;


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
        EmptyBody emptyBody = EmptyBody.INSTANCE;
        DrugPriceRequest drugPriceRequest = this.request;
        // The cases differ only in URL. Cases 1 and 2 produce identical requests.
        switch (endpointIndex) {
            case 0:
                RequestBuilder3 requestBuilder3 = (RequestBuilder3) requestBuilder;
                // The builder must be non-null; the check fails before the URL or body is touched.
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder3);
                RequestConfigurer.setUrl(requestBuilder3, "api/drug/drugs/images");
                TypeInfo2 drugPriceEndpointBody;
                // A null request is sent as EmptyBody, yet the declared body type is
                // DrugPriceRequest in both branches.
                if (drugPriceRequest == null) {
                    requestBuilder3.body = emptyBody;
                    drugPriceEndpointBody = ReflectionUtils.classOf(DrugPriceRequest.class);
                } else {
                    requestBuilder3.body = drugPriceRequest;
                    drugPriceEndpointBody = ReflectionUtils.classOf(DrugPriceRequest.class);
                }
                // If the type lookup throws, the error is swallowed and setBodyType receives null
                // for the type info.
                NullableTypeInfo drugPriceEndpointTypeInfo = null;
                try {
                    drugPriceEndpointTypeInfo = ReflectionUtils.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                BodyTypeUtils.setBodyType(drugPriceEndpointBody, drugPriceEndpointTypeInfo, requestBuilder3);
                // Returns Unit. All effects go into the builder that was passed in.
                return unit;
            case 1:
                RequestBuilder3 requestBuilder4 = (RequestBuilder3) requestBuilder;
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder4);
                RequestConfigurer.setUrl(requestBuilder4, "api/drug/v1/portal/npiprice");
                TypeInfo2 variantTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder4.body = emptyBody;
                    variantTypeInfo = ReflectionUtils.classOf(DrugPriceRequest.class);
                } else {
                    requestBuilder4.body = drugPriceRequest;
                    variantTypeInfo = ReflectionUtils.classOf(DrugPriceRequest.class);
                }
                NullableTypeInfo variantVariantInfo = null;
                try {
                    variantVariantInfo = ReflectionUtils.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                BodyTypeUtils.setBodyType(variantTypeInfo, variantVariantInfo, requestBuilder4);
                return unit;
            case 2:
                RequestBuilder3 requestBuilder5 = (RequestBuilder3) requestBuilder;
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder5);
                RequestConfigurer.setUrl(requestBuilder5, "api/drug/v1/portal/npiprice");
                TypeInfo2 authTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder5.body = emptyBody;
                    authTypeInfo = ReflectionUtils.classOf(DrugPriceRequest.class);
                } else {
                    requestBuilder5.body = drugPriceRequest;
                    authTypeInfo = ReflectionUtils.classOf(DrugPriceRequest.class);
                }
                NullableTypeInfo authVariantInfo = null;
                try {
                    authVariantInfo = ReflectionUtils.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                BodyTypeUtils.setBodyType(authTypeInfo, authVariantInfo, requestBuilder5);
                return unit;
            case 3:
                RequestBuilder3 requestBuilder6 = (RequestBuilder3) requestBuilder;
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder6);
                RequestConfigurer.setUrl(requestBuilder6, "api/drug/v1/portal/mailorder");
                TypeInfo2 paginatedTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder6.body = emptyBody;
                    paginatedTypeInfo = ReflectionUtils.classOf(DrugPriceRequest.class);
                } else {
                    requestBuilder6.body = drugPriceRequest;
                    paginatedTypeInfo = ReflectionUtils.classOf(DrugPriceRequest.class);
                }
                NullableTypeInfo paginatedVariantInfo = null;
                try {
                    paginatedVariantInfo = ReflectionUtils.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                BodyTypeUtils.setBodyType(paginatedTypeInfo, paginatedVariantInfo, requestBuilder6);
                return unit;
            case 4:
                RequestBuilder3 requestBuilder7 = (RequestBuilder3) requestBuilder;
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder7);
                RequestConfigurer.setUrl(requestBuilder7, "api/drug/v1/portal/retailprice");
                TypeInfo2 tblResponseTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder7.body = emptyBody;
                    tblResponseTypeInfo = ReflectionUtils.classOf(DrugPriceRequest.class);
                } else {
                    requestBuilder7.body = drugPriceRequest;
                    tblResponseTypeInfo = ReflectionUtils.classOf(DrugPriceRequest.class);
                }
                NullableTypeInfo tblResponseVariantInfo = null;
                try {
                    tblResponseVariantInfo = ReflectionUtils.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                BodyTypeUtils.setBodyType(tblResponseTypeInfo, tblResponseVariantInfo, requestBuilder7);
                return unit;
            // Any index outside 0 to 4, negatives included, ends up here.
            default:
                RequestBuilder3 requestBuilder8 = (RequestBuilder3) requestBuilder;
                CommonUtils.checkNotNullParameter("$this$POST", requestBuilder8);
                RequestConfigurer.setUrl(requestBuilder8, "api/drug/v1/portal/getCurrentPharmacy");
                TypeInfo2 memberTypeInfo;
                if (drugPriceRequest == null) {
                    requestBuilder8.body = emptyBody;
                    memberTypeInfo = ReflectionUtils.classOf(DrugPriceRequest.class);
                } else {
                    requestBuilder8.body = drugPriceRequest;
                    memberTypeInfo = ReflectionUtils.classOf(DrugPriceRequest.class);
                }
                NullableTypeInfo memberVariantInfo = null;
                try {
                    memberVariantInfo = ReflectionUtils.typeOf(DrugPriceRequest.class);
                } catch (Throwable th) {
                    // Ignore exceptions
                }
                BodyTypeUtils.setBodyType(memberTypeInfo, memberVariantInfo, requestBuilder8);
                return unit;
        }
    }
}
