package garteto;

import android.content.Intent;

import com.ixrilix.common.activities.WebViewActivity;
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseDataModel;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

/**
 * One class serves several callback interfaces, so the runtime type of target depends on which
 * interface method is called, and in onComplete on kind.
 */
public final class ActionDispatcher implements TabTitleProvider, RefreshListener, SynchronizedAction, TaskCompleteListener, EventListener.Factory
{
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void configureTab(TabEntry tab, int position) {
        FlowStateCollector collector = ((VaccineMainFragment) target).cachedScope;
        // Each tab's label is looked up by its position in the collector's labels. The label is
        // null when there is no cached scope.
        tab.setText(collector != null ? (CharSequence) ((ArrayList) collector.labels).get(position) : null);
    }

    @Override
    public void onRefresh() {
        WebViewActivity activity = (WebViewActivity) this.target;
        int noValue = WebViewActivity.NO_VALUE;
        activity.logScreenEvent("STATIC PAGE SCREEN");
        WebContentV2HeaderResponseDataModel model = CommonUtils.findWebContentByPageName(activity.contentTitle);
        HelpCenterViewModel viewModel = activity.getViewModel();
        Integer pageTypeId = model != null ? model.getPageTypeId() : null;
        viewModel.getClass();
        // Reloads the page content for its page type, passing null when no content matches the
        // title.
        CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new SuspendBlock(viewModel, pageTypeId, null, 27), 3);
        ((ActivityBinding) activity.getBinding()).refreshLayout.setRefreshing(false);
    }

    @Override
    public EventListener create(Call call) {
        return _UtilJvmKt.b((EventListener) target, call);
    }

    @Override
    public Object execute() {
        ExtraFields fields = (ExtraFields) this.target;
        for (JobRequest request : (Iterable<JobRequest>) ((SqliteEventStore) (EventStore) fields.eventStore).runQuery(new QueryFunction(17))) {
            ((IncludedLayouts) fields.scheduler).schedule(request, 1, false);
        }
        return null;
    }

    @Override
    public void onComplete(u28 task) {
        // Kind 1 completes the wakeful intent and kind 3 sets a null result. Any other kind
        // cancels the future without interrupting a run that has already started.
        switch (kind) {
            case 1:
                WakefulIntents.complete((Intent) target);
                return;
            case 3:
                ((PendingResult) target).resultSource.setResult(null);
                return;
            default:
                {
                    ((ScheduledFuture) target).cancel(false);
                    return;
                }
        }
    }
}
