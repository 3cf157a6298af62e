/*
 * Encodes an object by taking the list in its field a and writing it to the output object under
 * the "assignments" key, using one shared instance.
 */
package garteto;

import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements un4 {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final th2 ASSIGNMENTS_KEY = th2.a("assignments");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        List items = ((na0) ((te1) obj)).a;
        ((vn4) obj2).a(ASSIGNMENTS_KEY, items);
    }
}
