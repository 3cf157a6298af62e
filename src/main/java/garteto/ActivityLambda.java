package garteto;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

/**
 * NotificationSettingsNewActivity's lazy values, by kind: 1 the signed-in user's store (Sentinel)
 * from the activity's Koin scope, 4 the NotificationSettingsViewModel and 6 the LogoutViewModel
 * from Koin, held by the activity's view model store. The screen never reads the lazies of kinds
 * 0, 2, 3 and 5, and nothing in the tree says what they hold.
 */
public final class ActivityLambda implements Function0 {
    public final NotificationSettingsNewActivity activity;
    public final int kind;

    public ActivityLambda(NotificationSettingsNewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Scope scope = CoroutineUtils.koinFor(this.activity);
        switch (this.kind) {
            case 1:
                return scope.get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            case 4:
                return viewModel(NotificationSettingsViewModel.class, scope);
            case 6:
                return viewModel(LogoutViewModel.class, scope);
            default:
                throw new IllegalStateException("ActivityLambda kind " + this.kind + " is read by no code");
        }
    }

    private Object viewModel(Class type, Scope scope) {
        CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(type), this.activity.getViewModelStore(), null, extras, null, scope, null);
    }
}
