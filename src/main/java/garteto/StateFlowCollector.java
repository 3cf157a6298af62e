/*
 * Callback for one text input state, with a fixed selector choosing its job: set the active flag,
 * handle a new text value, or run a keyboard action. The text branch resets selection and deletion
 * previews, hides UI when the text changes, passes the value on, and requests recomposition.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class StateFlowCollector implements Function1
{
    public final int classId;
    public final TextInputState owner;
    
    public StateFlowCollector(final TextInputState owner, final int classId) {
        this.classId = classId;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int classId = this.classId;
        switch (classId) {
            case 0: {
                this.owner.activeState.setValue((Boolean)o);
                return Unit.INSTANCE;
            }
            case 1: {
                final TextInputState owner = this.owner;
                final MutableState t = owner.cursorHandleVisible;
                final TextValue textValue = (TextValue)o;
                final AnnotatedText current = owner.untransformedText;
                // Only the plain text is compared, so a change in annotations alone does not
                // count. With no previous text, the comparison is against null.
                if (!Intrinsics.areEqual(textValue.annotatedText.text, (current == null) ? null : current.text)) {
                    owner.handleState.setValue(CacheState.None);
                    // A visible cursor handle is hidden first; only when it was already hidden is
                    // the toolbar hidden.
                    if ((Boolean)t.getValue()) {
                        t.setValue(Boolean.FALSE);
                    }
                    else {
                        owner.toolbarVisible.setValue(Boolean.FALSE);
                    }
                }
                // Both preview ranges are reset to the zero range on every value, changed or not,
                // before the change handler runs.
                final long zero = TextRange.zero;
                owner.setSelectionPreviewRange(zero);
                owner.setDeletionPreviewRange(zero);
                owner.valueChangeHandler.invoke(textValue);
                final RecompositionScope scope = owner.recomposeScope;
                final RecompositionOwner scopeOwner = scope.owner;
                // Recomposition is requested only when the scope has an owner.
                if (scopeOwner != null) {
                    scopeOwner.invalidate(scope, null);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final ImeActionValue action = (ImeActionValue)o;
                // Case 2 ignores runAction's result and returns Unit; the default case returns
                // whatever runAction returns.
                this.owner.keyboardActionRunner.runAction(action.value);
                return Unit.INSTANCE;
            }
            default: {
                final ImeActionValue action = (ImeActionValue)o;
                return this.owner.keyboardActionRunner.runAction(action.value);
            }
        }
    }
}
