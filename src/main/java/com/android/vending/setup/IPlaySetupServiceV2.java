/*
 * Client side of a Binder IPC interface with two calls, each sending a Bundle and getting a Bundle
 * back from the remote side. Stub.asInterface turns an IBinder into an IPlaySetupServiceV2. An
 * implementation in the same process is returned as is. Otherwise calls go through Proxy, which
 * writes the arguments into a Parcel, sends it with a fixed transaction code, then reads any
 * remote exception and the result.
 */
package com.android.vending.setup;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

public interface IPlaySetupServiceV2 extends IInterface {
    Bundle pauseAppUpdates(ResultReceiver resultReceiver, Bundle bundle) throws RemoteException;

    Bundle resumeAppUpdates(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements IPlaySetupServiceV2 {
        /**
         * Returns null for a null binder, so callers must check the result before use.
         */
        public static IPlaySetupServiceV2 asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.android.vending.setup.IPlaySetupServiceV2");
            // queryLocalInterface gives an object only when the service lives in this process
            // under the same descriptor string; any other result, including one of a different
            // type, is wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPlaySetupServiceV2)) {
                return new Proxy(iBinder);
            }
            return (IPlaySetupServiceV2) queryLocalInterface;
        }

        private static class Proxy implements IPlaySetupServiceV2 {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public Bundle pauseAppUpdates(ResultReceiver resultReceiver, Bundle bundle) throws RemoteException {
                // Both Parcels come from a pool and are recycled in the finally block, so an
                // exception from transact or readException does not leak them.
                Parcel data = Parcel.obtain(asBinder());
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.vending.setup.IPlaySetupServiceV2");
                    data.writeTypedObject(resultReceiver, 0);
                    data.writeTypedObject(bundle, 0);
                    // Flags 0 makes this a blocking call that waits for the remote reply; the code
                    // 13 must match what the remote side dispatches on.
                    this.mRemote.transact(13, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    return reply.readTypedObject(Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle resumeAppUpdates(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain(asBinder());
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.vending.setup.IPlaySetupServiceV2");
                    data.writeTypedObject(bundle, 0);
                    // Same layout as pauseAppUpdates without the ResultReceiver; reply handling
                    // and recycling follow the same order.
                    this.mRemote.transact(14, data, reply, 0);
                    reply.readException();
                    return reply.readTypedObject(Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
