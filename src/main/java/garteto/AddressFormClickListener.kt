/*
 * Handles every click on the coordination-of-benefits form with one listener type whose fixed
 * caseId picks the action: tooltip dialogs, picker dialogs for the two address state fields and
 * the relationship field, clearing filled pickers, and clearing text inputs. Picker cases reuse
 * the shared DialogManager instance and hand showStatesDialog a new AddressFormClickListener with
 * a follow-up caseId. The follow-up cases (7, 14 to 19, 24) only switch the target field to the
 * clear icon, and for the relationship field they also refresh the subscriber fields. Cases 22 and
 * 23 read the StatesModel kept in the relationship field's tag, which case 21 resets to null.
 */
package garteto

import android.view.View
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.common.models.StatesModel
import com.ixrilix.cpp.R

/**
 * Almost every branch casts host.binding() to CoordinationOfBenefitsBinding, so this listener only
 * works while the host's binding is of that type; any other binding throws ClassCastException on
 * click.
 */
class AddressFormClickListener(
    val host: MemberInfoFragment,
    val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                // Case 0 launches CoroutineLambda on the host's lifecycle scope, using
                // host.launchContext as the coroutine context.
                CoroutineLauncher.launch(AppContext.getLifecycleScope(host.r()), host.launchContext, null, CoroutineLambda(host, null, 20), 2)
            }
            1 -> {
                host.showInfoDialog(host.getString(R.string.address1_tool_hint))
            }
            2 -> {
                host.showInfoDialog(host.getString(R.string.address2_tool_hint))
            }
            3 -> {
                host.showInfoDialog(host.getString(R.string.zip_tool_hint))
            }
            4 -> {
                // Cases 4 to 6 show the same three hints as cases 1 to 3.
                host.showInfoDialog(host.getString(R.string.address1_tool_hint))
            }
            5 -> {
                host.showInfoDialog(host.getString(R.string.address2_tool_hint))
            }
            6 -> {
                host.showInfoDialog(host.getString(R.string.zip_tool_hint))
            }
            // Case 7 is the follow-up listener that case 20 passes to the relationship picker; it
            // puts the clear icon on the relationship field and then asks the host to refresh the
            // subscriber fields.
            7 -> {
                (host.binding() as CoordinationOfBenefitsBinding).spRelationshipToSubscriber.setIconDrawable(host.n0().getDrawable(R.drawable.ic_clear_icon))
                host.refreshSubscriberFields()
            }
            8 -> {
                // DialogManager.instance is created lazily and then reused, and dialogTheme is a
                // shared static that is set again before every show.
                if (DialogManager.instance == null) {
                    DialogManager.instance = DialogManager()
                }
                DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                val instance = DialogManager.instance as DialogManager
                val context = host.m()
                val input: IxriLixTextInputEditText = (host.binding() as CoordinationOfBenefitsBinding).firstAddress.spState
                // The follow-up listener with caseId 16 only switches firstAddress.spState to the
                // clear icon.
                instance.showStatesDialog(context, input, CommonUtils.loadStates(), AddressFormClickListener(host, 16))
            }
            9 -> {
                // Case 9 works as a toggle: an empty state field opens the picker with follow-up
                // 14, while a filled one is emptied and gets the down-arrow icon back, so clicking
                // on "CA" leaves the text empty.
                if ((host.binding() as CoordinationOfBenefitsBinding).firstAddress.spState.text.toString().length == 0) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val instance = DialogManager.instance as DialogManager
                    val context = host.m()
                    val input: IxriLixTextInputEditText = (host.binding() as CoordinationOfBenefitsBinding).firstAddress.spState
                    instance.showStatesDialog(context, input, CommonUtils.loadStates(), AddressFormClickListener(host, 14))
                } else {
                    (host.binding() as CoordinationOfBenefitsBinding).firstAddress.spState.setText("")
                    (host.binding() as CoordinationOfBenefitsBinding).firstAddress.spState.setIconDrawable(host.n0().getDrawable(R.drawable.ic_down_arrow_spinner))
                }
            }
            10 -> {
                if (DialogManager.instance == null) {
                    DialogManager.instance = DialogManager()
                }
                DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                val instance = DialogManager.instance as DialogManager
                val context = host.m()
                val input: IxriLixTextInputEditText = (host.binding() as CoordinationOfBenefitsBinding).firstAddress.spState
                // Case 10 also targets firstAddress.spState, like case 8, but its follow-up caseId
                // is 15.
                instance.showStatesDialog(context, input, CommonUtils.loadStates(), AddressFormClickListener(host, 15))
            }
            11 -> {
                if (DialogManager.instance == null) {
                    DialogManager.instance = DialogManager()
                }
                DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                val instance = DialogManager.instance as DialogManager
                val context = host.m()
                // Cases 11 to 13 repeat cases 8 to 10 for secondAddress.spState, with follow-ups
                // 17, 18 and 19.
                val input: IxriLixTextInputEditText = (host.binding() as CoordinationOfBenefitsBinding).secondAddress.spState
                instance.showStatesDialog(context, input, CommonUtils.loadStates(), AddressFormClickListener(host, 17))
            }
            12 -> {
                // The same toggle as case 9, applied to the second address: empty opens the picker
                // with follow-up 18, filled gets cleared.
                if ((host.binding() as CoordinationOfBenefitsBinding).secondAddress.spState.text.toString().length == 0) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val instance = DialogManager.instance as DialogManager
                    val context = host.m()
                    val input: IxriLixTextInputEditText = (host.binding() as CoordinationOfBenefitsBinding).secondAddress.spState
                    instance.showStatesDialog(context, input, CommonUtils.loadStates(), AddressFormClickListener(host, 18))
                } else {
                    (host.binding() as CoordinationOfBenefitsBinding).secondAddress.spState.setText("")
                    (host.binding() as CoordinationOfBenefitsBinding).secondAddress.spState.setIconDrawable(host.n0().getDrawable(R.drawable.ic_down_arrow_spinner))
                }
            }
            13 -> {
                if (DialogManager.instance == null) {
                    DialogManager.instance = DialogManager()
                }
                DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                val instance = DialogManager.instance as DialogManager
                val context = host.m()
                val input: IxriLixTextInputEditText = (host.binding() as CoordinationOfBenefitsBinding).secondAddress.spState
                instance.showStatesDialog(context, input, CommonUtils.loadStates(), AddressFormClickListener(host, 19))
            }
            // Cases 14 to 16 set the clear icon on the first address state field, and cases 17 to
            // 19 set it on the second.
            14 -> {
                (host.binding() as CoordinationOfBenefitsBinding).firstAddress.spState.setIconDrawable(host.n0().getDrawable(R.drawable.ic_clear_icon))
            }
            15 -> {
                (host.binding() as CoordinationOfBenefitsBinding).firstAddress.spState.setIconDrawable(host.n0().getDrawable(R.drawable.ic_clear_icon))
            }
            16 -> {
                (host.binding() as CoordinationOfBenefitsBinding).firstAddress.spState.setIconDrawable(host.n0().getDrawable(R.drawable.ic_clear_icon))
            }
            17 -> {
                (host.binding() as CoordinationOfBenefitsBinding).secondAddress.spState.setIconDrawable(host.n0().getDrawable(R.drawable.ic_clear_icon))
            }
            18 -> {
                (host.binding() as CoordinationOfBenefitsBinding).secondAddress.spState.setIconDrawable(host.n0().getDrawable(R.drawable.ic_clear_icon))
            }
            19 -> {
                (host.binding() as CoordinationOfBenefitsBinding).secondAddress.spState.setIconDrawable(host.n0().getDrawable(R.drawable.ic_clear_icon))
            }
            20 -> {
                if (DialogManager.instance == null) {
                    DialogManager.instance = DialogManager()
                }
                DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                val instance = DialogManager.instance as DialogManager
                val context = host.m()
                val input: IxriLixTextInputEditText = (host.binding() as CoordinationOfBenefitsBinding).spRelationshipToSubscriber
                // The relationship picker uses host.relationshipOptions instead of
                // CommonUtils.loadStates(), and its follow-up caseId is 7.
                instance.showStatesDialog(context, input, host.relationshipOptions, AddressFormClickListener(host, 7))
            }
            21 -> {
                // Case 21 toggles the relationship field; clearing it also sets the tag to null,
                // so cases 22 and 23 then no longer find a "self" match.
                if ((host.binding() as CoordinationOfBenefitsBinding).spRelationshipToSubscriber.text.toString().length == 0) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val instance = DialogManager.instance as DialogManager
                    val context = host.m()
                    val input: IxriLixTextInputEditText = (host.binding() as CoordinationOfBenefitsBinding).spRelationshipToSubscriber
                    instance.showStatesDialog(context, input, host.relationshipOptions, AddressFormClickListener(host, 24))
                } else {
                    (host.binding() as CoordinationOfBenefitsBinding).spRelationshipToSubscriber.setTag(null)
                    (host.binding() as CoordinationOfBenefitsBinding).spRelationshipToSubscriber.setText("")
                    (host.binding() as CoordinationOfBenefitsBinding).spRelationshipToSubscriber.setIconDrawable(host.n0().getDrawable(R.drawable.ic_down_arrow_spinner))
                }
                // The refresh runs after both branches, whether the picker was opened or the field
                // was cleared.
                host.refreshSubscriberFields()
            }
            22 -> {
                (host.binding() as CoordinationOfBenefitsBinding).firstInput.setText("")
                // The cast to StatesModel? accepts a null tag; then abbreviation is null and never
                // equals the "self" string, so the subscriber input keeps its text. A tag of any
                // other type throws ClassCastException.
                val statesModel: StatesModel? = (host.binding() as CoordinationOfBenefitsBinding).spRelationshipToSubscriber.tag as StatesModel?
                if (statesModel?.abbreviation == host.getString(R.string.self)) {
                    (host.binding() as CoordinationOfBenefitsBinding).firstSubscriberInput.setText("")
                }
            }
            23 -> {
                (host.binding() as CoordinationOfBenefitsBinding).secondInput.setText("")
                val statesModel2: StatesModel? = (host.binding() as CoordinationOfBenefitsBinding).spRelationshipToSubscriber.tag as StatesModel?
                if (statesModel2?.abbreviation == host.getString(R.string.self)) {
                    (host.binding() as CoordinationOfBenefitsBinding).secondSubscriberInput.setText("")
                }
            }
            else -> {
                (host.binding() as CoordinationOfBenefitsBinding).spRelationshipToSubscriber.setIconDrawable(host.n0().getDrawable(R.drawable.ic_clear_icon))
                // The else branch is reached by caseId 24 (the follow-up from case 21) and by any
                // unlisted value; like case 7, it sets the clear icon and then refreshes the
                // subscriber fields.
                host.refreshSubscriberFields()
            }
        }
    }
}
