package okhttp3.internal.connection;

import java.io.IOException;

// OkHttp's RealConnection under a shortened name: b route, g HTTP/2 connection, j no new exchanges,
// l route failures, m successes, n refused streams.
public class l_2 {
    public Object b;
    public Object g;
    public boolean j;
    public int l;
    public int m;
    public int n;

    public static void d(Object client, Object failedRoute, IOException failure) {
    }
}
