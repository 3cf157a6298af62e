package garteto;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrilix.modules.whatsnew.views.activity.WhatsNewActivity;

/**
 * One callback serves two screens, picked by type. Type 0 handles a revoke-access response on
 * ViewMoreActivity (no code creates it: it is in ActivityCallbackUncreated); any other value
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
        switch (this.type) {
            default: {
                final WhatsNewActivity whatsNewActivity = (WhatsNewActivity) this.activity;
                // A null value throws NullPointerException on unboxing.
                final boolean visible = (Boolean) value;
                // 0 is View.VISIBLE and 8 is View.GONE.
                whatsNewActivity.getBinding().firstIndicator.setVisibility(visible ? 0 : 8);
                return UnitValue.INSTANCE;
            }
        }
    }
}
