/*
 * invoke picks its branch from variant and casts its four untyped arguments back to a scope, a
 * back-stack entry and a Composer. It checks the scope and the entry, then calls a screen
 * composable with callbacks kept in the Composer's remembered slots. Recomposition therefore
 * reuses the same callback instances while their inputs are unchanged. Both branches return
 * VoidResult.INSTANCE.
 */
package garteto;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;

/**
 * Composable body for a navigation entry. Variant 0 shows the forgot-password screen (the FragmentManager's fragment). Variant 1 shows
 * PriorAuthScreen built from the back-stack arguments (the prescriber selection of DrugPriceCheckLambda's graph).
 */
public final class ComposableAction implements BodyWriter {

    /**
     * Fixed by the constructor used: 0 for the FragmentManager one and 1 for the Supplier one. Any
     * other value would run the variant 0 branch.
     */
    public final int variant;

    /**
     * Wrapped in a NavigateAction in both branches; when Composer.changed reports that it differs,
     * that action is rebuilt.
     */
    public final NavigationController argument;

    /**
     * Typed Object because its runtime type depends on variant; invoke casts it back, so a value
     * that does not match variant throws ClassCastException.
     */
    public final Object second;

    /**
     * Like second, cast according to variant: a FragmentManager for 0 and a Supplier for 1.
     */
    public final Object first;

    /**
     * Variant 0: first holds the FragmentManager and second the StateHolder2.
     */
    public ComposableAction(FragmentManager first, StateHolder2 second, NavigationController argument) {
        variant = 0;
        this.first = first;
        this.second = second;
        this.argument = argument;
    }

    /**
     * Variant 1: first and second are the callbacks the screen gets for leaving to the prior
     * authorization requests and to the drug price check, each wrapped in its own remembered thunk.
     */
    public ComposableAction(NavigationController argument, Supplier first, Supplier second) {
        variant = 1;
        this.argument = argument;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object scope, Object entryObj, Object composerObj, Object indexObj) {
        switch (this.variant) {
            case 1: {
                // These holders are the constructor's Supplier callbacks; they are wrapped in
                // remembered thunks rather than passed straight to the screen.
                Supplier firstHolder = (Supplier) this.first;
                Supplier secondHolder = (Supplier) this.second;
                AnimatedContentScope entryScope = (AnimatedContentScope) scope;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObj;
                Composer entryComposer = (Composer) composerObj;
                Integer entryIndex = (Integer) indexObj;
                NullChecks.checkParameter("$this$composable", entryScope);
                NullChecks.checkParameter("backStackEntry", backStackEntry);
                // Each argument is read from its own getArguments() result. A missing bundle or
                // key yields null, which is passed to the screen as is.
                NavBackStackEntry holder = backStackEntry;
                BaseBundle firstNameBundle = holder.getArguments();
                String firstName;
                if (firstNameBundle != null) {
                    firstName = firstNameBundle.getString("firstName");
                } else {
                    firstName = null;
                }
                BaseBundle lastNameBundle = holder.getArguments();
                String lastName;
                if (lastNameBundle != null) {
                    lastName = lastNameBundle.getString("lastName");
                } else {
                    lastName = null;
                }
                BaseBundle cityBundle = holder.getArguments();
                String city;
                if (cityBundle != null) {
                    city = cityBundle.getString("city");
                } else {
                    city = null;
                }
                BaseBundle stateBundle = holder.getArguments();
                String state;
                if (stateBundle != null) {
                    state = stateBundle.getString("state");
                } else {
                    state = null;
                }
                BaseBundle requestTypeBundle = holder.getArguments();
                String requestType;
                if (requestTypeBundle != null) {
                    requestType = requestTypeBundle.getString("requestType");
                } else {
                    requestType = null;
                }
                // Remembered slots are matched by position, so the three rememberedValue reads
                // must stay in this order on every composition. The action is rebuilt on first
                // composition, when the slot is ComposerEmpty.EMPTY, or when the controller
                // differs from last time.
                NavigationController args = this.argument;
                boolean argsChanged = entryComposer.changed(args);
                Object remembered = entryComposer.rememberedValue();
                if (argsChanged || remembered == ComposerEmpty.EMPTY) {
                    remembered = new NavigateAction(args, 7);
                    entryComposer.updateRememberedValue(remembered);
                }
                Supplier navigateAction = (Supplier) remembered;
                // changedInstance compares by reference, so a new Supplier object, even an equal
                // one, produces a fresh IndexedThunk tagged 17; otherwise the stored thunk is
                // reused.
                boolean firstChanged = entryComposer.changedInstance(firstHolder);
                remembered = entryComposer.rememberedValue();
                if (firstChanged || remembered == ComposerEmpty.EMPTY) {
                    remembered = new IndexedThunk(17, firstHolder);
                    entryComposer.updateRememberedValue(remembered);
                }
                Supplier firstAction = (Supplier) remembered;
                // Same rule with tag 18, so each callback keeps its own slot and its own thunk.
                boolean secondChanged = entryComposer.changedInstance(secondHolder);
                remembered = entryComposer.rememberedValue();
                if (secondChanged || remembered == ComposerEmpty.EMPTY) {
                    remembered = new IndexedThunk(18, secondHolder);
                    entryComposer.updateRememberedValue(remembered);
                }
                Supplier secondAction = (Supplier) remembered;
                // The first argument is passed as null and the final int as 0; the five back-stack
                // strings go through unchanged, nulls included.
                PriorAuthDialogsKt.PriorAuthScreen(null, navigateAction, firstAction, secondAction, firstName, lastName, city, state, requestType, entryComposer, 0);
                return VoidResult.INSTANCE;
            }
            default:
                FragmentManager first = (FragmentManager) this.first;
                StateHolder2 second = (StateHolder2) this.second;
                AnimatedContentScope composableScope = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entryObj;
                Composer composer = (Composer) composerObj;
                Integer index = (Integer) indexObj;
                NullChecks.checkParameter("$this$composable", composableScope);
                NullChecks.checkParameter("it", it);
                // Variant 0 remembers a single NavigateAction, tagged 6 rather than 7, under the
                // same rebuild rule. It passes that action with the FragmentManager and the state
                // holder to ScreenComposables.show.
                NavigationController args = this.argument;
                boolean result = composer.changed(args);
                Object result2 = composer.rememberedValue();
                if (result || result2 == ComposerEmpty.EMPTY) {
                    result2 = new NavigateAction(args, 6);
                    composer.updateRememberedValue(result2);
                }
                ScreenComposables.show(first, second, (Supplier) result2, composer, 0);
                return VoidResult.INSTANCE;
        }
    }
}
