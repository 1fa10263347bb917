// Stand-in for the measurement service interface: a2 sends the current screen.
package df;

import android.os.RemoteException;

public interface d1_2 {
    void a2(long id, String name, String className, String packageName) throws RemoteException;
}
