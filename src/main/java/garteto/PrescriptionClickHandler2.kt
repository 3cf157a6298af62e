/*
 * Routes clicks from a document screen according to an action code fixed at construction. Code 0
 * marks the next hidden prescription block as shown through the view model's flags, configures its
 * inputs and then updates the add button. Codes 1 and 2 launch submission or the action handler in
 * a coroutine from the view lifecycle owner's scope, using the screen's launch context. Any other
 * code shows a leave-site dialog, and a toast appears if that path throws.
 */
package garteto

import android.view.View
import android.widget.Toast
import com.ixrilix.cpp.R
import com.ixrilix.modules.document.api.DocumentItem
import kotlinx.coroutines.launch

class PrescriptionClickHandler2(
    private val owner: DocumentScreen,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The cast throws if the owner's binding is not a PrescriptionViewModel3.
                val viewModel = owner.binding as PrescriptionViewModel3
                // Reveals the first prescription block that is not shown yet
                if (viewModel.flag1 == false) {
                    // Flags are checked in order, and the block number passed is the flag number
                    // plus one: with flag1 and flag2 already true, flag3 is set and prescription4
                    // is configured as block 4.
                    viewModel.setFlag1(true)
                    owner.configureInputs(viewModel.prescription2, 2)
                } else if (viewModel.flag2 == false) {
                    viewModel.setFlag2(true)
                    owner.configureInputs(viewModel.prescription3, 3)
                } else if (viewModel.flag3 == false) {
                    viewModel.setFlag3(true)
                    owner.configureInputs(viewModel.prescription4, 4)
                } else if (viewModel.flag4 == false) {
                    viewModel.setFlag4(true)
                    owner.configureInputs(viewModel.prescription5, 5)
                } else if (viewModel.flag5 == false) {
                    viewModel.setFlag5(true)
                    owner.configureInputs(viewModel.prescription6, 6)
                }
                // Runs even when all five flags are already true and nothing new was revealed.
                owner.updateAddButtonVisibility()
            }

            1 -> {
                AppContainer.scopeOf(owner.viewLifecycleOwner).launch(owner.launchContext) {
                    owner.submitPrescriptions()
                }
            }

            2 -> {
                AppContainer.scopeOf(owner.viewLifecycleOwner).launch(owner.launchContext) {
                    owner.onActionClicked(v)
                }
            }

            else -> {
                // Any exception in this block, including one from building or showing the dialog,
                // ends in the no_app_available toast.
                try {
                    val documentItem =
                        owner.activity?.intent?.getParcelableExtra<DocumentItem>("DocumentItem")
                    documentItem?.url?.startsWith("http", false)

                    // The shared dialog helper is created on first use, and its theme is set
                    // before each show.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils)
                        .showLeaveSiteDialog(
                            DialogClickListener2(owner, documentItem),
                            "DOCUMENTS",
                            owner.activity
                        )

                } catch (e: java.lang.Exception) {
                    CommonUtils.showToast(
                        Toast.LENGTH_SHORT,
                        owner.getString(R.string.no_app_available)
                    )
                }
            }
        }
    }
}
