package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

// Measurement bundle receiver binder interface (zzcf) look-alike.
public interface k0_2 {
    void l1(Bundle bundle) throws RemoteException;
}
