/*
 * Receives the result of a failed Play services connection.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionResult result);
}
