/*
 * Parcelable that wraps an Android Messenger built from an IBinder. Equality and hash code both go
 * through the messenger's binder, so two wrappers over the same binder compare equal and hash
 * alike. Writing to a parcel stores only that binder, through writeStrongBinder.
 */
package garteto;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerParcelable implements Parcelable {
   public static final Parcelable.Creator<MessengerParcelable> CREATOR = new ParcelCreatorLibraryCopies(26);
   public final Messenger messenger;

   public MessengerParcelable(IBinder binder) {
      this.messenger = new Messenger(binder);
   }

   @Override
   public final int describeContents() {
      // 0 means the parcelled contents carry no file descriptors.
      return 0;
   }

   @Override
   public final boolean equals(Object o) {
      boolean equal;
      if (o != null) {
         try {
            Messenger messenger = this.messenger;
            messenger.getClass();
            IBinder binder = messenger.getBinder();
            messenger = ((MessengerParcelable)o).messenger;
            messenger.getClass();
            equal = binder.equals(messenger.getBinder());
         } catch (ClassCastException e) {
            return false;
         }
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      Messenger messenger = this.messenger;
      messenger.getClass();
      return messenger.getBinder().hashCode();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Messenger messenger = this.messenger;
      messenger.getClass();
      parcel.writeStrongBinder(messenger.getBinder());
   }
}
