// Stand-in for Google Mobile Ads' ad manager binder interface: it has no response info, as no ad loads.
package app.ads;

import android.os.RemoteException;

public interface AdManagerInterface {
    ResponseInfoInterface getResponseInfo() throws RemoteException;
}
