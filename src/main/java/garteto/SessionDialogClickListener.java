/*
 * Click handler for a session dialog: type 0 continues the session and any other value logs the
 * user out. Both paths first dismiss the dialog and set dialogHost.value to false.
 */
package garteto;

import android.content.Context;
import android.content.DialogInterface;

public final class SessionDialogClickListener implements DialogInterface.OnClickListener {
  public final int type;
  public final BooleanBox dialogHost;
  public final BaseActivity activity;

  public SessionDialogClickListener(BooleanBox dialogHost, BaseActivity activity, int i) {
    this.type = i;
    this.dialogHost = dialogHost;
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.type) {
      case 0:
        dialogInterface.dismiss();
        this.dialogHost.value = false;
        // The timeout is rescheduled with the application context before the cart view model hears
        // that the session continued.
        Context applicationContext = this.activity.getApplicationContext();
        RuntimeChecks.checkExpressionNotNull("getApplicationContext(...)", applicationContext);
        SessionTimeoutScheduler.INSTANCE.scheduleTimeout(applicationContext);
        int i2 = BaseActivity.NO_FLAGS;
        this.activity.getCartViewModel().onEvent(SessionContinued.INSTANCE);
        break;
      default:
        dialogInterface.dismiss();
        this.dialogHost.value = false;
        int i3 = BaseActivity.NO_FLAGS;
        // The cart view model gets the logout with reason "Session Timeout" before
        // SavingsDataHolder is marked inactive.
        this.activity.getCartViewModel().onEvent(new UserLoggedOut("Session Timeout", 8));
        kotlin.Lazy prefsScope = SavingsDataHolder.lazyScope$delegate;
        CoroutineLauncher.instance().getClass();
        SavingsDataHolder.setInactiveStatus(true);
        break;
    }
  }
}
