/*
 * Observer for the request-access screen, with two roles chosen by kind. Kind 0 receives a member
 * lookup result, stores its guid as the activity's requestId, and then either submits an access
 * request or closes the activity. Any other kind receives a status string and, on SUCCESS, starts
 * a coroutine on the activity's lifecycle scope. requestId is activity state written here before
 * the request is submitted.
 */
package garteto;

import com.ixrilix.modules.usersettings.models.network.MembersICanViewResponseModel;
import com.ixrilix.modules.usersettings.models.network.SearchByUserNameAndMemberLookUpResponseModel;
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity;

import java.util.ArrayList;

public final class RequestAccessCallback implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final RequestAccessActivity activity;

    public RequestAccessCallback(RequestAccessActivity requestAccessActivity, int i) {
        this.kind = i;
        this.activity = requestAccessActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        RequestAccessActivity requestAccessActivity = this.activity;
        int i2 = this.kind;
        Object unit = null;
        switch (i2) {
            case 0: {
                SearchByUserNameAndMemberLookUpResponseModel searchByUserNameAndMemberLookUpResponseModel = (SearchByUserNameAndMemberLookUpResponseModel) obj;
                int i3 = RequestAccessActivity.DEFAULT_SELECTION;
                // A null result yields a null guid, which skips straight to finish below.
                String guid = searchByUserNameAndMemberLookUpResponseModel != null ? searchByUserNameAndMemberLookUpResponseModel.getGuid() : null;
                requestAccessActivity.requestId = guid;
                if (guid != null) {
                    String currentUserId = ((UserAccountStore) ((Sentinel) ((Lazy) requestAccessActivity.sentState$delegate).getValue())).getConsumerGuid();
                    // A lookup that resolves to the signed-in user closes the screen instead of
                    // requesting access to oneself.
                    if (Checks.areEqual(requestAccessActivity.requestId, currentUserId)) {
                        requestAccessActivity.finish();
                        return;
                    }
                    // Nothing to request when the member is already viewable
                    ArrayList arrayList = AppContext.membersICanView;
                    // Compares requestId with each entry's master person id. A null or empty list
                    // skips the loop and goes on to submit.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        int size = arrayList.size();
                        int i = 0;
                        while (i < size) {
                            Object item = arrayList.get(i);
                            i++;
                            MembersICanViewResponseModel membersICanViewResponseModel = (MembersICanViewResponseModel) item;
                            if (Checks.areEqual(requestAccessActivity.requestId, membersICanViewResponseModel.getMasterPersonId())) {
                                requestAccessActivity.finish();
                                return;
                            }
                        }
                    }
                    RequestViewModel requestState = requestAccessActivity.getRequestState();
                    // unit stays null when there is no view model, so control falls through to
                    // finish. After a submit the method returns and the screen stays open.
                    if (requestState != null) {
                        requestState.submitRequest(requestAccessActivity.requestId, currentUserId);
                        unit = UnitValue.INSTANCE;
                    }
                    if (unit != null) {
                        return;
                    }
                }
                requestAccessActivity.finish();
                return;
            }
            default: {
                int i4 = RequestAccessActivity.DEFAULT_SELECTION;
                // Only the exact SUCCESS string triggers the coroutine. Any other status is
                // ignored.
                if (Checks.areEqual((String) obj, "SUCCESS")) {
                    CoroutineLauncher.launch(AppContext.getLifecycleScope(requestAccessActivity), null, null, new SuspendTaskLambda(requestAccessActivity, null, 7), 3);
                    return;
                }
                return;
            }
        }
    }
}
