package okhttp3;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.Charset;

public abstract class r0_2 implements Closeable {

    public o0_2 a;

    public final InputStream a() {
        return d().inputStream();
    }

    public abstract long b();

    public abstract y_2 c();

    public abstract io.BufferedInput d();

    /**
     * The whole body is read as text; the charset comes from the content type when present, else
     * the default, and the source is closed on both success and failure.
     */
    public final String g() {
        io.BufferedInput source = d();
        String text;
        try {
            y_2 contentType = c();
            Charset charset;
            if (contentType == null) {
                charset = null;
            } else {
                charset = contentType.a(kotlin.text.Charsets.UTF_8);
            }
            text = source.readString(httputil.HttpUtil.readCharset(source, charset == null ? kotlin.text.Charsets.UTF_8 : charset));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // close the source, keeping the failure that ended the read
                com.google.android.gms.internal.consent_sdk.d_2.e(source, e);
            }
        }
        // On success the source is closed with no pending failure.
        com.google.android.gms.internal.consent_sdk.d_2.e(source, null);
        return text;
    }


    @Override
    public void close() {
        httputil.HttpUtil.closeQuietly(d());
    }


}
