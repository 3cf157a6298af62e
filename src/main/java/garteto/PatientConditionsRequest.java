package garteto;

import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem;

import java.util.List;

/**
 * Builds a POST to one patient endpoint from a list of medical info items. requestType 0 targets
 * PatientConditions; any other value targets allergies.
 */
public final class PatientConditionsRequest implements qu2 {
    public final int requestType;
    public final MedicalInfoSuggestionFetcher client;
    public final List items;

    public PatientConditionsRequest(MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher, List list, int i) {
        this.requestType = i;
        this.client = medicalInfoSuggestionFetcher;
        this.items = list;
    }

    /**
     * Fills the builder in place and always returns the same unit value, so callers cannot tell
     * which branch ran.
     */
    @Override
    public final Object h(Object obj) {
        int i = this.requestType;
        Object unit = ux6.a;
        EmptyBody emptyBody = EmptyBody.INSTANCE;
        ResolvedType resolvedType = null;
        List list = this.items;
        MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher = this.client;
        x53 httpRequestBuilder = (x53) obj;
        switch (i) {
            case 0:
                {
                    ee3.q("$this$POST", httpRequestBuilder);
                    // The path embeds the master person id read from the session store when the
                    // request is built, not when this object was made.
                    StringFormatter.appendPath("api/mid/patient/", medicalInfoSuggestionFetcher.client.sessionStore.getValue(ProfileFields.masterPersonId), "/PatientConditions", httpRequestBuilder);
                    TypeInfo2 typeInfo;
                    TypeRef elementRef;
                    // A null list still sends a body: EmptyBody, typed as a list of
                    // MedicalInfoItem.
                    if (list == null) {
                        httpRequestBuilder.d = emptyBody;
                        typeInfo = rk5.a(List.class);
                        try {
                            TypeRef typeRef = TypeRef.DEFAULT;
                            elementRef = TypeRefs.of(rk5.d(MedicalInfoItem.class));
                        } catch (Throwable th) {
                            StringFormatter.setBody(typeInfo, resolvedType, httpRequestBuilder);
                            return unit;
                        }
                    } else {
                        // A list that is already a RequestBody is sent as it is, with its type
                        // info cleared, and type resolution is skipped.
                        if (list instanceof RequestBody) {
                            httpRequestBuilder.d = list;
                            httpRequestBuilder.b(null);
                            return unit;
                        }
                        httpRequestBuilder.d = list;
                        typeInfo = rk5.a(List.class);
                        try {
                            TypeRef typeRef = TypeRef.DEFAULT;
                            elementRef = TypeRefs.of(rk5.d(MedicalInfoItem.class));
                        } catch (Throwable th) {
                            StringFormatter.setBody(typeInfo, resolvedType, httpRequestBuilder);
                            return unit;
                        }
                    }
                    // If resolving List of MedicalInfoItem fails, the body is still set, with a
                    // null resolved type.
                    try {
                        resolvedType = rk5.e(List.class, elementRef);
                    } catch (Throwable th) {
                        // the body is then set without a resolved type
                    }
                    StringFormatter.setBody(typeInfo, resolvedType, httpRequestBuilder);
                    return unit;
                }
            default:
                {
                    ee3.q("$this$POST", httpRequestBuilder);
                    // Same steps as case 0; only the last path segment differs, so keep the two
                    // branches in step.
                    StringFormatter.appendPath("api/mid/patient/", medicalInfoSuggestionFetcher.client.sessionStore.getValue(ProfileFields.masterPersonId), "/allergies", httpRequestBuilder);
                    TypeInfo2 typeInfo;
                    TypeRef elementRef;
                    if (list == null) {
                        httpRequestBuilder.d = emptyBody;
                        typeInfo = rk5.a(List.class);
                        try {
                            TypeRef typeRef = TypeRef.DEFAULT;
                            elementRef = TypeRefs.of(rk5.d(MedicalInfoItem.class));
                        } catch (Throwable th) {
                            StringFormatter.setBody(typeInfo, resolvedType, httpRequestBuilder);
                            return unit;
                        }
                    } else {
                        if (list instanceof RequestBody) {
                            httpRequestBuilder.d = list;
                            httpRequestBuilder.b(null);
                            return unit;
                        }
                        httpRequestBuilder.d = list;
                        typeInfo = rk5.a(List.class);
                        try {
                            TypeRef typeRef = TypeRef.DEFAULT;
                            elementRef = TypeRefs.of(rk5.d(MedicalInfoItem.class));
                        } catch (Throwable th) {
                            StringFormatter.setBody(typeInfo, resolvedType, httpRequestBuilder);
                            return unit;
                        }
                    }
                    try {
                        resolvedType = rk5.e(List.class, elementRef);
                    } catch (Throwable th) {
                        // the body is then set without a resolved type
                    }
                    StringFormatter.setBody(typeInfo, resolvedType, httpRequestBuilder);
                    return unit;
                }
        }
    }
}
