/*
 * Navigator for composable destinations that applies back-stack changes through the shared
 * NavigatorStateHolder and records pops in a snapshot state. navigate pushes each requested entry
 * with a transition and then clears the pop flag. It skips an entry only when that entry is both
 * in the in-progress transition set and already on the back stack. popBackStack pops with a
 * transition and sets the flag. transitionToStarted takes an entry out of the in-progress set and
 * moves it to STARTED, and it requires that entry to still be on the back stack.
 */
package garteto;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

@NavigatorName("composable")
public final class ComposableNavigator extends NavigatorBase {
    /**
     * Observable flag that starts false. popBackStack sets it to true, and the end of every
     * navigate call sets it back to false.
     */
    public final ParcelableSnapshotMutableState isPopInProgress = AppContext.mutableStateOf(Boolean.FALSE);

    @Override
    public final Destination createDestination() {
        return new ContextBoundWrapper(this, DefaultConfigHolder.DEFAULT_CONFIG);
    }

    @Override
    public final void navigate(List list, NavigationOptions navigationOptions) {
        entries:
        for (BackStackEntry entry : (List<BackStackEntry>) list) {
            NavigatorStateHolder state = getState();
            FlowValueWrapper flowValueWrapper = state.backStack;
            Intrinsics.checkNotNullParameter(entry, "backStackEntry");
            MutableStateFlow mutableStateFlow = state.transitionsInProgress;
            Iterable iterable = (Iterable) mutableStateFlow.getValue();
            search:
            {
                // An empty collection cannot hold the entry, so the search is skipped. An iterable
                // that is not a Collection is always scanned.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    do {
                        if (!it.hasNext()) {
                            break search;
                        }
                    } while (((BackStackEntry) it.next()) != entry);
                    // the entry is already transitioning; skip it when it is also on the back stack
                    Iterable iterable2 = (Iterable) flowValueWrapper.flow.getValue();
                    if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                        for (BackStackEntry other : (Iterable<BackStackEntry>) iterable2) {
                            if (other == entry) {
                                continue entries;
                            }
                        }
                    }
                }
            }
            // Before the push, both the current top entry and the new entry are taken out of the
            // in-progress set, so neither is left marked as transitioning. lastOrNull gives null
            // on an empty back stack, and then that first removal is skipped.
            BackStackEntry lastEntry = (BackStackEntry) ListUtils.lastOrNull((List) flowValueWrapper.flow.getValue());
            if (lastEntry != null) {
                mutableStateFlow.updateState((Object) null, SetUtils.minus((Set) mutableStateFlow.getValue(), lastEntry));
            }
            mutableStateFlow.updateState((Object) null, SetUtils.minus((Set) mutableStateFlow.getValue(), entry));
            state.pushWithTransition(entry);
        }
        // This runs after the loop even when list is empty, so any navigate call clears the pop
        // flag.
        this.isPopInProgress.setValue(Boolean.FALSE);
    }

    @Override
    public final void popBackStack(BackStackEntry entry, boolean z) {
        getState().popWithTransition(entry, z);
        // The flag is set only after the pop has been requested, and the next navigate resets it.
        this.isPopInProgress.setValue(Boolean.TRUE);
    }

    public final void transitionToStarted(BackStackEntry entry) {
        NavigatorStateHolder state = getState();
        Intrinsics.checkNotNullParameter(entry, "entry");
        MutableStateFlow mutableStateFlow = state.transitionsInProgress;
        // The removal happens before the back-stack check, so an entry that then fails the check
        // is still dropped from the in-progress set.
        mutableStateFlow.updateState((Object) null, SetUtils.minus((Set) mutableStateFlow.getValue(), entry));
        BackStackOwner backStackOwner = state.controller.backStackState;
        backStackOwner.getClass();
        if (backStackOwner.backStack.contains(entry)) {
            entry.moveToState(LifecycleState.STARTED);
            return;
        }
        throw new IllegalStateException("Cannot transition entry that is not in the back stack");
    }
}
