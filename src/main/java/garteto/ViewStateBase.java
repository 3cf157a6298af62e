/*
 * Base saved state for a view that wraps the parent view's Parcelable state. EMPTY_STATE stands
 * for having no parent state, and the constructors convert between it and null in opposite
 * directions.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewStateBase implements Parcelable {

    public static final Parcelable.Creator<ViewStateBase> CREATOR;
    public static final EmptyState EMPTY_STATE;
    public final Parcelable superState;

    static {
        EMPTY_STATE = new EmptyState();
        CREATOR = new ViewStateCreator(1);
    }

    /**
     * Leaves superState null, which writeToParcel writes as a null parcelable.
     */
    public ViewStateBase() {
        this.superState = null;
    }

    public ViewStateBase(final Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        Parcelable superState = null;
        // A null argument has already thrown, and EMPTY_STATE is stored as null, so this
        // constructor never keeps EMPTY_STATE itself.
        if (parcelable != ViewStateBase.EMPTY_STATE) {
            superState = parcelable;
        }
        this.superState = superState;
    }

    public ViewStateBase(final Parcel parcel, final ClassLoader classLoader) {
        Parcelable superState = parcel.readParcelable(classLoader);
        // When reading, the reverse happens: a null parcelable becomes EMPTY_STATE, so objects
        // restored from a parcel never have a null superState.
        if (superState == null) {
            superState = ViewStateBase.EMPTY_STATE;
        }
        this.superState = superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // Only the parent state is written; subclasses that override this must call it first so
        // the parcel constructor reads their fields after it.
        parcel.writeParcelable(this.superState, n);
    }
}
