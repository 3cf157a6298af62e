package garteto

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.NotificationPhonesActivity
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import com.ixrilix.modules.login.network.response.UserInfoResponseModel

/**
 * The phone picker's list (NotificationPhonesActivity): one choice per phone of the member. The
 * phone picked is the screen's pending phone and id, which its save returns; the number the
 * screen was opened with (selected_number) starts picked.
 */
class NotificationPhonesAdapter(
    private val activity: NotificationPhonesActivity,
    private val phones: List<UserInfoConsumerPhoneModel>
) : RecyclerView.Adapter<NotificationPhonesAdapter.PhoneHolder>() {

    class PhoneHolder(val radio: RadioButton) : RecyclerView.ViewHolder(radio)

    private var picked = phones.indexOfFirst {
        activity.selectedNumber != null &&
            CommonUtils.stripPhoneFormatting(it.phoneNo) == CommonUtils.stripPhoneFormatting(activity.selectedNumber)
    }

    init {
        if (picked >= 0) pick(picked)
    }

    private fun pick(position: Int) {
        activity.pendingPhone = phones[position].phoneNo
        activity.pendingId = phones[position].phoneId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneHolder {
        val radio = RadioButton(parent.context)
        radio.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return PhoneHolder(radio)
    }

    override fun onBindViewHolder(holder: PhoneHolder, position: Int) {
        holder.radio.text = CommonUtils.formatPhoneNumber(phones[position].phoneNo)
        holder.radio.isChecked = position == picked
        holder.radio.setOnClickListener {
            val previous = picked
            picked = holder.bindingAdapterPosition
            pick(picked)
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(picked)
        }
    }

    override fun getItemCount(): Int = phones.size
}

/**
 * Lists the first consumer's phones of the loaded user info; a text-message pick offers only the
 * mobile phones.
 */
internal fun NotificationPhonesActivity.showPhones(userInfo: UserInfoResponseModel?) {
    var phones = userInfo?.data?.consumers?.firstOrNull()?.phones ?: ArrayList()
    if (from == "SMS") {
        phones = NotificationPhonesActivity.`access$filterMobilePhones`(this, phones) as ArrayList<UserInfoConsumerPhoneModel>
    }
    (rootBinding as NotificationPhonesBinding).phonesRecyclerView.adapter = NotificationPhonesAdapter(this, phones)
}

/** The shared dialog helper with the alert theme, as the screens' result handlers take it. */
private fun phonesDialogs(): DialogManager {
    if (DialogManager.instance == null) {
        DialogManager.instance = DialogManager()
    }
    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
    return DialogManager.instance as DialogManager
}

/** Shows one user info state on the phone picker: progress while loading, then the phones or the failure. */
internal fun NotificationPhonesActivity.showUserInfoState(state: DialogState?) {
    when (state) {
        is Failure -> phonesDialogs().showProgress(tag = "user-account")
        is AddressSuccessEvent -> {
            phonesDialogs().hideProgress("user-account")
            showPhones(state.data as UserInfoResponseModel?)
        }
        is AddressErrorEvent -> {
            phonesDialogs().hideProgress("user-account")
            phonesDialogs().showAlertDialog(message = (state.data as ResponseStatusKtor?)?.status2.toErrorMessage(this))
        }
        null -> {}
    }
}
