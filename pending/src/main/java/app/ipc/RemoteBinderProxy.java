/*
 * Client-side wrapper around an IBinder: transact sends a filled request parcel as a blocking call
 * and returns the reply parcel, rethrowing any exception the remote side wrote into it.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteBinderProxy implements EmptyActionHolder, IInterface {

    public final IBinder remote;

    public RemoteBinderProxy(IBinder iBinder) {
        remote = iBinder;
    }

    /**
     * The request parcel is recycled in every case. On success the caller owns the returned reply
     * and must recycle it. On failure the reply is recycled here before the exception propagates.
     */
    public final Parcel transact(Parcel parcel, int transactionCode) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 means a normal two-way call, not one-way, so the reply is filled before this
            // returns.
            remote.transact(transactionCode, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException runtimeException) {
            reply.recycle();
            throw runtimeException;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
