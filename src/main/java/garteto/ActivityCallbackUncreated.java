package garteto;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrilix.modules.usersettings.models.network.RevokeAccessResponseModel;
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity;

import java.util.List;

/*
 * Type 0 of ActivityCallback (the revoke-access response on ViewMoreActivity), moved out of it
 * unchanged. No code in the tree creates this type, so this file stays out of the build (README's
 * list).
 */
public final class ActivityCallbackUncreated implements LastItemCallback
{
    public final int type;
    public final AppCompatActivity activity;

    public ActivityCallbackUncreated(final int type, final AppCompatActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object value) {
        switch (this.type) {
            case 0: {
                // The cast holds only if type 0 was built with a ViewMoreActivity; anything else
                // throws ClassCastException.
                final ViewMoreActivity viewMoreActivity = (ViewMoreActivity) this.activity;
                final RevokeAccessResponseModel model = (RevokeAccessResponseModel) value;
                if (model != null) {
                    final String aorRequestId = model.getAorRequestId();
                    // Success needs a non-empty request id. A null model or an empty id falls
                    // through to the failure path.
                    if (aorRequestId != null && aorRequestId.length() > 0) {
                        CommonUtils.showToast(0, "Revoked Successfully");
                        // -1 is Activity.RESULT_OK.
                        viewMoreActivity.setResult(-1, new Intent());
                        viewMoreActivity.finish();
                        return UnitValue.INSTANCE;
                    }
                }
                CommonUtils.showToast(0, "Revoke Failed");
                if (model != null) {
                    final List<String> messages = model.getMessages();
                    if (messages != null && !messages.isEmpty()) {
                        // Only the first server message is shown, after the generic failure toast.
                        CommonUtils.showToast(0, messages.get(0));
                    }
                }
                return UnitValue.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("no uncreated copy for type " + type);
        }
    }
}
