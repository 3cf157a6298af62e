/*
 * An editing command that removes a number of characters after the selection end and a number
 * before the selection start. The constructor rejects negative lengths. applyTo deletes the
 * trailing range first, so positions before the selection are untouched when the leading range is
 * computed from selectionStart, and it clamps both ranges to the bounds of the text.
 */
package garteto;

public final class DeleteSurroundingTextCommand implements Command {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        super();
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        // Both lengths must be zero or more; a length of zero removes nothing on that side.
        final boolean b = lengthBeforeCursor >= 0 && lengthAfterCursor >= 0;
        if (!b) {
            Preconditions3.throwIllegalArgument("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
        }
    }

    @Override
    public final void applyTo(final CommandContext commandContext) {
        final int n = commandContext.selectionEnd;
        final CommandData commandData = (CommandData) commandContext.buffer;
        final int lengthAfterCursor = this.lengthAfterCursor;
        // The sum can overflow when lengthAfterCursor is near Integer.MAX_VALUE; an overflowed sum
        // has a sign different from both operands, which the bit test below detects.
        final int n2 = n + lengthAfterCursor;
        int n3 = n2;
        // On overflow the deletion runs to the end of the text
        if (((n ^ n2) & (lengthAfterCursor ^ n2)) < 0) {
            n3 = commandData.length();
        }
        // Math.min caps the end at the text length: with selectionEnd 5, lengthAfterCursor 3 and a
        // 7-character text, the range is 5 to 7.
        commandContext.delete(commandContext.selectionEnd, Math.min(n3, commandData.length()));
        // Read after the first deletion, which only touched text at or after selectionEnd.
        final int r = commandContext.selectionStart;
        final int lengthBeforeCursor = this.lengthBeforeCursor;
        final int n4 = r - lengthBeforeCursor;
        int n5 = n4;
        // On overflow the deletion starts at the beginning of the text
        if (((r ^ n4) & (lengthBeforeCursor ^ r)) < 0) {
            n5 = 0;
        }
        // Math.max floors the start at 0: with selectionStart 2 and lengthBeforeCursor 5, the
        // range is 0 to 2.
        commandContext.delete(Math.max(0, n5), commandContext.selectionStart);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeleteSurroundingTextCommand)) {
            return false;
        }
        final DeleteSurroundingTextCommand deleteSurroundingTextCommand = (DeleteSurroundingTextCommand)o;
        // Two commands are equal when both lengths match; which text they act on plays no part.
        return this.lengthBeforeCursor == deleteSurroundingTextCommand.lengthBeforeCursor && this.lengthAfterCursor == deleteSurroundingTextCommand.lengthAfterCursor;
    }

    @Override
    public final int hashCode() {
        // Combines the same two lengths that equals compares, so equal commands always hash alike.
        return this.lengthBeforeCursor * 31 + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return StringFormatter.appendAndBuild(sb, this.lengthAfterCursor, ')');
    }
}
