/*
 * Handles a click by picking one of four actions from kind and casting first, second and third to
 * the types that branch expects, so each kind needs matching constructor arguments or the click
 * throws ClassCastException. Kind 0 forwards a cart row's auto-refill switch state to the dialog
 * host's function. Kind 1 asks for confirmation before calling a pharmacy. Kind 2 opens the
 * address editor for the clicked address. Any other kind opens the savings comparison screen for
 * the clicked group.
 */
package garteto

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.dpcnew.api.SavingCalListData
import com.ixrilix.modules.dpcnew.api.DrugDetails
import com.ixrilix.modules.savings.views.activities.PrescriptionSavingsActivity
import com.ixrilix.modules.savings.views.activities.SavingComparisonActivity
import com.ixrilix.modules.useraccount.views.activities.AddressActivity
import kotlin.jvm.internal.Ref

public class ActionClickListener2(private val kind: Int,
                                  private val first: Any?, private val second: Any?, private val third: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when(kind){
            // Passes the switch's checked state at click time, the item title, its rxId (null when
            // orderCartDetail is null) and a fixed false to the host.
            0 ->{
                ((first as CartDialogContext).host as ActionFunction).invoke(
                        (second as CartRowHolder).binding.autoRefillLayout.autoRefillSwitch.isChecked,
                        (third as CartItemHolder).title, third.orderCartDetail?.rxId, false)

            }
            1 -> {

                val textView = second as TextView?
                val phoneText = third as String?
                val number = (first as PharmacyLocateResult?)?.pharmacyContact?.phone?.phoneNumber
                // No dialog appears when the pharmacy, its contact or its phone is missing.
                if (number != null) {
                    // The call action gets the raw number; only the dialog title uses the
                    // formatted one.
                    val callAction = PhoneCallDialogAction(5, textView, number, phoneText)
                    val formattedNumber = CommonUtils.formatPhoneNumber(number)

                    val bookSubtitle = "This will take you out of the app"

                    val alertTitle = "Call " + formattedNumber + "?"
                    // Lazily create the shared dialog helper and apply the alert style
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    // Assigned on every click before showAlertDialog runs, whether or not the
                    // instance was just created.
                    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showAlertDialog(alertTitle, bookSubtitle, "Call",
                            DialogClickListener(0, callAction), "Cancel", DialogClickListener3(8), null)
                }

            }

            2 -> {
                val fragment = first as AddressSelectionFragment
                val addresses = second as ArrayList<*>
                val clickedView = third as View
                val addIntent = Intent(fragment.requireContext(),
                        AddressActivity::class.java)
                // The clicked view's id is used as a list index, so ids must be 0 to size minus 1
                // or the lookup throws IndexOutOfBoundsException.
                addIntent.putExtra("USER_ADDRESS", addresses[clickedView.id] as Parcelable?)
                addIntent.putExtra("CHANGE_TYPE", "existing")
                addIntent.putExtra("ADDRESS_COUNT", fragment.addressCount)
                // hostFragment must be set, or the !! throws before the activity starts; its
                // result comes back with request code 201.
                fragment.hostFragment!!.startActivityForResult(addIntent, 201)

        }
            else ->{

            // Every kind other than 0, 1 and 2 lands here.
            val holder = first as PrescriptionSavingsAdapter
            val details = second as DrugDetails?
            val nameRef = third as Ref.ObjectRef<*>
            val clickHandler = holder.callback!!

            // The view must carry an Int under this tag; a null view or a missing tag makes the
            // cast throw.
            val position=view?.getTag(R.id.savings_click_group_position) as Int

            val groupPosition=(holder.groupList[position] as SavingCalListData).header.groupIndex

            // Reads the same tag again, so drugData comes from the same group entry as
            // groupPosition.
            val drugData=(holder.groupList[view?.getTag(R.id.savings_click_group_position) as Int] as SavingCalListData).currentDrug

        // A null name falls back to the na_only string resource.
        val drugName: String = nameRef.element as String? ?: holder.activity.getResources().getString(R.string.na_only)



        (clickHandler.target as PrescriptionSavingsActivity).let {



                    // Logged before the null check, so the event is tracked even when drugData is
                    // null and no screen opens.
                    it.trackEvent("view_details", screenName = "SAVINGS OPPORTUNITIES SCREEN")
                    if (drugData!=null) {
                        // Order is fixed: the current drug at index 0, then the clicked details,
                        // which may be null.
                        val drugList = ArrayList<DrugDetails?>()
                        drugList.add(drugData)
                        drugList.add(details)

                        val intent = Intent(it, SavingComparisonActivity::class.java)
                        intent.putExtra("SavingOption", groupPosition)
                        intent.putExtra("SavingsData", drugList)
                        var zipCode = CoroutineLauncher.getPreferences().getString("lastPurchasedPostalCode", "")
                        // Falls back to member_postal_code when the first lookup returns
                        // null or the empty default.
                        if (zipCode.isNullOrEmpty())
                            zipCode = CoroutineLauncher.getPreferences().getString("member_postal_code", "")
                        intent.putExtra("ADDRESS", zipCode)
                        intent.putExtra("DrugName", drugName)
                        // The comparison result returns to the activity with request code 206.
                        it.startActivityForResult(intent, 206)

                    }

        }
    }

    }}
}
