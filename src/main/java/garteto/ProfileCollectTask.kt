package garteto

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixrilix.cpp.R
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The profile tab's observer (ProfileContactsFragment.observeViewModel, kind 1): collects the
 * profile view model's state. While loading it shows the loading view; a reply gives the counts of
 * saved addresses and phones the add screens receive, the address and phone cards (a row opens its
 * edit screen) and the email card (below the tab's own
 * views, redrawn on each reply); a failed reply shows its status.
 */
class ProfileCollectTask(
    private val fragment: ProfileContactsFragment,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val viewModel = fragment.profileViewModel.value
        val layout = fragment.requireBinding().root as LinearLayout
        // The tab's own views come first; the email card is added after them.
        val ownViews = layout.childCount
        viewModel.profileState.collect { state ->
            when (state) {
                is Failure -> fragment.requireBinding().loadingView.visibility = View.VISIBLE
                is AddressSuccessEvent -> {
                    fragment.requireBinding().loadingView.visibility = View.GONE
                    val consumer = (state.data as UserInfoResponseModel).data?.consumers?.firstOrNull()
                    fragment.addressCount = consumer?.addresses?.size ?: 0
                    fragment.phoneCount = consumer?.phones?.size ?: 0
                    if (layout.childCount > ownViews) {
                        layout.removeViews(ownViews, layout.childCount - ownViews)
                    }
                    if (consumer != null) {
                        bindCard(layout, R.string.lbl_address, consumer.addresses.orEmpty()) { row, index, address ->
                            // ActionClickListener2 kind 2 reads the row's id as the address's index.
                            row.id = index
                            row.setOnClickListener(ActionClickListener2(2, fragment, ArrayList(consumer.addresses.orEmpty()), row))
                            listOfNotNull(address.address1, address.address2, address.city, address.state, address.zipcode)
                                .filter { it.isNotEmpty() }.joinToString(", ") to address.type
                        }
                        bindCard(layout, R.string.lbl_telephone, consumer.phones.orEmpty()) { row, index, phone ->
                            // ActionClickListener4 kind 26 reads the row's tag as the phone's index.
                            row.tag = index.toString()
                            row.setOnClickListener(ActionClickListener4(26, fragment, consumer.phones))
                            CommonUtils.formatPhoneNumber(phone.phoneNo) to phone.type
                        }
                        ProfileContactsFragment.bindEmailCard(fragment, layout, consumer)
                    }
                }
                is AddressErrorEvent -> {
                    fragment.requireBinding().loadingView.visibility = View.GONE
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    (DialogManager.instance as DialogManager).showAlertDialog(
                        message = (state.data as ResponseStatusKtor?)?.status2.toErrorMessage(fragment.requireContext())
                    )
                }
                else -> {}
            }
        }
        return null
    }

    /** A card of the member's addresses or phones, one row each, bound as the email card is. */
    private fun <T> bindCard(layout: LinearLayout, title: Int, items: List<T>, bind: (View, Int, T) -> Pair<String?, String?>) {
        val inflater = LayoutInflater.from(layout.context)
        val card: ProfileAddressCardBinding = BindingInflater.inflate(inflater, R.layout.profile_address_card, layout, false)
        card.titleText.text = fragment.getString(title)
        card.addButton.visibility = View.GONE
        items.forEachIndexed { index, item ->
            val row: ProfileAddressItemBinding = BindingInflater.inflate(inflater, R.layout.profile_address_item, card.itemsContainer, false)
            val (value, label) = bind(row.root, index, item)
            row.labelText.text = label
            row.valueText.text = value
            card.itemsContainer.addView(row.root)
        }
        layout.addView(card.root)
    }
}
