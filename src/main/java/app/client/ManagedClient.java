package app.client;

import com.google.android.gms.common.ConnectionResult;

/** An API client that a ClientManager tells about failed connections. */
public interface ManagedClient {
    void onConnectionFailed(ConnectionResult result);
}
