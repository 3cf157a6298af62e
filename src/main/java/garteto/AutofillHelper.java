/*
 * Gathers a host view's autofill state at construction. It marks the view important for autofill,
 * takes the view's AutofillId through a wrapper, and sets up an empty bounds rectangle and a state
 * buffer for later use. The session, view model, callback and tag are only stored. attached starts
 * false.
 */
package garteto;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

public final class AutofillHelper extends AbstractMarker3 {
    public final Rect bounds;
    public final StateBuffer buffer;
    public final AutofillId autofillId;
    public boolean attached;
    public final MultiTypeDelegateLibraryCopies session;
    public final ViewModelSource viewModel;
    public final HostView view;
    public final AutofillCallback callback;
    public final String tag;

    public AutofillHelper(MultiTypeDelegateLibraryCopies session, ViewModelSource viewModel, HostView view, AutofillCallback callback, String tag) {
        this.session = session;
        this.viewModel = viewModel;
        this.view = view;
        this.callback = callback;
        this.tag = tag;
        Rect rect = new Rect();
        this.bounds = rect;
        AutofillCompat.setImportantForAutofill(view);
        AutofillIdWrapper wrapper = AutofillHelper2.fromView(view);
        AutofillId id;
        if (wrapper != null) {
            id = (AutofillId) wrapper.value;
        } else {
            id = null;
        }
        // A null wrapper or a null id makes the constructor throw, so a built helper never holds a
        // null autofillId.
        if (id == null) {
            throw StringFormatter.createException("Required value was null.");
        }
        this.autofillId = id;
        StateBuffer stateBuffer = new StateBuffer();
        this.buffer = stateBuffer;
    }
}
