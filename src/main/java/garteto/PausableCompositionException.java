/*
 * Wraps a failure raised while applying a pausable composition and keeps the applier, reader,
 * recorded operations and limit for its message. getMessage collects every entry the v31-based
 * sequence yields and keeps at most the final ten. It joins them one per line after a header and
 * passes the result through ke6.x0.
 */
package garteto;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public final class PausableCompositionException extends Exception {
    public final fc4 applier;
    public final fc4 reader;
    public final rb4 recordedOperations;
    public final int operationLimit;

    public PausableCompositionException(fc4 applier, fc4 reader, rb4 rb, int i, Exception exc) {
        super(exc);
        this.applier = applier;
        this.reader = reader;
        this.recordedOperations = rb;
        this.operationLimit = i;
    }

    @Override
    public final String getMessage() {
        StringBuilder sb = new StringBuilder("\n            |Exception while applying pausable composition. Last 10 operations:\n            |");
        Iterator iterator = hm7.x(new v31(this, null));
        List operations;
        // Empty input becomes ec2.q and a single entry goes through tc3.I, so only larger results
        // are copied into an ArrayList.
        if (!iterator.hasNext()) {
            operations = ec2.q;
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                operations = tc3.I(first);
            } else {
                ArrayList collected = new ArrayList();
                collected.add(first);
                while (iterator.hasNext()) {
                    collected.add(iterator.next());
                }
                operations = collected;
            }
        }
        int size = operations.size();
        // keep only the last 10 operations
        List lastOperations;
        // With ten or fewer entries all are kept. Otherwise the tail starts at size - 10; for
        // example, 25 entries keep indexes 15 to 24.
        if (10 >= size) {
            lastOperations = CollectionsKt.toList(operations);
        } else {
            ArrayList tail = new ArrayList(10);
            // Random-access lists are indexed directly; other lists use a list iterator positioned
            // at the start of the tail.
            if (operations instanceof RandomAccess) {
                for (int i = size - 10; i < size; i++) {
                    tail.add(operations.get(i));
                }
            } else {
                Iterator tailIterator = operations.listIterator(size - 10);
                while (tailIterator.hasNext()) {
                    tail.add(tailIterator.next());
                }
            }
            lastOperations = tail;
        }
        return ke6.x0(sb.append(ListUtils.joinToString(lastOperations, "\n", null, null, null, 62)).append("\n            ").toString());
    }
}
