/*
 * Shows one of three incomplete-profile alerts when invoked, with the alert chosen by kind. The
 * constructor stores the context and request type in loosely typed fields, and invoke casts them
 * back. It then asks CheckoutValidationHelper for the title and message and shows them through the
 * shared DialogUtils instance with a complete-now button. Kinds 0, 1 and 2 differ only in the
 * AlertType and the code given to DialogClickListener5, and any other kind throws.
 */
package garteto

import android.content.Context
import com.ixrilix.cpp.R

/**
 * A deferred action with two shapes. Kinds 0 to 2 show an incomplete-profile alert, and kind 3
 * passes HTTP/2 settings to the reader. The fields are typed loosely because each shape stores
 * different objects in them. Kind 3, a renamed copy of OkHttp internals that no app class
 * creates, lives in AlertDialogActionLibraryCopies, out of the build.
 */
class AlertDialogAction : () -> Any? {

    // kinds 0 to 2 show an incomplete-profile alert unless skipAlert is set
    val kind: Int
    /**
     * Declared as Any, but the only constructor stores a Context here, and each branch of invoke
     * casts it back, so any other value would fail with ClassCastException.
     */
    val context: Any
    val skipAlert: Boolean
    /**
     * Holds the RequestType from the constructor, which is passed unchanged to
     * getIncompleteProfileMessage.
     */
    val settingsState: Any

    constructor(
        skipAlert: Boolean,
        helper: CheckoutValidationHelper,
        context: Context,
        requestType: RequestType,
        kind: Int
    ) {
        this.kind = kind
        this.skipAlert = skipAlert
        this.context = context
        settingsState = requestType
    }

    /**
     * Returns Unit for kinds 0 to 2 whether or not an alert was shown. skipAlert only suppresses
     * the dialog, not the casts of the fields, so a wrongly typed field still throws.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 uses NoAllergyAndNotificationSettingsAlert and gives code 2 to the click
            // listener. Kind 1 gives 1 and kind 2 gives 4, so the listener code is not the kind
            // number.
            0 -> {
                val ctx = context as Context
                val requestType = settingsState as RequestType
                if (!skipAlert) {
                    val errorData =
                        CheckoutValidationHelper.getIncompleteProfileMessage(
                            ctx,
                            AlertType.NoAllergyAndNotificationSettingsAlert,
                            requestType
                        )
                    // DialogUtils keeps one shared instance, created here on first use. The theme
                    // is a static field that other callers also write, so it is set again right
                    // before every show.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).showAlertDialog(
                        errorData.title,
                        errorData.message,
                        ctx.getString(R.string.complete_now),
                        DialogClickListener5(ctx, 2)
                    )
                }
                Unit
            }
            1 -> {
                val ctx = context as Context
                val requestType = settingsState as RequestType
                if (!skipAlert) {
                    val errorData =
                        CheckoutValidationHelper.getIncompleteProfileMessage(
                            ctx,
                            AlertType.NoAllergyAlert,
                            requestType
                        )
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).showAlertDialog(
                        errorData.title,
                        errorData.message,
                        ctx.getString(R.string.complete_now),
                        DialogClickListener5(ctx, 1)
                    )
                }
                Unit
            }
            2 -> {
                val ctx = context as Context
                val requestType = settingsState as RequestType
                if (!skipAlert) {
                    val errorData =
                        CheckoutValidationHelper.getIncompleteProfileMessage(
                            ctx,
                            AlertType.NoNotificationSettingsAlert,
                            requestType
                        )
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).showAlertDialog(
                        errorData.title,
                        errorData.message,
                        ctx.getString(R.string.complete_now),
                        DialogClickListener5(ctx, 4)
                    )
                }
                Unit
            }
            // Kind 3 (HTTP/2 settings for the reader) is in AlertDialogActionLibraryCopies.
            else -> throw IllegalStateException("AlertDialogAction kind $kind is a library copy")
        }
    }
}
