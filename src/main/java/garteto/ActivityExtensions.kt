package garteto

import com.ixrilix.cpp.R

/** The loader tag each activity last showed, so dismissLoader hides that one. */
private val shownLoaderTags = java.util.WeakHashMap<BaseActivity, String>()

/** The shared DialogUtils, created on first use, with the alert theme set before each show. */
private fun sharedDialogUtils(): DialogUtils {
    if (DialogUtils.instance == null) {
        DialogUtils.instance = DialogUtils()
    }
    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
    return DialogUtils.instance as DialogUtils
}

/** Shows the progress overlay under tag. */
fun BaseActivity.showLoader(tag: String) {
    shownLoaderTags[this] = tag
    sharedDialogUtils().showProgress(tag = tag)
}

/** Hides the progress overlay this activity last showed. */
fun BaseActivity.dismissLoader() {
    sharedDialogUtils().hideProgress(shownLoaderTags.remove(this))
}

/** An alert with the message and an OK button; onOk runs when OK is tapped. */
fun BaseActivity.showError(message: String, onOk: () -> Unit) {
    sharedDialogUtils().showAlertDialog(message = message, positiveListener = { _, _ -> onOk() })
}
