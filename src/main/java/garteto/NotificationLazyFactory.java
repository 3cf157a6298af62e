package garteto;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

/**
 * NotificationSettingsActivity's lazy values, by kind: 1 the signed-in user's store (Sentinel, from
 * the activity's Koin scope), whose stored profile and e-mail fill a card without an address; 3 the
 * screen's NotificationSettingsHolder from Koin, held by the activity's view model store. The
 * activity also creates kinds 0, 2 and 4 but reads none of them, and the tree does not say what
 * they hold: reading one fails.
 */
public final class NotificationLazyFactory implements Function0 {
    public final NotificationSettingsActivity activity;
    public final int kind;

    public NotificationLazyFactory(NotificationSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Scope scope = CoroutineUtils.koinFor(this.activity);
        switch (this.kind) {
            case 1:
                return scope.get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            case 3:
                CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(NotificationSettingsHolder.class), this.activity.getViewModelStore(), null, extras, null, scope, null);
            default:
                throw new IllegalStateException("NotificationLazyFactory kind " + this.kind + " is read by nothing");
        }
    }
}
