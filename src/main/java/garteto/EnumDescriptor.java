/*
 * Serial descriptor whose kind is always g26.k, with per-element descriptors built lazily on first
 * request. Two descriptors are equal when the other also reports kind g26.k, has the same name and
 * gives an equal HttpClientFactory.i result. The hash combines the name with the strings produced
 * by GroupVisitor.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class EnumDescriptor extends PluginGeneratedSerialDescriptor {
    public final g26 kind = g26.k;
    public final SynchronizedLazy elementDescriptors;

    public EnumDescriptor(String str, int i) {
        super(str, null, i);
        // Building the element descriptor array waits until getElementDescriptor first asks for
        // it.
        this.elementDescriptors = LazyKt.lazy(new LazyInvoker(str, i, this, 0));
    }

    @Override
    public final CoroutineUtils c() {
        return this.kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PharmacyInfo2) {
                PharmacyInfo2 pharmacyInfo2 = (PharmacyInfo2) obj;
                if (pharmacyInfo2.c() == g26.k && this.a.equals(pharmacyInfo2.b()) && Intrinsics.areEqual(HttpClientFactory.i(this), HttpClientFactory.i(pharmacyInfo2))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.a.hashCode();
        GroupVisitor groupVisitor = new GroupVisitor(this);
        int i = 1;
        while (groupVisitor.hasNext()) {
            String str = (String) groupVisitor.next();
            // Uses 31-based combining, and a null string adds 0. For strings a then b, the loop
            // gives (31 + hash(a)) * 31 + hash(b).
            i = (i * 31) + (str != null ? str.hashCode() : 0);
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final PharmacyInfo2 getElementDescriptor(int i) {
        // An index outside the built array throws ArrayIndexOutOfBoundsException.
        return ((PharmacyInfo2[]) this.elementDescriptors.getValue())[i];
    }

    @Override
    public final String toString() {
        return ListUtils.joinToString(new ga3(2, this), ", ", this.a.concat("("), ")", null, 56);
    }
}
