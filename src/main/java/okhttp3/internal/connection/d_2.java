package okhttp3.internal.connection;

import java.io.IOException;

// OkHttp's ExchangeFinder under a shortened name: c records a failure for the next route choice.
public class d_2 {
    public IOException lastFailure;

    public void c(IOException e) {
        lastFailure = e;
    }
}
