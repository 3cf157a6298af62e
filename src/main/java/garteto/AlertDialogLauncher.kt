/*
 * Both functions create the shared DialogManager instance if none exists, set its theme to the
 * alert dialog style, then call hideProgress with a fixed key.
 */
package garteto

import com.ixrilix.cpp.R

suspend fun launchDependentDialog() {
    if (DialogManager.instance == null) {
        DialogManager.instance = DialogManager()
    }
    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
    (DialogManager.instance as DialogManager).hideProgress("depen")
}

suspend fun launchDrugAttributesDialog() {
    if (DialogManager.instance == null) {
        DialogManager.instance = DialogManager()
    }
    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
    (DialogManager.instance as DialogManager).hideProgress("drug-attributes")
}
