/*
 * Back-stack entry built from a navigator-side record, copying its destination, arguments, route,
 * extras and state, and driving its own lifecycle tracker. On the first call, updateState attaches
 * and restores saved state. On every call it then sets the lifecycle to the lower of the host
 * state and the maximum state.
 */
package garteto;

import kotlin.Pair;

import android.os.Bundle;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class NavBackStackEntry {
    public final Bundle arguments;
    public boolean destroyed;
    public final Destination destination;
    public LifecycleState hostState;
    public final LifecycleTracker lifecycleRegistry;
    public final MeasureScope3 navigator;
    public LifecycleState maxState;
    public final String route;
    public final Bundle extras;
    public final ItemListHolder savedStateRegistry;
    public final NavStoreViewModel savedState;
    public final EntryViewModel viewModel;
    public final SynchronizedLazy viewModelStore;


    public NavBackStackEntry(MeasureScope3 navigator) {
        this.navigator = navigator;
        this.destination = navigator.destination;
        this.arguments = navigator.arguments;
        this.hostState = navigator.hostState;
        this.savedState = navigator.savedState;
        this.route = navigator.route;
        this.extras = navigator.extras;
        SavedStateAccess access = new SavedStateAccess(navigator, new DispatchingFunction0LibraryCopies(11, navigator));
        this.savedStateRegistry = new ItemListHolder(access, 15);

        // This lazy is read straight away, so the view model is created during construction; the
        // second lazy below is not read until its value is first requested.
        SynchronizedLazy viewModelLazy = LazyKt.lazy(new ModelProvider(7));
        this.lifecycleRegistry = new LifecycleTracker(navigator, true);
        // Starts at INITIALIZED, which caps the lifecycle at that state until maxState is raised.
        this.maxState = LifecycleState.INITIALIZED;

        this.viewModel = (EntryViewModel) viewModelLazy.getValue();

        this.viewModelStore = LazyKt.lazy(new ModelProvider(8));
    }

    /**
     * Returns a new bundle holding a shallow copy of the arguments, or null when there are none;
     * adding or removing keys in the copy leaves the entry's own bundle unchanged.
     */
    public final Bundle copyArguments() {
        Bundle arguments = this.arguments;
        if (arguments == null) {
            return null;
        }
        Bundle bundle = CoroutineRunner.bundleOf(Arrays.copyOf(new Pair[0], 0));
        bundle.putAll(arguments);
        return bundle;
    }

    public final void updateState() {
        // The destroyed field acts as a run-once guard: it is set true on the first pass, so
        // attach and restore never run twice.
        if (!this.destroyed) {
            this.savedStateRegistry.performAttach();
            this.destroyed = true;
            if (this.savedState != null) {
                KoinResolver.enableSavedState(this.navigator);
            }
            // Restore runs after attach and, when saved state exists, after saved state has been
            // enabled.
            this.savedStateRegistry.performRestore(this.extras);
        }

        int ordinal = this.hostState.ordinal();
        int max = this.maxState.ordinal();
        LifecycleTracker registry = this.lifecycleRegistry;
        // The tracker gets whichever state has the lower ordinal; for example, a host ordinal of 4
        // with a max ordinal of 2 sets the max state.
        if (ordinal < max) {
            registry.setCurrentState(this.hostState);
        } else {
            registry.setCurrentState(this.maxState);
        }
    }

    @Override
    public final String toString() {
        // Output is the record class's simple name, the route in parentheses, then the
        // destination.
        String s = Reflection.getOrCreateKotlinClass(MeasureScope3.class).getSimpleName();
        String str = "(" + this.route + ")";
        String str3 = s + str + " destination=" + this.destination;
        Intrinsics.checkNotNullExpressionValue(str3, "toString(...)");
        return str3;
    }
}
