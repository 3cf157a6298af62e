/*
 * Holds stores keyed by string, releasing each entry's callbacks and then emptying the map when
 * cleared. It prints itself as its identity hash in hex followed by the keys in insertion order.
 */
package garteto;

import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class NavStoreViewModel extends Injectable {

    public final LinkedHashMap storesByKey = new LinkedHashMap();

    @Override
    public final void onCleared() {
        LinkedHashMap linkedHashMap = this.storesByKey;
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            ((CallbackRegistry) it.next()).releaseAll();
        }
        linkedHashMap.clear();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NavControllerViewModel{");
        int identityHashCode = System.identityHashCode(this);
        RadixChecks.validateRadix(16);
        // Masking with 4294967295L treats the hash as unsigned, so -1 prints as ffffffff rather
        // than with a minus sign.
        builder.append(NumberText.formatInRadix(16, identityHashCode & 4294967295L));
        builder.append("} ViewModelStores (");
        Iterator it = this.storesByKey.keySet().iterator();
        while (it.hasNext()) {
            // Keys are joined with commas, so stores a and b print as (a, b).
            builder.append((String) it.next());
            if (it.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append(')');
        String sb = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        return sb;
    }
}
