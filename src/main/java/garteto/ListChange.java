/*
 * Mutable record of one list change: a type code, start and end positions and an optional payload.
 * equals and hashCode treat a move between neighbouring positions as equal to the reversed move,
 * and both normalise the same way so equal changes hash equal. toString gives a short debug form
 * prefixed with the identity hash.
 */
package garteto;

/**
 * Contains information about application of a list change.
 */
public final class ListChange {
    /**
     * 1 = add, 2 = remove, 4 = update, 8 = move.
     */
    public int type;

    /**
     * The position in the list where the change starts.
     */
    public int start;

    public int end;

    /**
     * The payload of the change.
     */
    public Object payload;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListChange)) {
            return false;
        }
        ListChange change = (ListChange) o;
        if (type != change.type) {
            return false;
        }
        // A move between neighbouring positions equals the reversed move.
        if (type == 8 && Math.abs(end - start) == 1
                && end == change.start && start == change.end) {
            // Example: a move with start 3, end 4 equals one with start 4, end 3; payloads are not
            // compared on this path.
            return true;
        }
        if (end != change.end) {
            return false;
        }
        if (start != change.start) {
            return false;
        }
        if (payload != null ? !payload.equals(change.payload)
                : change.payload != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = type;
        int s = start;
        int e = end;
        // Adjacent moves hash with their positions ordered low to high, so the reversed pair
        // accepted by equals gets the same hash; the payload never enters the hash.
        if (type == 8 && Math.abs(end - start) == 1) {
            s = Math.min(start, end);
            e = Math.max(start, end);
        }
        result = 31 * result + s;
        result = 31 * result + e;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        String opName;
        switch (type) {
            case 1:
                opName = "add";
                break;
            case 2:
                opName = "rm";
                break;
            case 4:
                opName = "up";
                break;
            case 8:
                opName = "mv";
                break;
            default:
                opName = "??";
        }
        // Example: an add from 2 to 5 with no payload prints the identity hash then
        // [add,s:2c:5,p:null]; an unknown type prints ?? as its name.
        sb.append("[")
                .append(opName)
                .append(",s:").append(start).append("c:").append(end)
                .append(",p:").append(payload)
                .append("]");
        return sb.toString();
    }
}
