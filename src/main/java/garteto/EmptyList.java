/*
 * Exposes Kotlin's shared read-only empty list as one static constant.
 */
package garteto;

import java.util.List;

/** kotlin.collections.EmptyList. */
public final class EmptyList {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyList() {
    }
}
