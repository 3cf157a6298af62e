/*
 * Configures a Ktor request builder for the current patient's notification settings, as a POST
 * when variant is 0 and as a PATCH otherwise. Both branches do the same work. Each builds the URL
 * around the patient id looked up for the master person id, then sets the request as the body, or
 * EmptyContent when the request is null. Last, it records the body type, leaving the KType null if
 * reflection throws. The two branches differ only in the receiver name given to the parameter
 * check.
 */
package garteto;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.utils.EmptyContent;

import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest;

public final class NotificationSettingsPost implements SingleArgFunction {
    // 0 builds the POST request, anything else the PATCH request
    public final int variant;
    public final NotificationsApi api;
    public final PostOrPatchNotificationSettingsNewRequest request;

    public NotificationSettingsPost(NotificationsApi api, PostOrPatchNotificationSettingsNewRequest request, int variant) {
        this.variant = variant;
        this.api = api;
        this.request = request;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        HttpRequestBuilder builder = (HttpRequestBuilder) value;
        switch (variant) {
            case 0:
                {
                    // The parameter check runs first, before any URL or body is set on the
                    // builder.
                    RuntimeChecks.checkNotNullParameter("$this$POST", builder);
                    // The URL is made from the prefix, the patient id and the suffix in that
                    // order. The id is fetched each time the block runs, through the client's
                    // patients API.
                    StringFormatter.setUrl("api/mid/patients/", this.api.client.patientsApi.getPatientId(ProfileFields.masterPersonId), "/cpp/notification", builder);
                    PostOrPatchNotificationSettingsNewRequest request = this.request;
                    KType javaType = null;
                    KClass requestType;
                    // A null request still sends a body, EmptyContent, while the declared type
                    // stays the request class, so both paths report the same type.
                    if (request == null) {
                        builder.setBody(EmptyContent.INSTANCE);
                        requestType = TypeReflection.typeInfoOf(PostOrPatchNotificationSettingsNewRequest.class);
                    } else {
                        builder.setBody(request);
                        requestType = TypeReflection.typeInfoOf(PostOrPatchNotificationSettingsNewRequest.class);
                    }
                    // The KType is extra information. If reflection throws, setBodyType receives
                    // null for it and the request goes ahead with only the class.
                    try {
                        javaType = TypeReflection.typeOf(PostOrPatchNotificationSettingsNewRequest.class);
                    } catch (Throwable ignored) {
                        // the type information is optional
                    }
                    StringFormatter.setBodyType(requestType, javaType, builder);
                    return UnitValue.INSTANCE;
                }
            // Every variant other than 0 lands here, so 1, 2 or -1 all build the PATCH request.
            default:
                {
                    RuntimeChecks.checkNotNullParameter("$this$PATCH", builder);
                    StringFormatter.setUrl("api/mid/patients/", this.api.client.patientsApi.getPatientId(ProfileFields.masterPersonId), "/cpp/notification", builder);
                    PostOrPatchNotificationSettingsNewRequest request = this.request;
                    KType javaType = null;
                    KClass requestType;
                    if (request == null) {
                        builder.setBody(EmptyContent.INSTANCE);
                        requestType = TypeReflection.typeInfoOf(PostOrPatchNotificationSettingsNewRequest.class);
                    } else {
                        builder.setBody(request);
                        requestType = TypeReflection.typeInfoOf(PostOrPatchNotificationSettingsNewRequest.class);
                    }
                    try {
                        javaType = TypeReflection.typeOf(PostOrPatchNotificationSettingsNewRequest.class);
                    } catch (Throwable ignored) {
                        // the type information is optional
                    }
                    StringFormatter.setBodyType(requestType, javaType, builder);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
