/*
 * Bundles an exchange, the DataSink it wraps and a content length. All three are fixed at
 * construction and exposed as public final fields.
 */
package okhttp3.internal.connection;

import app.io.DataSink;

// OkHttp's Exchange.RequestBodySink under a shortened name.
public final class b_2 {
    public final Object exchange;
    public final DataSink delegate;
    public final long contentLength;

    public b_2(Object exchange, DataSink delegate, long contentLength) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
    }
}
