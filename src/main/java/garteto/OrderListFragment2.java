/*
 * Shows the order history list in a fragment. The view model is created on the first getViewModel
 * call through the lazy delegate. observeViewModel forwards each orderPages update to an
 * OrderEventHandler tied to the view lifecycle, and setupViews installs the adapter and starts a
 * coroutine job that is stored on the application object. Because that job lives on the app rather
 * than on the fragment, a recreated view reuses a job that is still active instead of launching a
 * second one.
 */
package garteto;

import android.view.View;

import com.ixrilix.IxriLix;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

public final class OrderListFragment2 extends BaseFragment<OrderListBinding> {
    public PharmacyListAdapter orderAdapter;

    public final Object viewModel$delegate;

    public OrderListFragment2() {
        this.viewModel$delegate = LazyKt.lazy(LazyMode.NONE, new ViewModelInitializer(this, new LazyProvider(11, this), 15));
    }

    public final OrderStatusViewModel getViewModel() {
        return (OrderStatusViewModel) ((kotlin.Lazy) this.viewModel$delegate).getValue();
    }

    /**
     * The placeholder shows only when both listGroup and emptyMsg are GONE; if either is VISIBLE
     * or INVISIBLE, the placeholder is hidden.
     */
    public final void updateEmptyState() {
        View view = this.getBinding().listGroup;
        Intrinsics.checkNotNullExpressionValue(view, "listGroup");
        if (view.getVisibility() == View.GONE) {
            View view2 = this.getBinding().emptyMsg;
            Intrinsics.checkNotNullExpressionValue(view2, "emptyMsg");
            if (view2.getVisibility() == View.GONE) {
                this.getBinding().placeholderView.setVisibility(View.VISIBLE);
                return;
            }
        }
        this.getBinding().placeholderView.setVisibility(View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.fragment_order_list;
    }

    @Override
    public final void observeViewModel() {
        OrderEventHandler pagesHandler = new OrderEventHandler(this, 0);
        // Observing with the view lifecycle owner ties updates to the view, which can be destroyed
        // while the fragment itself lives on.
        getViewModel().getOrderPages().observe(getViewLifecycleOwner(), pagesHandler::invoke);
    }

    @Override
    public final void setupViews() {
        updateEmptyState();
        // The order history's rows: the adapter's differ takes the pages observeViewModel hands on.
        this.orderAdapter = new PharmacyListAdapter((AppActivity) requireActivity(), this);
        getBinding().mList.setAdapter(this.orderAdapter);
        IxriLix instance = IxriLix.instance;
        // A finished or cancelled job is replaced; only an active one blocks a new launch.
        if (AppContainer.getApp().ordersJob != null) {
            Job job = AppContainer.getApp().ordersJob;
            Intrinsics.checkNotNull(job);
            if (job.isActive()) {
                return;
            }
        }
        IxriLix app = AppContainer.getApp();
        CoroutineDispatcher defaultDispatcher = Dispatchers.a;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.main);
        LetterFileHelper reporter = LetterFileHelper.KIND_5;
        app.ordersJob = CoroutineLauncher.launch(scope, new LoggingExceptionHandler(reporter, 7), null, new LaunchBlock(this, null, 13), 2);
    }
}
