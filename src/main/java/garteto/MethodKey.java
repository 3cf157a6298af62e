/*
 * Identifies a reflected method by a slot index plus its name only, so overloads with the same
 * name and index are equal. The constructor also makes the method accessible for reflective calls.
 */
package garteto;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int index;
    public final Method method;

    public MethodKey(int index, Method method) {
        this.index = index;
        this.method = method;
        method.setAccessible(true);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey methodKey = (MethodKey) obj;
        return this.index == methodKey.index && this.method.getName().equals(methodKey.method.getName());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: index 2 adds 62 to the name's hash. This matches equals, which compares the
        // same two parts.
        return this.method.getName().hashCode() + (this.index * 31);
    }
}
