package garteto

import android.app.Activity
import android.content.Intent
import com.ixrilix.cpp.R
import com.ixrilix.modules.pillidentifier.api.PillAttributes
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem
import com.ixrilix.modules.pillidentifier.ui.selectshape.PISelectShapeActivity

// Mode 0 handles loaded shape attributes, any other mode returns a picked shape item.
class PillShapeResultHandler(
    @JvmField val activity: PISelectShapeActivity,
    @JvmField val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val attributes = value as PillAttributes?
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                // The progress indicator is hidden even when attributes are null. In that case no
                // list is submitted.
                DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, null, 3)
                if (attributes != null) {
                    val selectedItem = activity.intent.extras?.getParcelable<PillAttributesItem>("pi shape item")
                    if (selectedItem != null) {
                        // Mark the shape that matches the previously picked one
                        val count = attributes.shape?.size ?: 0
                        // A shape matches when its name is equal and its code is equal (case
                        // sensitive). Only the first match is marked, because of the break.
                        for (index in 0 until count) {
                            val name = attributes.shape?.get(index)?.name
                            if (name == selectedItem.name) {
                                val code = attributes.shape?.get(index)?.code
                                if (code.equals(selectedItem.code, false)) {
                                    attributes.shape?.get(index)?.selected = true
                                    break
                                }
                            }
                        }
                    } else {
                        // With no earlier pick passed in, the first shape is preselected.
                        attributes.shape?.get(0)?.selected = true
                    }
                    activity.adapter.submitList(attributes.shape)
                }
            }
            else -> {
                val item = value as PillAttributesItem
                val intent = Intent()
                // This is the same extra key read at the top, so a returned item can be passed
                // back into this screen.
                intent.putExtra("pi shape item", item)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
