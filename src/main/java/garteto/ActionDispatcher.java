/*
 * Acts both as a tab-label strategy for a TabLayoutMediator and as a pull-to-refresh listener, and
 * casts target to whichever owner the called callback needs. Tab labels are read by position from
 * the fragment's cached collector. A refresh records a screen event, launches a help-center reload
 * for the page that matches the activity's content title, and then stops the spinner.
 */
package garteto;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixrilix.common.activities.WebViewActivity;
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseDataModel;

import java.util.ArrayList;

/**
 * One class serves several callback interfaces, so the runtime type of target depends on which
 * interface method is called. The library callbacks this class once held are in
 * ActionDispatcherLibraryCopies.
 */
public final class ActionDispatcher implements TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener
{
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Target must be a VaccineMainFragment here. With no cached collector the tab gets null
        // text, and a position past the end of labels throws.
        FlowStateCollector collector = ((VaccineMainFragment) target).cachedScope;
        tab.setText(collector != null ? (CharSequence) ((ArrayList) collector.labels).get(position) : null);
    }

    @Override
    public void onRefresh() {
        WebViewActivity activity = (WebViewActivity) this.target;
        int noValue = WebViewActivity.NO_VALUE;
        activity.trackScreen("STATIC PAGE SCREEN");
        WebContentV2HeaderResponseDataModel model = CommonUtils.findWebContentByPageName(activity.contentTitle);
        HelpCenterViewModel viewModel = activity.getViewModel();
        Integer pageTypeId = model != null ? model.getPageTypeId() : null;
        viewModel.getClass();
        // The page type id is null when no web content matches the activity's title. The spinner
        // is switched off as soon as the launch call returns, without waiting for the reload.
        CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new SuspendBlock(viewModel, pageTypeId, null, 27), 3);
        ((ActivityBinding) activity.getBinding()).swipeRefreshLayout.setRefreshing(false);
    }

}
