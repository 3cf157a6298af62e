/*
 * Keyboard action handler. Unless told to ignore actions, it moves focus, and when a focus index
 * is set it launches a RefreshCoroutine in the given scope.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class KeyboardDoneAction implements Function1 {
    public final boolean ignoreAction;
    public final Tagged4 focusHandle;
    public final int focusIndex;
    public final CoroutineScope scope;
    public final FocusIndexState focusState;

    public KeyboardDoneAction(boolean ignoreAction, Tagged4 focusHandle, int focusIndex, CoroutineScope coroutineScope, FocusIndexState focusIndexState) {
        this.ignoreAction = ignoreAction;
        this.focusHandle = focusHandle;
        this.focusIndex = focusIndex;
        this.scope = coroutineScope;
        this.focusState = focusIndexState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws here, and a non-KeyboardActionScope argument fails the cast.
        Intrinsics.checkNotNullParameter((KeyboardActionScope) obj, "$this$KeyboardActions");
        if (!this.ignoreAction) {
            ((FocusController) this.focusHandle).moveFocus(6);
            // -1 means no index, so focus still moves but no coroutine starts.
            if (this.focusIndex != -1) {
                CoroutineLauncher.launch(this.scope, null, null, new RefreshCoroutine(this.focusState, this.focusIndex, null, 1), 3);
            }
        }
        // Always returns Unit, whether or not the action was ignored.
        return Unit.INSTANCE;
    }
}
