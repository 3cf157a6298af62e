/*
 * Base for Binder client proxies: it keeps the remote IBinder and interface token, builds request
 * parcels that start with that token, and sends them through helpers that differ in whether they
 * return the reply, declare RemoteException or send one-way. The expected order is obtainRequest,
 * write arguments, then exactly one helper, because every helper recycles the request, on failure
 * too. Helpers that return a reply hand it to the caller, who must recycle it.
 */
package garteto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxyBase implements IInterface {
  /**
   * variant only picks a branch in transactVoid.
   */
  public BinderProxyBase(IBinder remote, String interfaceDesc, int variant) {
    this.variant = variant;
    mRemote = remote;
    mInterfaceDesc = interfaceDesc;
  }

  @Override
  public final IBinder asBinder() {
    return mRemote;
  }

  public Parcel obtainRequest()  {
    Parcel result = Parcel.obtain();
    // The token goes first so the receiving side can check it before reading any arguments.
    result.writeInterfaceToken(mInterfaceDesc);
    return result;
  }

  public Parcel transactReply(Parcel request, int code) throws RemoteException {
    Parcel result = Parcel.obtain();
    try {
      mRemote.transact(code, request, result, /* flags= */ 0);
      // readException rethrows an exception the remote side wrote into the reply; on a
      // RuntimeException the reply is recycled before rethrowing, otherwise the caller receives
      // it.
      result.readException();
    } catch (RuntimeException e) {
      result.recycle();
      throw e;
    } finally {
      request.recycle();
    }
    return result;
  }

  public Parcel transactForReplyUnchecked(Parcel request, int code) {
    try {
      Parcel result = Parcel.obtain();
      try {
        mRemote.transact(code, request, result, /* flags= */ 0);
        result.readException();
      } catch (RuntimeException e) {
        result.recycle();
        throw e;
      } finally {
        request.recycle();
      }
      return result;
    } catch (Throwable thrown) {
      // A checked RemoteException leaves through sneakyThrow, so this method needs no throws
      // clause.
      throw sneakyThrow(thrown);
    }
  }

  public Parcel transactForReply(Parcel request, int code)
      throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      mRemote.transact(code, request, reply, /* flags= */ 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      request.recycle();
    }
    return reply;
  }

  public void sendOneway(Parcel request) throws RemoteException {
    try {
      // Code 2 is fixed here; with FLAG_ONEWAY the call does not wait, so no reply parcel is used.
      mRemote.transact(2, request, /* reply= */ null, IBinder.FLAG_ONEWAY);
    } finally {
      request.recycle();
    }
  }

  public void transact(Parcel request, int code)
      throws RemoteException {
    // The reply serves only to surface a remote exception and is recycled in the finally block.
    Parcel reply = Parcel.obtain();

    try {
      mRemote.transact(code, request, reply, /* flags= */ 0);
      reply.readException();
    } finally {
      request.recycle();
      reply.recycle();
    }
  }

  public void transactVoid(Parcel request, int code) {
    try {
      switch (variant) {
        case 2: {
          Parcel reply = Parcel.obtain();
          try {
            mRemote.transact(code, request, reply, /* flags= */ 0);
            reply.readException();
          } finally {
            request.recycle();
            reply.recycle();
          }
          return;
        }
        case 3: {
          Parcel reply = Parcel.obtain();
          try {
            mRemote.transact(code, request, reply, /* flags= */ 0);
            reply.readException();
          } finally {
            request.recycle();
            reply.recycle();
          }
          return;
        }
        default: {
          Parcel reply = Parcel.obtain();
          try {
            mRemote.transact(code, request, reply, /* flags= */ 0);
            reply.readException();
          } finally {
            request.recycle();
            reply.recycle();
          }
          return;
        }
      }
    } catch (Throwable thrown) {
      // Checked exceptions escape undeclared, as in transactForReplyUnchecked.
      throw sneakyThrow(thrown);
    }
  }

  /** Rethrows any throwable, checked ones included, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes the cast to T unchecked, so any throwable passes through; the RuntimeException
    // return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

  /** Variant selector; every variant transacts the same way. */
  public final int variant;

  /** The remote object by which we communicate. */
  public final IBinder mRemote;

  /** The interface token to be used in transactions. */
  public final String mInterfaceDesc;
}
