/*
 * Takes either loaded colour attributes or a picked colour, depending on the mode fixed at
 * construction. In mode 1 it hides the progress dialog and marks one colour as selected: the one
 * matching the earlier pick passed in the activity's intent, or the first colour when none was
 * passed. It then submits the colours to the activity's adapter. In any other mode it sends the
 * picked item back as the activity's OK result and closes the activity.
 */
package garteto

import android.app.Activity
import android.content.Intent
import com.ixrilix.cpp.R
import com.ixrilix.modules.pillidentifier.api.PillAttributes
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem
import com.ixrilix.modules.pillidentifier.ui.selectcolor.PISelectColorActivity

// The colour screen's twin of PillShapeResultHandler: mode 1 handles loaded colour attributes
// (initData's uiState observer), any other mode returns a picked colour item (the adapter's click).
class SelectColorAction(
    @JvmField val activity: PISelectColorActivity,
    @JvmField val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            1 -> {
                val attributes = value as PillAttributes?
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, null, 3)
                if (attributes != null) {
                    // The caller passes the earlier pick under the same key as the shape screen.
                    val selectedItem = activity.intent.extras?.getParcelable<PillAttributesItem>("pi shape item")
                    if (selectedItem != null) {
                        val count = attributes.color?.size ?: 0
                        for (index in 0 until count) {
                            val name = attributes.color?.get(index)?.name
                            // Both name and code must match, the code case-sensitively. For
                            // example, a pick named White with code W1 skips a White with code w1.
                            // The loop stops at the first full match and leaves every colour
                            // unselected if none matches.
                            if (name == selectedItem.name) {
                                val code = attributes.color?.get(index)?.code
                                if (code.equals(selectedItem.code, false)) {
                                    attributes.color?.get(index)?.selected = true
                                    break
                                }
                            }
                        }
                    } else {
                        attributes.color?.get(0)?.selected = true
                    }
                    activity.adapter.submitList(attributes.color)
                }
            }
            else -> {
                val item = value as PillAttributesItem
                val intent = Intent()
                // This is the same key the earlier pick is read from in mode 1.
                intent.putExtra("pi shape item", item)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
