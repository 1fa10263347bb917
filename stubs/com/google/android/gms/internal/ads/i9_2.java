// Stand-in for the ads SDK's binder stub base: onTransact hands each call to V3.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class i9_2 extends Binder implements IInterface {
    public i9_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    public abstract boolean V3(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    public IBinder asBinder() { return this; }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return V3(code, data, reply) || super.onTransact(code, data, reply, flags);
    }
}
