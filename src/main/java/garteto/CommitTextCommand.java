/*
 * Replaces the edit buffer's composition range, or the selection when there is no composition,
 * with this command's text. It then collapses the selection to a single cursor placed relative to
 * the inserted text. Equality, hashing and toString use only the plain text and the cursor offset,
 * so any styling carried by the StyledText does not affect them.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class CommitTextCommand implements Command {
    public final StyledText annotatedText;
    public final int newCursorPosition;

    public CommitTextCommand(StyledText annotatedText, int newCursorPosition) {
        this.annotatedText = annotatedText;
        this.newCursorPosition = newCursorPosition;
    }

    @Override
    public final void execute(CommandContext commandContext) {
        int compositionStart = commandContext.compositionStart;
        StyledText annotatedText = this.annotatedText;
        int cursorLocation = -1;
        // A compositionStart of -1 means no composition is active, so the current selection is the
        // range that gets replaced instead.
        if (compositionStart != -1) {
            int compositionEnd = commandContext.compositionEnd;
            commandContext.replace(annotatedText.text, compositionStart, compositionEnd);
        } else {
            int selectionStart = commandContext.selectionStart;
            int selectionEnd = commandContext.selectionEnd;
            commandContext.replace(annotatedText.text, selectionStart, selectionEnd);
        }
        // The selection is read again after replace, so the base is the post-insert position. Only
        // a collapsed selection supplies it; otherwise the base stays -1 and only the bounds
        // passed to coerceIn limit the result.
        int selectionStart = commandContext.selectionStart;
        int selectionEnd = commandContext.selectionEnd;
        if (selectionStart == selectionEnd) {
            cursorLocation = selectionEnd;
        }
        int i = this.newCursorPosition;
        // Worked numbers with base 10 and text "abc": offset 1 gives 10+1-1=10, offset 2 gives 11,
        // offset 0 gives 10+0-3=7 and offset -1 gives 6. The result is then passed through
        // coerceIn with bounds 0 and the buffer length.
        int newCursor = Collations.coerceIn(i > 0 ? cursorLocation + i - 1 : cursorLocation + i - annotatedText.text.length(), 0,
                ((EditableTextBuffer) commandContext.buffer).length());
        commandContext.setSelection(newCursor, newCursor);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommitTextCommand)) {
            return false;
        }
        // Only the plain text is compared, so two commands with the same characters but different
        // styling are equal.
        String text = annotatedText.text;
        CommitTextCommand commitTextCommand = (CommitTextCommand) other;
        if (!Intrinsics.areEqual(text, commitTextCommand.annotatedText.text)) {
            return false;
        }
        return this.newCursorPosition == commitTextCommand.newCursorPosition;
    }

    @Override
    public final int hashCode() {
        return annotatedText.text.hashCode() * 31 + this.newCursorPosition;
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendAndClose(new StringBuilder("CommitTextCommand(text='").append(annotatedText.text)
                .append("', newCursorPosition="), this.newCursorPosition, ')');
    }

    /**
     * Convenience form that wraps a plain string in a StyledText without styling.
     */
    public CommitTextCommand(String text, int newCursorPosition) {
        this(new StyledText(text), newCursorPosition);
    }
}
