/*
 * A zero-argument action that, when invoked, shows a no-card alert only when no card is on file,
 * using the shared DialogUtils instance with a fixed dialog theme. The constructor chosen sets
 * kind. Kind 0 always reports BlockedEvent.NO_CARD_ON_FILE to the callback first and offers the
 * no-card buttons. Kind 1 offers the optional-card buttons and passes the callback to the negative
 * button's listener instead of calling it.
 */
package garteto

import android.content.Context
import com.ixrilix.cpp.R

class NoCardDialogAction : Function0<Unit> {

    /**
     * The two constructors differ only in parameter order, and that order alone decides kind.
     */
    constructor(callback: (BlockedEvent) -> Unit, hasCardOnFile: Boolean, context: Context, listener: CheckoutValidationHelper) {
        this.kind = 0
        this.callback = callback
        this.hasCardOnFile = hasCardOnFile
        this.context = context
        this.listener = listener
    }

    constructor(hasCardOnFile: Boolean, context: Context, listener: CheckoutValidationHelper, callback: (BlockedEvent) -> Unit) {
        this.kind = 1
        this.hasCardOnFile = hasCardOnFile
        this.context = context
        this.listener = listener
        this.callback = callback
    }

    val kind: Int
    val callback: (BlockedEvent) -> Unit
    val hasCardOnFile: Boolean
    val context: Context
    val listener: CheckoutValidationHelper

    override fun invoke() {
        when (kind) {
            0 -> {
                // This call comes before the card check, so the callback gets the event even when
                // a card is on file and no dialog appears.
                callback(BlockedEvent.NO_CARD_ON_FILE)
                if (!hasCardOnFile) {
                    // DialogUtils.instance is created lazily on first use and then reused.
                    // dialogTheme is a static setting, assigned just before each dialog.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.showAlertDialog(dialogUtils, context.getString(R.string.no_card_title), context.getString(R.string.no_card_body),
                        context.getString(R.string.no_card_cta_positive), DialogClickListener5(listener, context, 3), context.getString(R.string.no_card_cta_negative),
                        DialogClickListener6(20), null, 448)
                }
            }
            else -> {
                // With a card on file this branch does nothing, and the callback is never called
                // here directly.
                if (!hasCardOnFile) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.showAlertDialog(dialogUtils, context.getString(R.string.no_card_title), context.getString(R.string.no_card_body),
                        context.getString(R.string.optional_card_cta_positive), DialogClickListener5(listener, context, 5), context.getString(R.string.optional_card_cta_negative),
                        DialogClickListener(24, callback), null, 448)
                }
            }
        }
    }
}
