/*
 * Function that reads the Boolean at a fixed index from its ValueSource argument, writes it into
 * the ValueHolder2's value field and returns that same Boolean.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class ValueSetter extends Lambda implements Function1 {
    public final ValueHolder2 $store;
    public final int $storeIndex;

    public ValueSetter(ValueHolder2 store, int storeIndex) {
        super(1);
        this.$store = store;
        this.$storeIndex = storeIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean read = ((ValueSource) obj).read(this.$storeIndex);
        this.$store.value = read;
        return read;
    }
}
