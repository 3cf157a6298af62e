/*
 * Decodes sign-in callbacks arriving over a Binder. For each known code, onTransact reads the
 * parcelable arguments in order, runs ParcelHelper.enforceNoDataAvail on the parcel, writes a
 * no-exception reply and returns true. Only code 8 passes its decoded value on, to onPayload.
 */
package garteto;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks", 0);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 3:
                // Parcels are read sequentially, so the AuthResult must be read before the
                // ConnectionInfo; swapping the reads would decode each with the wrong creator.
                AuthResult authResult = (AuthResult) ParcelHelper.readParcelable(data, AuthResult.CREATOR);
                ConnectionInfo connectionInfo = (ConnectionInfo) ParcelHelper.readParcelable(data, ConnectionInfo.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            case 4:
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            case 5:
            default:
                // Code 5 shares the default path: it returns false and writes no reply.
                return false;
            case 6:
                Status status2 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            case 7:
                Status status3 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            case 8:
                ResultPayload resultPayload = (ResultPayload) ParcelHelper.readParcelable(data, ResultPayload.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                // onPayload runs after the parcel is fully read and checked, and before the reply
                // is written, so an exception it throws skips writeNoException.
                onPayload(resultPayload);
                break;
            case 9:
                AccountEvent accountEvent = (AccountEvent) ParcelHelper.readParcelable(data, AccountEvent.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
        }
        reply.writeNoException();
        return true;
    }
}
