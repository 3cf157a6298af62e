/*
 * Runnable whose action is chosen by a mode fixed at construction, each acting on the owning
 * FingerprintAuthenticator. Mode 0 finishes a fingerprint sign-in: it reads the dialog's crypto
 * object and stored credentials, runs the cipher over the user name, navigates to login
 * submission, and then dismisses the dialog. Mode 1 only dereferences the dialog. Any other mode
 * resets the status text and icon to the hint state.
 */
package garteto;

import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;
import android.widget.TextView;

import com.ixrilix.LaunchComposeActivity;
import com.ixrilix.cpp.R;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import kotlin.jvm.internal.Intrinsics;

public final class FingerprintAuthRunnable implements Runnable {
    public final int mode;
    public final FingerprintAuthenticator owner;

    public FingerprintAuthRunnable(FingerprintAuthenticator owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FingerprintDialogFragment fingerprintDialogFragment = this.owner.dialog;
                // getActivity returns null when the fragment is detached, and the check then
                // throws NullPointerException before any sign-in work.
                LaunchComposeActivity launchComposeActivity = (LaunchComposeActivity) fingerprintDialogFragment.getActivity();
                Intrinsics.checkNotNull(launchComposeActivity);
                Object viewModelLazy = launchComposeActivity.viewModelLazy;
                FingerprintManager.CryptoObject cryptoObject = fingerprintDialogFragment.cryptoObject;
                boolean authenticationInProgress = fingerprintDialogFragment.isLoginFlow;
                NavigationController navController = fingerprintDialogFragment.navController;
                // navController, userName and password must each be set on the fragment first; a
                // null one throws UninitializedPropertyAccessException naming the field, and the
                // dialog is left undismissed.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                String userName = fingerprintDialogFragment.userName;
                if (userName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userName");
                    throw null;
                }
                String password = fingerprintDialogFragment.password;
                if (password == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("password");
                    throw null;
                }
                // With no crypto object or no cipher, the sign-in step is skipped and the dialog
                // is only dismissed.
                if (!(cryptoObject == null || cryptoObject.getCipher() == null)) {
                    LaunchComposeActivity.logEvent(launchComposeActivity, "touchid_permission");
                    Cipher cipher = cryptoObject.getCipher();
                    Intrinsics.checkNotNullExpressionValue(cipher, "getCipher(...)");
                    try {
                        Charset charset = Charset.forName("UTF-8");
                        Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                        byte[] bytes = userName.getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                        // The encrypted bytes are discarded: a non-null result lets the flow
                        // continue, while a thrown exception falls into the catch below.
                        if (cipher.doFinal(bytes) != null) {
                            LaunchComposeActivity.logEvent(launchComposeActivity, "touchid_authenticated");
                            // In the login flow the entered credentials are used and fingerprint
                            // sign-in is switched on in preferences; otherwise the stored
                            // preferred user name and the password from CipherProvider are used.
                            if (authenticationInProgress) {
                                ((UserAccountStore) ((kotlin.Lazy) viewModelLazy).getValue()).dataStoreClient.preferences.put(ProfileFields.fingerPrintEnabled, Boolean.TRUE);
                                LaunchComposeActivity.navigateToLoginSubmit(userName, password, navController);
                            } else {
                                String preferredUserName = (String) ((UserAccountStore) ((kotlin.Lazy) viewModelLazy).getValue()).dataStoreClient.preferences.get(ProfileFields.preferredUserName);
                                // A missing preferred user name becomes an empty string rather
                                // than null.
                                if (preferredUserName == null) {
                                    preferredUserName = "";
                                }
                                CipherProvider cryptoHelper = launchComposeActivity.cipherProvider;
                                // The activity's cipherProvider must be non-null even though
                                // decryptData is called statically.
                                Intrinsics.checkNotNull(cryptoHelper);
                                LaunchComposeActivity.navigateToLoginSubmit(preferredUserName, CipherProvider.decryptData(), navController);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions are logged and not rethrown so the dismiss below still runs.
                        Log.e("FingerprintAuthRunnable", "Fingerprint sign-in failed", e);
                    }
                }
                // Reached after success, after a null cipher result, after a caught exception, or
                // when there is no cipher, so the dialog closes in each of those cases.
                fingerprintDialogFragment.dismiss();
                return;
            case 1:
                // Only dereferences the dialog, so a null dialog throws NullPointerException;
                // nothing else happens.
                this.owner.dialog.getClass();
                return;
            // Any mode other than 0 or 1 restores gray status text with the fingerprint hint and
            // resets the icon.
            default:
                FingerprintAuthenticator helper = this.owner;
                TextView textView = helper.statusText;
                textView.setTextColor(textView.getResources().getColor(R.color.primary_gray, null));
                TextView statusView = helper.statusText;
                statusView.setText(statusView.getResources().getString(R.string.fingerprint_hint));
                helper.icon.setImageResource(R.drawable.ic_fp_40px);
                return;
        }
    }
}
