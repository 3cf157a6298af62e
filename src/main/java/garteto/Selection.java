/*
 * Holds a start and end position plus whether the handles are crossed, with value equality over
 * all three fields. copy$default builds a new Selection: it takes the old start when bit 1 of the
 * mask is set and the old end when bit 2 is set. The given flag is always used, so mask 3 keeps
 * both positions and changes only the flag.
 */
package garteto;

public final class Selection {
    public final Position start;
    public final Position end;
    public final boolean handlesCrossed;

    public Selection(Position start, Position end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }

    public static Selection copy$default(Selection selection, Position position, Position position2, boolean z, int i) {
        if ((i & 1) != 0) {
            position = selection.start;
        }
        if ((i & 2) != 0) {
            position2 = selection.end;
        }
        selection.getClass();
        return new Selection(position, position2, z);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Selection)) {
                return false;
            }
            Selection selection = (Selection) other;
            return RuntimeChecks.areEqual(this.start, selection.start) && RuntimeChecks.areEqual(this.end, selection.end) && this.handlesCrossed == selection.handlesCrossed;
        }
        return true;
    }

    public final int hashCode() {
        // The flag hashes as 1231 or 1237, and both positions must be non-null because their
        // hashCode is called directly.
        return ((this.start.hashCode() * 31) + this.end.hashCode()) * 31 + (this.handlesCrossed ? 1231 : 1237);
    }

    public final String toString() {
        return "Selection(start=" + this.start + ", end=" + this.end + ", handlesCrossed=" + this.handlesCrossed + ')';
    }
}
