/*
 * Acts as the request-builder block for a POST that sends a patient's medical info list.
 * requestType 0 targets the PatientConditions path and any other value targets allergies. Both
 * paths put the id stored under masterPersonId in the client's attributes into the URL. The items
 * list becomes the body: null sends EmptyContent, a list that is itself OutgoingContent is sent
 * with no body type, and any other list is typed as List of MedicalInfoItem. Every path returns
 * Unit.
 */
package garteto;

import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.utils.EmptyContent;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.reflect.TypeInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class PatientConditionsRequest implements Function1<Object, Object> {
    /**
     * 0 selects the PatientConditions path; every other value selects allergies.
     */
    public final int requestType;
    public final MedicalInfoSuggestionFetcher client;
    public final List items;

    public PatientConditionsRequest(MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher, List list, int i) {
        this.requestType = i;
        this.client = medicalInfoSuggestionFetcher;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.requestType;
        Object unit = kotlin.Unit.INSTANCE;
        EmptyContent emptyBody = EmptyContent.INSTANCE;
        // Stays null unless the full List type resolves, so each fallback TypeInfo carries only
        // the List class.
        KType resolvedType = null;
        List list = this.items;
        MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher = this.client;
        // The argument must be an HttpRequestBuilder or the cast throws ClassCastException.
        HttpRequestBuilder httpRequestBuilder = (HttpRequestBuilder) obj;
        switch (i) {
            case 0:
                {
                    // Throws before any URL or body is set when the builder is null.
                    Intrinsics.checkNotNullParameter(httpRequestBuilder, "$this$POST");
                    // The id sits between fixed segments. Example: id 42 gives
                    // api/mid/patient/42/PatientConditions.
                    RequestConfigurer.setUrl(httpRequestBuilder, "api/mid/patient/" + medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId) + "/PatientConditions");
                    KClass typeInfo;
                    KTypeProjection elementRef;
                    if (list == null) {
                        // A null list still gets a body, EmptyContent, and the same List of
                        // MedicalInfoItem type info as a real list.
                        httpRequestBuilder.setBody(emptyBody);
                        typeInfo = Reflection.getOrCreateKotlinClass(List.class);
                        // If building the element projection throws, the body type becomes List
                        // with no resolved Kotlin type and the block returns early.
                        try {
                            KTypeProjection.Companion typeRef = KTypeProjection.Companion;
                            elementRef = KTypeProjection.Companion.invariant(Reflection.typeOf(MedicalInfoItem.class));
                        } catch (Throwable th) {
                            httpRequestBuilder.setBodyType(new TypeInfo(typeInfo, resolvedType));
                            return unit;
                        }
                    } else {
                        // A list that is already an OutgoingContent is sent as it is, with its type
                        // info cleared, and type resolution is skipped.
                        if (list instanceof OutgoingContent) {
                            httpRequestBuilder.setBody(list);
                            httpRequestBuilder.setBodyType(null);
                            return unit;
                        }
                        // Any other list becomes the body and is given List of MedicalInfoItem
                        // type info below.
                        httpRequestBuilder.setBody(list);
                        typeInfo = Reflection.getOrCreateKotlinClass(List.class);
                        try {
                            KTypeProjection.Companion typeRef = KTypeProjection.Companion;
                            elementRef = KTypeProjection.Companion.invariant(Reflection.typeOf(MedicalInfoItem.class));
                        } catch (Throwable th) {
                            httpRequestBuilder.setBodyType(new TypeInfo(typeInfo, resolvedType));
                            return unit;
                        }
                    }
                    // Resolving the full List type may throw. The catch keeps resolvedType null so
                    // the request still gets a class-only TypeInfo.
                    try {
                        resolvedType = Reflection.typeOf(List.class, elementRef);
                    } catch (Throwable th) {
                        // the body is then set without a resolved type
                    }
                    httpRequestBuilder.setBodyType(new TypeInfo(typeInfo, resolvedType));
                    return unit;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(httpRequestBuilder, "$this$POST");
                    // Same body handling as the conditions branch; only the path differs. Example:
                    // id 42 gives api/mid/patient/42/allergies.
                    RequestConfigurer.setUrl(httpRequestBuilder, "api/mid/patient/" + medicalInfoSuggestionFetcher.client.getAttributes().get(ProfileFields.masterPersonId) + "/allergies");
                    KClass typeInfo;
                    KTypeProjection elementRef;
                    if (list == null) {
                        httpRequestBuilder.setBody(emptyBody);
                        typeInfo = Reflection.getOrCreateKotlinClass(List.class);
                        try {
                            KTypeProjection.Companion typeRef = KTypeProjection.Companion;
                            elementRef = KTypeProjection.Companion.invariant(Reflection.typeOf(MedicalInfoItem.class));
                        } catch (Throwable th) {
                            httpRequestBuilder.setBodyType(new TypeInfo(typeInfo, resolvedType));
                            return unit;
                        }
                    } else {
                        if (list instanceof OutgoingContent) {
                            httpRequestBuilder.setBody(list);
                            httpRequestBuilder.setBodyType(null);
                            return unit;
                        }
                        httpRequestBuilder.setBody(list);
                        typeInfo = Reflection.getOrCreateKotlinClass(List.class);
                        try {
                            KTypeProjection.Companion typeRef = KTypeProjection.Companion;
                            elementRef = KTypeProjection.Companion.invariant(Reflection.typeOf(MedicalInfoItem.class));
                        } catch (Throwable th) {
                            httpRequestBuilder.setBodyType(new TypeInfo(typeInfo, resolvedType));
                            return unit;
                        }
                    }
                    try {
                        resolvedType = Reflection.typeOf(List.class, elementRef);
                    } catch (Throwable th) {
                        // the body is then set without a resolved type
                    }
                    httpRequestBuilder.setBodyType(new TypeInfo(typeInfo, resolvedType));
                    return unit;
                }
        }
    }
}
