/*
 * Wraps another PharmacyInfo2 descriptor and reports it as nullable: its name gains a trailing
 * '?', h() always returns true and the element-name set is computed once from the original. Every
 * other call goes straight to the wrapped descriptor, and two wrappers are equal when their
 * originals are equal.
 */
package garteto;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class NullableSerialDescriptor implements PharmacyInfo2, ElementNamesProvider {

    public final PharmacyInfo2 original;
    public final String serialName;
    public final Set elementNameSet;

    public NullableSerialDescriptor(final PharmacyInfo2 original) {
        Intrinsics.checkNotNullParameter(original, "original");
        this.original = original;
        // For an original named "Price" this yields "Price?".
        this.serialName = original.b() + '?';
        // Computed once here and returned by g() on every call.
        this.elementNameSet = HttpClientFactory.elementNames(original);
    }

    @Override
    public final int a(final String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.original.a(name);
    }

    @Override
    public final String b() {
        return this.serialName;
    }

    @Override
    public final CoroutineUtils c() {
        return this.original.c();
    }

    @Override
    public final int d() {
        return this.original.d();
    }

    @Override
    public final String e(final int index) {
        return this.original.e(index);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NullableSerialDescriptor)) {
            return false;
        }
        // Equality depends only on the wrapped descriptor, matching hashCode below.
        return Intrinsics.areEqual(this.original, ((NullableSerialDescriptor) other).original);
    }

    @Override
    public final boolean f() {
        return this.original.f();
    }

    @Override
    public final Set g() {
        return this.elementNameSet;
    }

    @Override
    public final List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public final boolean h() {
        // Fixed true whatever the original reports; this is what sets the wrapper apart from it.
        return true;
    }

    @Override
    public final int hashCode() {
        // Derived only from the original, consistent with equals; an original hashing to 2 gives
        // 62.
        return this.original.hashCode() * 31;
    }

    @Override
    public final List i(final int index) {
        return this.original.i(index);
    }

    @Override
    public final PharmacyInfo2 j(final int index) {
        return this.original.j(index);
    }

    @Override
    public final boolean k(final int index) {
        return this.original.k(index);
    }

    @Override
    public final String toString() {
        // Built from the original's toString, not serialName, so this text can differ from b().
        return this.original + "?";
    }
}
