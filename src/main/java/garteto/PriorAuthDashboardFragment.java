/*
 * Fragment for the prior authorization dashboard. It wires an action button, loads data through a
 * coroutine in the view lifecycle scope, and refreshes its presenter when a launched screen
 * returns a success result. It holds two lazily created objects: the view model, and a presenter
 * built from an owner producer. Two static helpers switch to the main dispatcher to run a
 * DrugPriceCoroutine for either a list or a response.
 */
package garteto;

import android.content.Intent;

import com.ixrilix.modules.priorauth.models.PriorAuthResponseModel;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class PriorAuthDashboardFragment extends BaseFragment<DashboardPriorAuthorizationBinding> {
    /**
     * The view model is created once, in LazyThreadSafetyMode.SYNCHRONIZED mode.
     */
    public final Object lazyViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PriorAuthLazyInitializer(this, 1));
    public final Object lazyPresenter$delegate;

    public PriorAuthDashboardFragment() {
        PriorAuthLazyInitializer ownerProducer = new PriorAuthLazyInitializer(this, 0);
        // The presenter uses LazyThreadSafetyMode.NONE mode, unlike the view model above.
        this.lazyPresenter$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyInitializer(this, ownerProducer, 10));
    }

    public static final Object saveList(PriorAuthDashboardFragment priorAuthDashboardFragment, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.a;
        // Runs on the main dispatcher with variant 29. Returns COROUTINE_SUSPENDED when suspended; otherwise it
        // discards the result and returns unit.
        Object result = CoroutineLauncher.withContext(Dispatchers.main, new DrugPriceCoroutine(arrayList, priorAuthDashboardFragment, null, 29), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    public static final Object saveResponse(PriorAuthDashboardFragment priorAuthDashboardFragment, PriorAuthResponseModel priorAuthResponseModel, kotlin.coroutines.Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.a;
        // Same pattern as saveList, but with variant 28 and the response model: the suspended
        // marker is passed up, and any other result becomes unit.
        Object result = CoroutineLauncher.withContext(Dispatchers.main, new DrugPriceCoroutine(priorAuthResponseModel, priorAuthDashboardFragment, null, 28), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.dashboard_prior_authorization;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 215 with result code -1, Activity.RESULT_OK, triggers a refresh;
        // getValue creates the presenter on its first access.
        if (i == 215 && i2 == -1) {
            ((PriorAuthViewModel2) ((Lazy) this.lazyPresenter$delegate).getValue()).refresh();
        }
    }

    @Override
    public final void setupListeners() {
        // Clicks go to ClickActionListener2 variant 18, bound to this fragment.
        getBinding().actionButton.setOnClickListener(new ClickActionListener2(18, this));
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void loadData() {
        // Launched in the view lifecycle owner's scope, so the work follows the fragment's view
        // lifecycle rather than the fragment's own.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(getViewLifecycleOwner()), null, null, new CoroutineLambda(this, null, 12), 3);
    }
}
