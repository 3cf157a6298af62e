package garteto;

import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest;

/**
 * Fills the notification-settings request. Both variants produce the same URL and body and differ
 * only in which verb's builder they receive.
 */
public final class NotificationSettingsPost implements OneArgFunction {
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
        RequestBuilder3 builder = (RequestBuilder3) value;
        switch (variant) {
            case 0:
                {
                    RuntimeChecks.checkNotNullParameter("$this$POST", builder);
                    // The path is api/mid/patients/, then the patient id looked up for
                    // masterPersonId, then /cpp/notification.
                    RequestHelpers.appendUrl("api/mid/patients/", this.api.client.patientsApi.getPatientId(ProfileFields.masterPersonId), "/cpp/notification", builder);
                    PostOrPatchNotificationSettingsNewRequest request = this.request;
                    TypeRef javaType = null;
                    ClassRef requestType;
                    // A null request sends an empty body. The declared request type is the same
                    // either way.
                    if (request == null) {
                        builder.body = EmptyBody.INSTANCE;
                        requestType = TypeLookup.getRequestType(PostOrPatchNotificationSettingsNewRequest.class);
                    } else {
                        builder.body = request;
                        requestType = TypeLookup.getRequestType(PostOrPatchNotificationSettingsNewRequest.class);
                    }
                    // If the Java type cannot be resolved, setBody receives null for it along with
                    // the request type.
                    try {
                        javaType = TypeLookup.getJavaType(PostOrPatchNotificationSettingsNewRequest.class);
                    } catch (Throwable ignored) {
                        // the type information is optional
                    }
                    RequestHelpers.setBody(requestType, javaType, builder);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    RuntimeChecks.checkNotNullParameter("$this$PATCH", builder);
                    // Same URL and body rules as the POST branch.
                    RequestHelpers.appendUrl("api/mid/patients/", this.api.client.patientsApi.getPatientId(ProfileFields.masterPersonId), "/cpp/notification", builder);
                    PostOrPatchNotificationSettingsNewRequest request = this.request;
                    TypeRef javaType = null;
                    ClassRef requestType;
                    if (request == null) {
                        builder.body = EmptyBody.INSTANCE;
                        requestType = TypeLookup.getRequestType(PostOrPatchNotificationSettingsNewRequest.class);
                    } else {
                        builder.body = request;
                        requestType = TypeLookup.getRequestType(PostOrPatchNotificationSettingsNewRequest.class);
                    }
                    try {
                        javaType = TypeLookup.getJavaType(PostOrPatchNotificationSettingsNewRequest.class);
                    } catch (Throwable ignored) {
                        // the type information is optional
                    }
                    RequestHelpers.setBody(requestType, javaType, builder);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
