package garteto;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrilix.modules.benefitcard.views.BenefitCardActivity;

/**
 * The data-binding refresh callback of the benefit card layout (BenefitCardFragmentBinding, source
 * id 6): a pull on its swipe layout loads the card again through the screen the binding holds
 * (handler), the way BenefitCardActivity.onBeforeSetup loads it (SuspendBlock kind 5 in its view
 * model's scope), and ends the spinner.
 */
public final class MessagingHelper implements SwipeRefreshLayout.OnRefreshListener {
    public final int sourceId;
    public final Object binding;

    public MessagingHelper(int sourceId, Object binding) {
        this.sourceId = sourceId;
        this.binding = binding;
    }

    @Override
    public void onRefresh() {
        if (sourceId == 6) {
            BenefitCardFragmentBinding cardBinding = (BenefitCardFragmentBinding) binding;
            BenefitCardActivity activity = cardBinding.handler;
            // No screen is bound yet: nothing to load.
            if (activity != null) {
                PhoneNumberViewModel viewModel = activity.getViewModel();
                CoroutineLauncher.launch(ViewModelScope.get(viewModel), null, null, new SuspendBlock(viewModel, null, 5), 3);
            }
            cardBinding.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
