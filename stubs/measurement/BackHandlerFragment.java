// Stands in for Firebase measurement's service interface (IMeasurementService).
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

public interface BackHandlerFragment {
    String getAppInstanceId(zzq app) throws RemoteException;

    void setDefaultEventParameters(Bundle params, zzq app) throws RemoteException;
}
