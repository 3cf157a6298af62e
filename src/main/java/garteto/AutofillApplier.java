/*
 * Keeps autofill services in step with changes to one window's semantics. applyAutofill compares
 * the window's earlier property set (event2) with its current one (windowState.getState()). For
 * each helper in pendingStates, it reports text and visibility changes through that helper's
 * manager and updates the helper's set of tracked ids. newState builds a fresh request around a
 * new Event2 for the same window and manager holder.
 */
package garteto;

import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

import java.util.Objects;

public final class AutofillApplier
{
    public final WindowState window;
    public final AutofillManagerHolder autofillManagerHolder;
    public final ProbeHashMap viewStructure;
    /**
     * Helpers to notify; applyAutofill reads only the first size slots of content, so slots beyond
     * size are ignored.
     */
    public final ObjectBuffer pendingStates;
    
    public AutofillApplier(final WindowState window, final AutofillManagerHolder autofillManagerHolder, final MutableProbeHashMap viewStructure) {
        this.window = window;
        this.autofillManagerHolder = autofillManagerHolder;
        this.viewStructure = viewStructure;
        this.pendingStates = new ObjectBuffer(2);
    }

    public final AutofillRequest newState() {
        final Event2 event2 = new Event2();
        return new AutofillRequest(this.autofillManagerHolder, false, this.window, event2);
    }

    /**
     * event2 is the earlier snapshot and may be null, which counts as having no text and no
     * visible flag; the current snapshot is re-read from windowState for every helper.
     */
    public final void applyAutofill(final WindowState windowState, final Event2 event2) {
        final ObjectBuffer pendingStates = this.pendingStates;
        final Object[] content = pendingStates.content;
        final int size = pendingStates.size;
        for (int i = 0; i < size; i++) {
            final AutofillHelper autofillHelper = (AutofillHelper) content[i];
            final IntHashSet autofillTrackedAttributes = autofillHelper.autofillTrackedAttributes;
            final ComposeOwner owner = autofillHelper.owner;
            final MessagingHelper autofillManager = autofillHelper.autofillManager;
            final Event2 state = windowState.getState();
            final int id = windowState.id;
            String text = null;
            String text2;
            if (event2 != null) {
                Object o = event2.props.get(AutofillTags.VALUE_KEY);
                if (o == null) {
                    o = null;
                }
                final AutofillNode autofillNode = (AutofillNode) o;
                if (autofillNode != null) {
                    text2 = autofillNode.text;
                }
                else {
                    text2 = null;
                }
            }
            else {
                text2 = null;
            }
            // Traced example: a null event2 with current text "abc" gives text2 null and s "abc",
            // so the visible branch below is taken.
            if (state != null) {
                Object o2 = state.props.get(AutofillTags.VALUE_KEY);
                if (o2 == null) {
                    o2 = null;
                }
                final AutofillNode autofillNode2 = (AutofillNode) o2;
                if (autofillNode2 != null) {
                    text = autofillNode2.text;
                }
            }
            final String s = text;
            // A content comparison: equal text skips every notification. Text
            // appearing reports visible and text disappearing reports hidden. Changed text is
            // reported only when the field type equals KIND_4.
            if (!Objects.equals(text2, s)) {
                if (text2 == null) {
                    autofillManager.notifyVisibilityChanged(owner, id, true);
                }
                else if (s == null) {
                    autofillManager.notifyVisibilityChanged(owner, id, false);
                }
                else if (Checks.areEqual((AutofillType) PropertyLookup.getOrNull(state, AutofillTags.FIELD_KEY), LetterFileHelper.KIND_4)) {
                    final AutofillValue value = AutofillValue.forText(s.toString());
                    ((AutofillManager) autofillManager.manager).notifyValueChanged(owner, id, value);
                }
            }
            // Visibility here depends only on whether VISIBLE_KEY is present, not on the text: the
            // id is inserted when the key appears, removed when it disappears, and the set is
            // untouched when both snapshots agree.
            final boolean wasVisible = event2 != null && event2.props.contains(AutofillTags.VISIBLE_KEY);
            final boolean isVisible = state != null && state.props.contains(AutofillTags.VISIBLE_KEY);
            if (wasVisible && !isVisible) {
                autofillTrackedAttributes.remove(id);
            }
            else if (!wasVisible && isVisible) {
                autofillTrackedAttributes.insert(id);
            }
        }
    }
}
