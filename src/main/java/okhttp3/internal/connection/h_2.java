package okhttp3.internal.connection;

import java.io.IOException;

// OkHttp's RealCall under a shortened name: a is the client, p whether the call was canceled.
public class h_2 {
    public Object a;
    public boolean p;

    public IOException g(Object exchange, boolean requestDone, boolean responseDone, IOException e) {
        return e;
    }
}
