package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import x3.n_2;
import x3.p_2;

import z3.h0_2;

/**
 * Adapts an InputStream source to the buffer decoder by reading the whole stream into memory
 * first.
 */
public final class StreamGifDecoder implements p_2 {
    public final List gifHeaderParsers;
    public final p_2 gifDecoder;
    public final a4.h_2 bitmapPool;

    public StreamGifDecoder(List parsers, BufferGifDecoder decoder, a4.h_2 pool) {
        gifHeaderParsers = parsers;
        gifDecoder = decoder;
        bitmapPool = pool;
    }

    @Override
    public final h0_2 a(Object source, int width, int height, n_2 options) throws IOException {
        InputStream stream = (InputStream) source;
        ByteArrayOutputStream output = new ByteArrayOutputStream(16384);

        byte[] data;
        try {
            // Reads in 16 KB chunks until end of stream.
            byte[] chunk = new byte[16384];
            while (true) {
                int read = stream.read(chunk);
                if (read == -1) {
                    break;
                }
                output.write(chunk, 0, read);
            }
            output.flush();
            data = output.toByteArray();
        } catch (IOException e) {
            // Level 5 is Log.WARN. A read failure is logged and yields a null result instead of
            // throwing.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }

        h0_2 resource;
        if (data != null) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            resource = gifDecoder.a(buffer, width, height, options);
        } else {
            resource = null;
        }
        return resource;
    }

    @Override
    public final boolean b(Object object, n_2 options) throws IOException {
        boolean handles = false;
        InputStream stream = (InputStream) object;
        // A stream is handled only when animation is not disabled and the header is detected as
        // GIF.
        if (!(Boolean) options.c(GifOptions.DISABLE_ANIMATION)) {
            if (com.bumptech.glide.d_2.x(bitmapPool, stream, gifHeaderParsers)
                    == ImageHeaderParser.ImageType.GIF) {
                handles = true;
            }
        }
        return handles;
    }
}
