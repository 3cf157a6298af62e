/*
 * Handles two kinds of results for the make-payment screen, chosen by the type given at
 * construction. Type 0 reads the argument as an HTTP status code: 200, 201 or 204 open the
 * confirmation screen and close this one, and any other code shows a default error dialog. Any
 * other type reads the argument as a list of payment methods and fills the card section of the
 * activity's binding, or shows the empty message.
 */
package garteto

import android.content.Intent
import android.view.View
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.makepayment.views.MakePaymentActivity
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel
import java.net.HttpURLConnection

/**
 * Implements a one-argument function type, so it can be passed wherever a callback taking one
 * nullable value is expected; type 0 picks the status branch and every other value picks the
 * card-list branch.
 */
class MakePaymentCallback(val activity: MakePaymentActivity, val type: Int) : (Any?) -> Unit {
    override operator fun invoke(p: Any?) {
        when(type) {
            0 -> {
                // A null status becomes 0, which matches none of the success codes and so falls to
                // the error branch.
                val statusCode = (p as Int?) ?: 0
                when (statusCode) {
                    HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_CREATED, HttpURLConnection.HTTP_NO_CONTENT ->  {
                        val intent = Intent(activity, ConfirmationActivity::class.java)
                        // FORWARD_RESULT hands any result the confirmation screen sets back to
                        // whoever started this activity, which matters because this activity
                        // finishes right after.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        intent.putExtra("confirmation_heading", activity.getString(R.string.payment_submitted))
                        intent.putExtra("confirmation_desc", activity.getString(R.string.thank_you))
                        intent.putExtra("from", "MakePayment")
                        activity.startActivity(intent)
                        // Finishing removes the payment screen from the back stack once the
                        // confirmation screen is started.
                        activity.finish()
                    }
                    else -> {
                        // Creates the shared instance on first use.
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        // The theme is assigned on every error, not only when the instance is new,
                        // and before showDefaultError is called.
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        (DialogUtils.instance as DialogUtils).showDefaultError()
                    }
                }
            }
            else -> {
                // A null list leaves the screen untouched, and an empty list shows only the empty
                // message.
                val list = p as ArrayList<PaymentMethodsModel>?
                if (list != null && list.isEmpty()) {
                    (activity.rootBinding as ActivityMakePaymentBinding).cardDetailsGroup.visibility = View.GONE
                    (activity.rootBinding as ActivityMakePaymentBinding).emptyMessage.visibility = View.VISIBLE
                } else if (list != null) {
                    var model = list.find { it.isSelected }
                    // Falls back to the first card when none is selected; the list is not empty
                    // here.
                    model = model ?: list[0]

                    // The chosen card's sequence number is stored in the view model as a string,
                    // so 3 becomes "3".
                    activity.paymentViewModel.paymentMethodIdHolder.setValue(model.cardSeqNum.toString())
                    (activity.rootBinding as ActivityMakePaymentBinding).cardDetailsGroup.visibility = View.VISIBLE
                    (activity.rootBinding as ActivityMakePaymentBinding).cardDetailsGroup.visibility = View.VISIBLE
                    (activity.rootBinding as ActivityMakePaymentBinding).emptyMessage.visibility = View.GONE
                    (activity.rootBinding as ActivityMakePaymentBinding).cardType.text = String.format("%s *****%s", model.cardType, model.cardNumber)
                    (activity.rootBinding as ActivityMakePaymentBinding).cardName.text = String.format("%s %s", model.cardFirstName, model.cardLastName)
                    (activity.rootBinding as ActivityMakePaymentBinding).cardExpiryDate.text = "Expires " + model.cardMonthNum + "/" + model.cardYear

                    // A blank or null type gets the placeholder, and the three named brands are
                    // matched ignoring case; any other non-blank type gets the Mastercard icon.
                    if (CommonUtils.isBlankOrNull(model.cardType)) {
                        (activity.rootBinding as ActivityMakePaymentBinding).cardTypeImage.setImageResource(R.drawable.ic_card_placeholder);
                    } else if (StringUtils2.equalsIgnoreCase(model.cardType, "AMERICAN EXPRESS", true)) {
                        (activity.rootBinding as ActivityMakePaymentBinding).cardTypeImage.setImageResource(R.drawable.ic_american_express);
                    } else if (StringUtils2.equalsIgnoreCase(model.cardType, "DISCOVER", true)) {
                        (activity.rootBinding as ActivityMakePaymentBinding).cardTypeImage.setImageResource(R.drawable.ic_discover);
                    } else if (StringUtils2.equalsIgnoreCase(model.cardType, "VISA", true)) {
                        (activity.rootBinding as ActivityMakePaymentBinding).cardTypeImage.setImageResource(R.drawable.ic_visa);
                    } else {
                        (activity.rootBinding as ActivityMakePaymentBinding).cardTypeImage.setImageResource(R.drawable.ic_mastercard);
                    }

                }
            }
        }
    }
}
