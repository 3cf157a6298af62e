/*
 * Command that selects a text range, clamping both ends to the current data and ordering them
 * before applying; equality and hashing use start and end.
 */
package garteto;

public final class SetSelectionCommand implements Command {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(CommandContext context) {
        // Both ends are clamped to 0..length and passed low first; with length 5, start 8 and end
        // 2 become 5 and 2, and the selection is set to 2..5.
        int clampedStart = RangeUtils.clamp(this.start, 0, ((CommandData) context.data).length());
        int clampedEnd = RangeUtils.clamp(this.end, 0, ((CommandData) context.data).length());
        if (clampedStart < clampedEnd) {
            context.setSelection(clampedStart, clampedEnd);
        } else {
            context.setSelection(clampedEnd, clampedStart);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        if (this.start == setSelectionCommand.start && this.end == setSelectionCommand.end) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For start 1 and end 2 this gives 33.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetSelectionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return StringFormatter.appendClosing(sb, this.end, ')');
    }
}
