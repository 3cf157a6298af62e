package garteto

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
 * saved addresses and phones the add screens receive, and the email card (below the tab's own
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
}
