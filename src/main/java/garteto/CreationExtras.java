package garteto;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * hashCode is the map's hash, and equals compares the maps through Intrinsics.areEqual. Any two subclasses with
 * matching maps are equal.
 */
public abstract class CreationExtras {

    public final LinkedHashMap extras = new LinkedHashMap<>();

    @Override
    public final boolean equals(Object other) {
        return other instanceof CreationExtras && Intrinsics.areEqual(this.extras, ((CreationExtras) other).extras);
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }

    public abstract Object get(nf1 key);
}
