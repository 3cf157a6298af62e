/*
 * Orders navigation matches so that the greater item is the better fit. The checks run in this
 * order: exact match, then higher matchCount, then having arguments, then more argument entries,
 * then action match. The result is 0 only when all of these tie.
 */
package garteto;

import android.os.BaseBundle;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class PrioritizedItem implements Comparable {

    public final NavTarget destination;
    public final Bundle arguments;
    public final boolean exactMatch;
    public final int matchCount;
    public final boolean actionMatch;

    public PrioritizedItem(NavTarget navTarget, Bundle bundle, boolean z, int i, boolean z2) {
        this.destination = navTarget;
        this.arguments = bundle;
        this.exactMatch = z;
        this.matchCount = i;
        this.actionMatch = z2;
    }

    public final int compareItems(PrioritizedItem prioritizedItem) {
        Intrinsics.checkNotNullParameter(prioritizedItem, "other");
        boolean z = prioritizedItem.actionMatch;
        boolean z2 = prioritizedItem.exactMatch;
        BaseBundle baseBundle = prioritizedItem.arguments;
        boolean z3 = this.exactMatch;
        // An exact match beats a non-exact one: when only this item is exact the final return
        // gives 1, and when only the other is exact the code falls to -1.
        if (!z3 || z2) {
            if (z3 || !z2) {
                // For example, 3 matches against 2 gives i=1 and returns 1, while 2 against 3
                // falls through to -1.
                int i = this.matchCount - prioritizedItem.matchCount;
                if (i > 0) {
                    return 1;
                }
                if (i >= 0) {
                    Bundle bundle = this.arguments;
                    // Having arguments beats having none, and when both are null the size
                    // comparison is skipped.
                    if (bundle != null && baseBundle == null) {
                        return 1;
                    }
                    // Past this point the bundles are either both present or both null, which is
                    // what makes the checkNotNull hold.
                    if (bundle != null || baseBundle == null) {
                        if (bundle != null) {
                            int ownSize = bundle.size();
                            Intrinsics.checkNotNull(baseBundle);
                            // More argument entries win, so 4 against 2 returns 1.
                            int size = ownSize - baseBundle.size();
                            if (size > 0) {
                                return 1;
                            }
                            if (size < 0) {
                                return -1;
                            }
                        }
                        boolean z4 = this.actionMatch;
                        // Action match breaks the last tie; if the other has it and this does not,
                        // the code reaches -1.
                        if (z4 && !z) {
                            return 1;
                        }
                        if (z4 || !z) {
                            return 0;
                        }
                    }
                }
            }
            return -1;
        }
        return 1;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareItems((PrioritizedItem) obj);
    }
}
