package network;

import java.net.HttpURLConnection;

// An opened HTTP connection; the holder closes it when done.
public class HttpConnectionResult {
    public final HttpURLConnection connection;

    public HttpConnectionResult(HttpURLConnection connection) {
        this.connection = connection;
    }
}
