/*
 * Glide model loader for data URLs: every call is forwarded to one DataUrlLoader, whose decoder
 * turns the URL into a stream through MultiWrapper.decodeDataUrl and closes that stream once Glide
 * is done with it.
 */
package loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.IOException;
import java.io.InputStream;

import app.media2.MultiWrapper;

/**
 * Glide's data-URL model loader ("data:image...;base64,..."), decoding through MultiWrapper's
 * data-URL decoder.
 */
public final class MultiSubscriber implements ModelLoader<Object, InputStream> {
    /**
     * One delegate per instance, created with the object; buildLoadData and handles both go
     * through it.
     */
    private final DataUrlLoader<Object, InputStream> loader = new DataUrlLoader<>(new DataUrlLoader.DataDecoder<InputStream>() {
        @Override
        public InputStream decode(String url) {
            return MultiWrapper.decodeDataUrl(url);
        }

        @Override
        public void close(InputStream data) throws IOException {
            data.close();
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    });

    public MultiSubscriber(MultiWrapper decoder, int kind) {
    }

    @Override
    public LoadData<InputStream> buildLoadData(Object model, int width, int height, Options options) {
        return loader.buildLoadData(model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        // Glide asks handles first, and only models accepted here reach buildLoadData.
        return loader.handles(model);
    }
}
