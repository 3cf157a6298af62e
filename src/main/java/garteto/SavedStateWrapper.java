/*
 * Holds one q28 state, built either from an ie4 entry or from a Bundle. For a Bundle, the class
 * loader is set first so custom Parcelable values can be unparcelled.
 */
package garteto;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateWrapper
{
    public final q28 state;

    public SavedStateWrapper(final ie4 entry) {
        this.state = new q28(entry, entry.r.r.a);
    }

    public SavedStateWrapper(final Bundle state) {
        Intrinsics.checkNotNullParameter(state, "state");
        state.setClassLoader(SavedStateWrapper.class.getClassLoader());
        this.state = new q28(state);
    }
}
