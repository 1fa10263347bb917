/*
 * Adapts an InputStream GIF source to a ByteBuffer GIF decoder. decode reads the whole stream into
 * memory and passes the wrapped bytes to the delegate with the same size and options. handles
 * accepts a stream only when animation is not disabled and the header parsers report GIF.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;


public final class StreamGifDecoder implements ResourceDecoder {
    public final List gifHeaderParsers;
    public final ResourceDecoder gifDecoder;
    /**
     * Array pool handed to the header-parsing utilities in handles.
     */
    public final ArrayPool bitmapPool;

    public StreamGifDecoder(List parsers, ByteBufferGifDecoder decoder, ArrayPool pool) {
        gifHeaderParsers = parsers;
        gifDecoder = decoder;
        bitmapPool = pool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // The stream is copied in 16 KB chunks until read returns -1, so the entire GIF is held in
        // memory before decoding starts.
        ByteArrayOutputStream output = new ByteArrayOutputStream(16384);

        byte[] data;
        try {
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
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }

        Resource resource;
        if (data != null) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            resource = gifDecoder.decode(buffer, width, height, options);
        } else {
            resource = null;
        }
        return resource;
    }

    @Override
    public final boolean handles(Object object, Options options) throws IOException {
        boolean handles = false;
        InputStream stream = (InputStream) object;
        // When DISABLE_ANIMATION is true, the stream is not inspected and false is returned; any
        // image type other than GIF also gives false.
        if (!(Boolean) options.get(GifOptions.DISABLE_ANIMATION)) {
            if (ImageHeaderParserUtils.getType(gifHeaderParsers, stream, bitmapPool)
                    == ImageHeaderParser.ImageType.GIF) {
                handles = true;
            }
        }
        return handles;
    }
}
