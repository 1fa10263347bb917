// Stand-in for Crashlytics' report sender: h the data transport reports go through.
package nh;

import com.google.android.datatransport.Transport;

public final class c_2<T> {
    public final Transport<T> h;

    public c_2(Transport<T> transport) {
        h = transport;
    }
}
