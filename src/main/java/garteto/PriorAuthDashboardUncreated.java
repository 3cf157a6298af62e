/*
 * Defines a coroutine body with three cases picked by caseId, each holding three captured values
 * in first, second and third. The runtime calls invoke with a scope and a continuation. invoke
 * uses create to build a fresh instance with the same case and values and the scope stored in
 * receiver, then runs invokeSuspend on that copy. Case 0 launches two child jobs on the scope.
 * Cases 1 and 2 each start an async job and store its handle in the ValueHolder2 passed as first.
 * Every case returns Unit on its first run without suspending.
 */
package garteto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.drugsearch.api.NdcDrugDetail;
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse;
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel;
import com.ixrilix.modules.priorauth.models.PriorAuthIdentifierModel;
import com.ixrilix.modules.priorauth.models.PriorAuthSummaryInfoModel;

import java.util.ArrayList;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.LazyThreadSafetyMode;

/*
 * Cases 0 to 2 of PriorAuthDashboard, moved out of it unchanged (with the constructor only they
 * use). No code in the tree creates these cases, so this file stays out of the build (README's
 * list). The row case (DrugPriceCoroutine kind 29) stays in PriorAuthDashboard.
 */
public final class PriorAuthDashboardUncreated extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke, create and invokeSuspend; any value outside 0 to 2 throws
     * IllegalStateException in each of them.
     */
    public final int caseId;
    /**
     * Left non-final because create sets it after construction; invokeSuspend casts it to
     * CoroutineScope, so only instances made by create have it set.
     */
    public Object receiver;
    /**
     * Case 0 holds an AppEventSource here; cases 1 and 2 hold the ValueHolder2 that receives the
     * async handle.
     */
    public final Object first;
    /**
     * Case 0 holds a TextSelectionListener, case 1 a DrugRequestModel, case 2 a
     * UserInfoConsumerAddressModel.
     */
    public final Object second;
    /**
     * Case 0 holds a CacheOwner, case 1 a QtyDaysResponse, case 2 a NotificationSettingsViewModel.
     */
    public final Object third;

    /**
     * Used for cases 0–2. receiver stays unset here and is filled in by m with the coroutine
     * scope.
     */
    public PriorAuthDashboardUncreated(Object first, Object second, Object third, kotlin.coroutines.Continuation continuation, int id) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.caseId = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                CoroutineScope scope = (CoroutineScope) obj;
                // The instance that invoke is called on only serves as a template. Each call runs
                // on a new instance bound to this scope and continuation, started with Unit as its
                // resumed value.
                return ((PriorAuthDashboardUncreated) create(scope, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                CoroutineScope scope2 = (CoroutineScope) obj;
                return ((PriorAuthDashboardUncreated) create(scope2, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 2:
                CoroutineScope scope3 = (CoroutineScope) obj;
                return ((PriorAuthDashboardUncreated) create(scope3, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
        throw new IllegalStateException("PriorAuthDashboardUncreated case " + this.caseId + " is created by no code");
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each case casts the captured values back to its own types, so a value of the wrong type
        // fails here with ClassCastException before any job starts.
        PriorAuthDashboardUncreated dashboard;
        switch (this.caseId) {
            case 0:
                dashboard = new PriorAuthDashboardUncreated(
                    (AppEventSource) this.first,
                    (TextSelectionListener) this.second,
                    (CacheOwner) this.third,
                    continuation,
                    0
                );
                // The copy keeps the scope passed in, which invokeSuspend reads back from
                // receiver.
                dashboard.receiver = obj;
                return dashboard;
            case 1:
                dashboard = new PriorAuthDashboardUncreated(
                    (ValueHolder2) this.first,
                    (DrugRequestModel) this.second,
                    (QtyDaysResponse) this.third,
                    continuation,
                    1
                );
                dashboard.receiver = obj;
                return dashboard;
            case 2:
                dashboard = new PriorAuthDashboardUncreated(
                    (ValueHolder2) this.first,
                    (UserInfoConsumerAddressModel) this.second,
                    (NotificationSettingsViewModel) this.third,
                    continuation,
                    2
                );
                dashboard.receiver = obj;
                return dashboard;
        }
        throw new IllegalStateException("PriorAuthDashboardUncreated case " + this.caseId + " is created by no code");
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object unit = kotlin.Unit.INSTANCE;
        // These locals alias the three captured values, and what they hold depends on caseId.
        Object resultObject = this.third;
        Object callback = this.second;
        Object dataSource = this.first;
        switch (this.caseId) {
            case 0:
                // Rethrows if the resumed value carries a failure, before any work starts.
                ResultUtils.throwOnFailure(obj);
                CoroutineScope scope = (CoroutineScope) this.receiver;
                // Both children start undispatched, so each runs on the caller's thread until its
                // first suspension, in launch order.
                StartMode startMode = StartMode.UNDISPATCHED;
                // Both children share the same AppEventSource. The first also gets the
                // TextSelectionListener and the second the CacheOwner, with 0 and 4 as their last
                // arguments.
                ExceptionHandler.launch(
                    scope,
                    null,
                    startMode,
                    new RepositoryLoadLambda(
                        (AppEventSource) dataSource,
                        (TextSelectionListener) callback,
                        null,
                        0
                    ),
                    1
                );
                ExceptionHandler.launch(
                    scope,
                    null,
                    startMode,
                    new LaunchedTask(
                        (AppEventSource) dataSource,
                        (CacheOwner) resultObject,
                        null,
                        4
                    ),
                    1
                );
                // Returns right after the two launches without waiting for either child to finish.
                return unit;
            case 1:
                // Case 1's async block gets the request model, the days response and a lazy value
                // built from Koin's app-specific creation context. SYNCHRONIZED mode creates that
                // value at most once, on first access, even when several threads read it.
                CoroutineScope scope2 = (CoroutineScope) this.receiver;
                ResultUtils.throwOnFailure(obj);
                // The async handle goes into the holder passed as first, so the caller can await
                // the result later.
                DrugSearchHelper drugSearchHelper = DrugSearchHelper.INSTANCE;
                ((ValueHolder2) dataSource).value = ExceptionHandler.async(scope2, null, new SuspendBlock(
                    (DrugRequestModel) callback,
                    (QtyDaysResponse) resultObject,
                    LazyKt.lazy(
                        LazyThreadSafetyMode.SYNCHRONIZED,
                            new RegistryKey((DependencyScope) KoinHolder.getKoin().scopeRegistry.appSpecificCreationContext,
                                    12)
                    ),
                    null,
                    11
                ), 3);
                return unit;
            case 2:
                // The async block gets the address model and the notification settings view model,
                // with 22 as its last argument; nothing else is read from the scope.
                CoroutineScope scope3 = (CoroutineScope) this.receiver;
                // Same pattern as case 1: the deferred result is stored in the holder passed as
                // first.
                ResultUtils.throwOnFailure(obj);
                ((ValueHolder2) dataSource).value = ExceptionHandler.async(
                    scope3,
                    null,
                    new RequestSuspendLambda(
                        (UserInfoConsumerAddressModel) callback,
                        (NotificationSettingsViewModel) resultObject,
                        null,
                        22
                    ),
                    3
                );
                return unit;
            default:
                throw new IllegalStateException("PriorAuthDashboardUncreated case " + this.caseId + " is created by no code");
        }
    }
}
