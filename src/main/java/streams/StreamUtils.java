package streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers of the media savers. */
public final class StreamUtils {
    private StreamUtils() {}

    /** Copies everything left in in to out; neither stream is closed. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }
}
