/*
 * Takes the single argument of invoke and handles it in one of two ways, chosen by the type fixed
 * at construction. Both the stored activity and the argument are cast to the types that branch
 * expects. Every path returns UnitValue.INSTANCE.
 */
package garteto;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrilix.modules.usersettings.models.network.RevokeAccessResponseModel;
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity;
import com.ixrilix.modules.whatsnew.views.activity.WhatsNewActivity;

import java.util.List;

/**
 * One callback serves two screens, picked by type. Type 0 handles a revoke-access response on
 * ViewMoreActivity (its revoke answer, which ViewMoreActivity observes); any other value
 * toggles an indicator on WhatsNewActivity.
 */
public final class ActivityCallback implements LastItemCallback
{
    public final int type;
    public final AppCompatActivity activity;

    public ActivityCallback(final int type, final AppCompatActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object value) {
        // The stored activity must match the type. Type 0 with anything but a ViewMoreActivity, or
        // any other type with anything but a WhatsNewActivity, fails with ClassCastException at
        // the cast.
        switch (this.type) {
            case 0: {
                final ViewMoreActivity viewMoreActivity = (ViewMoreActivity) this.activity;
                final RevokeAccessResponseModel model = (RevokeAccessResponseModel) value;
                if (model != null) {
                    final String aorRequestId = model.getAorRequestId();
                    // Success needs a non-null model with a non-empty request id. A null model, a
                    // null id or an empty id all fall through to the failure toasts.
                    if (aorRequestId != null && aorRequestId.length() > 0) {
                        CommonUtils.showToast(0, "Revoked Successfully");
                        // An empty Intent with RESULT_OK is set before finish, so the activity
                        // that started this screen receives an OK result.
                        viewMoreActivity.setResult(Activity.RESULT_OK, new Intent());
                        viewMoreActivity.finish();
                        return UnitValue.INSTANCE;
                    }
                }
                CommonUtils.showToast(0, "Revoke Failed");
                if (model != null) {
                    final List<String> messages = model.getMessages();
                    // Only the first message is shown. A null or empty list leaves just the
                    // generic failure toast.
                    if (messages != null && !messages.isEmpty()) {
                        CommonUtils.showToast(0, messages.get(0));
                    }
                }
                return UnitValue.INSTANCE;
            }
            default: {
                final WhatsNewActivity whatsNewActivity = (WhatsNewActivity) this.activity;
                // Unboxing needs a non-null Boolean. True shows the indicator; false sets it GONE,
                // so it takes no layout space.
                final boolean visible = (Boolean) value;
                whatsNewActivity.getBinding().firstIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
                return UnitValue.INSTANCE;
            }
        }
    }
}
