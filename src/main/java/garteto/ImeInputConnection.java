/*
 * Connects text-input state for one View to Android's InputMethodManager. Start, stop, show and
 * hide requests go into commandQueue, and a FlushTask is handed to a Choreographer-backed
 * executor; pendingFlush stops further tasks being posted once one has been. updateState pushes
 * each new text value to the session handles held by weak reference, then chooses between a
 * selection update, a per-session refresh and a full restartInput. Layout data from
 * updateTextLayoutResult sits in inputSession under its lock and is cleared whenever updateState
 * runs.
 */
package garteto;

import kotlin.jvm.functions.Function1;



import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import android.graphics.Rect;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ImeInputConnection implements PlatformTextInput {
    public boolean started;
    public final View view;
    public final IncludedLayouts imeBridge;
    public final ChoreographerExecutor frameExecutor;
    public final Object imm;
    /**
     * Holds WeakReferences to SessionHandle objects; a cleared reference is skipped by the loops
     * but still counts toward the list size.
     */
    public final ArrayList sessions;
    public final ElementArray commandQueue;
    /**
     * Set once a FlushTask has been posted; enqueueCommand only posts a new task while this is
     * null.
     */
    public FlushTask pendingFlush;
    public final InputSession inputSession;
    public Function1 startCallback;
    public Function1 stopCallback;
    public Rect cursorRect;
    public TextInputValue textValue;
    public ImeAction imeAction;

    public ImeInputConnection(View view, ComposeOwner owner) {
        IncludedLayouts includedLayouts = new IncludedLayouts(view);
        Choreographer choreographer = Choreographer.getInstance();
        ChoreographerExecutor choreographerExecutor = new ChoreographerExecutor(choreographer);
        this.view = view;
        this.imeBridge = includedLayouts;
        this.frameExecutor = choreographerExecutor;
        this.startCallback = InputDefaults.NOOP_START;
        this.stopCallback = InputDefaults.NOOP_STOP;
        this.textValue = new TextInputValue(4, "", TextRange.Zero);
        this.imeAction = ImeAction.DEFAULT;
        this.sessions = new ArrayList();
        // Created lazily with LazyThreadSafetyMode.NONE, so the first read is not synchronized and
        // must happen on a single thread.
        this.imm = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ImeSessionInitializer(22, this));
        this.inputSession = new InputSession(owner, includedLayouts);
        this.commandQueue = new ElementArray(new ImeCommand[16]);
    }

    @Override
    public final void notifyFocusedRect(FocusRect focusRect) {
        // Edges are rounded to whole pixels before being stored, so later screen requests use
        // integer coordinates.
        this.cursorRect = new Rect(AppUtils.roundToInt(focusRect.left), AppUtils.roundToInt(focusRect.top), AppUtils.roundToInt(focusRect.right), AppUtils.roundToInt(focusRect.bottom));
        // The view is scrolled to the rect only when no session is registered; otherwise the rect
        // is just kept in cursorRect.
        if (!this.sessions.isEmpty()) {
            return;
        }
        Rect rect = this.cursorRect;
        if (rect != null) {
            Rect rect2 = new Rect(rect);
            this.view.requestRectangleOnScreen(rect2);
        }
    }

    @Override
    public final void startInput() {
        enqueueCommand(ImeCommand.StartInput);
    }

    @Override
    public final void updateState(TextInputValue textInputValue, TextInputValue textInputValue2) {
        // true when neither the selection nor the composition changed
        boolean z = TextRange.compareRanges(this.textValue.selection, textInputValue2.selection) && Intrinsics.areEqual(this.textValue.composition, textInputValue2.composition);
        // The new value is stored before the branches below, so later reads of this.textValue in
        // this method already see textInputValue2.
        this.textValue = textInputValue2;
        InputSession inputSession = this.inputSession;
        int size = this.sessions.size();
        for (int i = 0; i < size; i++) {
            SessionHandle sessionHandle = (SessionHandle) ((WeakReference) this.sessions.get(i)).get();
            if (sessionHandle != null) {
                sessionHandle.value = textInputValue2;
            }
        }
        // Everything updateTextLayoutResult stored is cleared under the same lock, so that data
        // has to be supplied again for the new value.
        synchronized (inputSession.lock) {
            inputSession.value = null;
            inputSession.layout = null;
            inputSession.options = null;
            inputSession.listener = ListenerDefaults.EMPTY;
            inputSession.focusRect = null;
            inputSession.composingRect = null;
        }
        // Same old and new value means the IME only hears about a selection or composition change.
        // For example, with the previously stored cursor at 3, a new cursor at 5 and no
        // composition, z is false and updateSelection(view, 5, 5, -1, -1) is sent.
        if (Intrinsics.areEqual(textInputValue, textInputValue2)) {
            if (z) {
                return;
            }
            IncludedLayouts includedLayouts = this.imeBridge;
            int start = TextRange.getStart(textInputValue2.selection);
            int end = TextRange.getEnd(textInputValue2.selection);
            TextRange textRange = this.textValue.composition;
            // A value of -1 tells the IME that there is no composing region.
            int start2 = textRange != null ? TextRange.getStart(textRange.packedRange) : -1;
            TextRange textRange2 = this.textValue.composition;
            int end2 = textRange2 != null ? TextRange.getEnd(textRange2.packedRange) : -1;
            ((InputMethodManager) ((Lazy) includedLayouts.lazyImm).getValue()).updateSelection((View) includedLayouts.hostView, start, end, start2, end2);
        } else {
            // A text change, or a composition change with the selection kept, restarts input
            // entirely; a null old value never causes a restart.
            if (textInputValue != null && (!Intrinsics.areEqual(textInputValue.text.value, textInputValue2.text.value) || (TextRange.compareRanges(textInputValue.selection, textInputValue2.selection) && !Intrinsics.areEqual(textInputValue.composition, textInputValue2.composition)))) {
                IncludedLayouts includedLayouts2 = this.imeBridge;
                ((InputMethodManager) ((Lazy) includedLayouts2.lazyImm).getValue()).restartInput((View) includedLayouts2.hostView);
                return;
            }
            // Otherwise each live, active session is refreshed in place, and inactive or collected
            // handles are skipped.
            int size2 = this.sessions.size();
            for (int i2 = 0; i2 < size2; i2++) {
                SessionHandle sessionHandle2 = (SessionHandle) ((WeakReference) this.sessions.get(i2)).get();
                if (sessionHandle2 != null) {
                    TextInputValue textInputValue3 = this.textValue;
                    IncludedLayouts includedLayouts3 = this.imeBridge;
                    if (sessionHandle2.active) {
                        sessionHandle2.value = textInputValue3;
                        // Sessions flagged extracted also get the whole value as ExtractedText,
                        // keyed by their token, ahead of the selection update.
                        if (sessionHandle2.extracted) {
                            int i3 = sessionHandle2.token;
                            ExtractedText extractedText = ExtractedTextUtils.toExtractedText(textInputValue3);
                            ((InputMethodManager) ((Lazy) includedLayouts3.lazyImm).getValue()).updateExtractedText((View) includedLayouts3.hostView, i3, extractedText);
                        }
                        TextRange textRange3 = textInputValue3.composition;
                        int start3 = textRange3 != null ? TextRange.getStart(textRange3.packedRange) : -1;
                        TextRange textRange4 = textInputValue3.composition;
                        int end3 = textRange4 != null ? TextRange.getEnd(textRange4.packedRange) : -1;
                        int start4 = TextRange.getStart(textInputValue3.selection);
                        int end4 = TextRange.getEnd(textInputValue3.selection);
                        ((InputMethodManager) ((Lazy) includedLayouts3.lazyImm).getValue()).updateSelection((View) includedLayouts3.hostView, start4, end4, start3, end3);
                    }
                }
            }
        }
    }

    @Override
    public final void showSoftwareKeyboard() {
        enqueueCommand(ImeCommand.ShowKeyboard);
    }

    @Override
    public final void hideSoftwareKeyboard() {
        enqueueCommand(ImeCommand.HideKeyboard);
    }

    @Override
    public final void stopInput() {
        // Local state is cleared at once, while the IME-side stop is left to the queued command.
        this.started = false;
        this.startCallback = InputDefaults.RESET_START;
        this.stopCallback = InputDefaults.RESET_STOP;
        this.cursorRect = null;
        enqueueCommand(ImeCommand.StopInput);
    }

    @Override
    public final void startInput(TextInputValue textInputValue, ImeAction action, EditCommandCallback onEditCommand, ImeActionCallback onImeActionPerformed) {
        // State and callbacks are stored before queuing, so they are already set when the executor
        // later runs the posted task.
        this.started = true;
        this.textValue = textInputValue;
        this.imeAction = action;
        this.startCallback = onEditCommand;
        this.stopCallback = onImeActionPerformed;
        enqueueCommand(ImeCommand.StartInput);
    }

    @Override
    public final void updateTextLayoutResult(TextInputValue textInputValue, TextLayoutResult textLayoutResult, ImeOptions imeOptions, CoroutineStep coroutineStep, FocusRect focusRect, FocusRect focusRect2) {
        InputSession inputSession = this.inputSession;
        synchronized (inputSession.lock) {
            inputSession.value = textInputValue;
            inputSession.layout = textLayoutResult;
            inputSession.options = imeOptions;
            inputSession.listener = coroutineStep;
            inputSession.focusRect = focusRect;
            inputSession.composingRect = focusRect2;
            // New layout data is forwarded at once only when the session has started or has a
            // pending request; otherwise it just waits in the fields.
            if (inputSession.started || inputSession.pending) {
                inputSession.flush();
            }
        }
    }

    public final void enqueueCommand(ImeCommand imeCommand) {
        this.commandQueue.add(imeCommand);
        // While pendingFlush is set, calls only add to the queue.
        if (this.pendingFlush != null) {
            return;
        }
        FlushTask flushTask = new FlushTask(1, this);
        this.frameExecutor.execute(flushTask);
        this.pendingFlush = flushTask;
    }
}
