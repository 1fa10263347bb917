// Stand-in for Play services' object wrapper binder interface (no members called).
package wrapper;

import android.os.IInterface;

public interface WrappedObject extends IInterface { }
