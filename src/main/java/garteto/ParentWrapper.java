/*
 * Holds one CmsConfig and compares, hashes and prints by it.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class ParentWrapper {
    public final CmsConfig parent;

    // Bit 0 of the mask is set when a parent was supplied.
    public ParentWrapper(final int n, final CmsConfig parent) {
        // With bit 0 clear, for example n = 0 or 2, the parent argument is ignored and a new
        // CmsConfig is used. n = 1 keeps the argument, even if it is null.
        if ((n & 0x1) == 0x0) {
            this.parent = new CmsConfig();
            return;
        }
        this.parent = parent;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParentWrapper)) {
            return false;
        }
        // areEqual is null-safe and otherwise uses CmsConfig.equals.
        if (!Intrinsics.areEqual(this.parent, ((ParentWrapper) o).parent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The parent's hash is its api's hash.
        return this.parent.api.hashCode();
    }

    @Override
    public final String toString() {
        return "V2(parent=" + this.parent + ")";
    }

    public ParentWrapper() {
        this.parent = new CmsConfig();
    }
}
