package garteto;

import android.view.View;

import com.ixrilix.IxriLix;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class OrderListFragment2 extends BaseFragment<OrderListBinding> {
    public EOBAdapter orderAdapter;

    public final Object viewModel$delegate;

    public OrderListFragment2() {
        this.viewModel$delegate = RuntimeHelpers.lazy(LazyMode.NONE, new ViewModelInitializer(this, new LazyProvider(11, this), 15));
    }

    public final void updateEmptyState() {
        View view = this.getBinding().listGroup;
        CheckUtils.requireValue("listGroup", view);
        if (view.getVisibility() == 8) {
            View view2 = this.getBinding().emptyMsg;
            CheckUtils.requireValue("emptyMsg", view2);
            if (view2.getVisibility() == 8) {
                this.getBinding().placeholderView.setVisibility(0);
                return;
            }
        }
        this.getBinding().placeholderView.setVisibility(8);
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.fragment_order_list;
    }

    @Override
    public final void bindObservers() {
    }

    @Override
    public final void setupViews() {
        updateEmptyState();
        IxriLix instance = IxriLix.instance;
        if (AppContainer.getApp().ordersJob != null) {
            JobHandle job = AppContainer.getApp().ordersJob;
            CheckUtils.requireNonNull(job);
            if (job.isActive()) {
                return;
            }
        }
        IxriLix app = AppContainer.getApp();
        SchedulerDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        ScopeContext scope = CoroutineRunner.scopeOf(Dispatchers2.main);
        CoroutineExceptionHandler.Key reporter = CoroutineExceptionHandler.Key;
        app.ordersJob = Launcher.launch(scope, new HandlerElement(reporter, 7), null, new LaunchBlock(this, null, 13), 2);
    }
}
