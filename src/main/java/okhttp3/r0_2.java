/*
 * Abstract base whose final methods all use the okio source that a subclass returns from d(): a()
 * exposes it as an InputStream, g() reads it whole as text, and close() closes it quietly.
 */
package okhttp3;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.Charset;

public abstract class r0_2 implements Closeable {

    public java.io.Reader a;

    public final InputStream a() {
        return d().inputStream();
    }

    public abstract long b();

    public abstract MediaType c();

    public abstract okio.BufferedSource d();

    public final String g() throws java.io.IOException {
        okio.BufferedSource source = d();
        String text;
        try {
            MediaType contentType = c();
            Charset charset;
            if (contentType == null) {
                charset = null;
            } else {
                charset = contentType.charset(kotlin.text.Charsets.UTF_8);
            }
            // A byte order mark at the start wins; without one, the charset from c() is used,
            // falling back to UTF-8 when c() is null or names no charset.
            text = source.readString(okhttp3.internal.Util.readBomAsCharset(source, charset == null ? kotlin.text.Charsets.UTF_8 : charset));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // close the source, keeping the failure that ended the read
                com.google.android.gms.internal.consent_sdk.d_2.e(source, e);
            }
        }
        com.google.android.gms.internal.consent_sdk.d_2.e(source, null);
        return text;
    }


    @Override
    public void close() {
        okhttp3.internal.Util.closeQuietly(d());
    }


}
