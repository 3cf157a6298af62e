/*
 * Click listener for DeleteAccountActivity whose action number picks the behavior. Action 0 closes
 * the activity. Any other value records the "please_delete_my_account_cta" event, then launches a
 * coroutine in the view model's scope that runs SuspendStateMachine with case number 20.
 */
package garteto;


import kotlin.Lazy;
import android.view.View;

import com.ixrilix.modules.deleteaccount.ui.activities.DeleteAccountActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int action;
    public final DeleteAccountActivity activity;

    public DeleteAccountClickListener(DeleteAccountActivity deleteAccountActivity, int i) {
        this.action = i;
        this.activity = deleteAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DeleteAccountActivity deleteAccountActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = DeleteAccountActivity.INITIAL_VALUE;
                deleteAccountActivity.finish();
                return;
            default:
                int i3 = DeleteAccountActivity.INITIAL_VALUE;
                BaseActivity.trackEvent(deleteAccountActivity, "please_delete_my_account_cta", null, null, 6);
                // The view model comes from the Lazy held in the activity's viewBinding field and
                // is created on the first getValue call.
                DeleteAccountViewModel deleteAccountViewModel = (DeleteAccountViewModel) ((Lazy) deleteAccountActivity.viewBinding).getValue();
                // getClass throws NullPointerException if the view model is null, before any
                // coroutine is launched.
                deleteAccountViewModel.getClass();
                CoroutineLauncher.launch(ViewModelScope.getScope(deleteAccountViewModel), null, null, new SuspendStateMachine(deleteAccountViewModel, null, 20), 3);
                return;
        }
    }
}
