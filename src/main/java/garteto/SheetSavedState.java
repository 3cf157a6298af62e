/*
 * Keeps a sheet's state int across save and restore. writeToParcel puts the int after the
 * superclass's saved data, and the Parcel constructor reads it back in that same order. The
 * platform rebuilds the object through CREATOR.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * The saved sheet state: one int.
 */
public final class SheetSavedState extends AbsSavedState {
    public final int state;

    public SheetSavedState(int state) {
        // EMPTY_STATE stands for no parent view state, so only the int is kept.
        super(AbsSavedState.EMPTY_STATE);
        this.state = state;
    }

    public SheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.state = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // This must stay in step with the readInt in the Parcel constructor, or restore reads the
        // wrong value.
        out.writeInt(state);
    }

    public static final Parcelable.Creator<SheetSavedState> CREATOR = new Parcelable.ClassLoaderCreator<SheetSavedState>() {
        @Override
        public SheetSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new SheetSavedState(in, loader);
        }

        @Override
        public SheetSavedState createFromParcel(Parcel in) {
            return new SheetSavedState(in, null);
        }

        @Override
        public SheetSavedState[] newArray(int size) {
            return new SheetSavedState[size];
        }
    };
}
