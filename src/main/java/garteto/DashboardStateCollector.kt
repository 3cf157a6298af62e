/*
 * Collects DialogState emissions for a DashboardHeaderFragment and updates one part of its
 * DashboardSearchBinding, chosen by index. Index 0 drives titleText, 1 drives cardView and
 * actionText, and any other value drives contentLayout, hintText and the view model's paymentDue.
 * In every branch an AddressErrorEvent hides the target view, a Failure changes nothing, and an
 * AddressSuccessEvent shows the view with its data. Other non-null states throw
 * IllegalStateCrashException.
 */
package garteto

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.network.response.BalanceDueDataModel
import com.ixrilix.modules.dashboard.network.response.BalanceDueResponseModel

/**
 * The owner's binding is cast to DashboardSearchBinding on each use, so any other binding type
 * fails with ClassCastException.
 */
class DashboardStateCollector(
    val owner: DashboardHeaderFragment,
    val index: Int,
) : FlowCollector<DialogState?> {
    override suspend fun emit(dialogState: DialogState?) {
        when (this.index) {
            0 -> {
                if (dialogState is AddressErrorEvent) {
                    (owner.binding as DashboardSearchBinding).titleText.visibility = View.GONE
                } else if (dialogState !is Failure) {
                    // Unlike the other two branches, a null state also reaches this throw, because
                    // null is not an AddressSuccessEvent.
                    if (dialogState !is AddressSuccessEvent) {
                        throw IllegalStateCrashException(false)
                    }
                    // data must be a String or null here; a value of any other type makes the cast
                    // throw.
                    val contentText = dialogState.data as String?
                    (owner.binding as DashboardSearchBinding).titleText.visibility = View.VISIBLE
                    val titleText = (owner.binding as DashboardSearchBinding).titleText
                    val billString = owner.requireContext()
                        .getString(R.string.new_version_info)
                    titleText.text = String.format(billString, contentText)
                }
            }
            1 -> {
                if (dialogState is AddressErrorEvent) {
                    (owner.binding as DashboardSearchBinding).cardView.visibility = View.GONE
                } else if (dialogState !is Failure) {
                    if (dialogState is AddressSuccessEvent) {
                        val contentText = dialogState.data as String?
                        (owner.binding as DashboardSearchBinding).cardView.visibility = View.VISIBLE
                        (owner.binding as DashboardSearchBinding).actionText.text = contentText
                    } else if (dialogState != null) {
                        throw IllegalStateCrashException(false)
                    }
                }
            }
            else -> {
                if (dialogState is AddressErrorEvent) {
                    (owner.binding as DashboardSearchBinding).contentLayout.visibility = View.GONE
                    // Resetting paymentDue while hiding the layout keeps the view model from
                    // holding an amount that is no longer shown.
                    owner.viewModel.paymentDue.update(0.0)
                } else if (dialogState !is Failure) {
                    if (dialogState is AddressSuccessEvent) {
                        val dataModel = dialogState.data as BalanceDueResponseModel
                        val data: BalanceDueDataModel? = dataModel.data
                        val balanceDue = data?.balanceDue
                        // A missing data model or balance counts as 0.0. For example, null or 0.0
                        // hides the layout, while 12.5 shows it with the formatted price.
                        if ((balanceDue ?: 0.0) > 0.0) {
                            val amount = dataModel.data?.balanceDue!!
                            (owner.binding as DashboardSearchBinding).contentLayout.visibility = View.VISIBLE
                            (owner.binding as DashboardSearchBinding).hintText.setText(
                                String.format(
                                    "%s %s",
                                    owner.requireContext().getString(R.string.payment_due),
                                    CommonUtils.formatPrice(amount)
                                )
                            )
                            // The view model receives the same positive amount that hintText
                            // shows.
                            owner.viewModel.paymentDue.update(amount)
                        } else {
                            (owner.binding as DashboardSearchBinding).contentLayout.visibility = View.GONE
                            owner.viewModel.paymentDue.update(0.0)
                        }
                    } else if (dialogState != null) {
                        throw IllegalStateCrashException(false)
                    }
                }
            }
        }
    }
}
