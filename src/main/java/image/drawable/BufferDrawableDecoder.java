/*
 * Decodes animated WebP images through the platform ImageDecoder, taking either a ByteBuffer (kind
 * 0) or an InputStream (any other kind) as input. handles() reads the header with the owner's
 * parsers and accepts only ANIMATED_WEBP. decode() turns the input into an ImageDecoder.Source and
 * passes it, with the requested size and options, to the static CarouselBinding.decode.
 */
package image.drawable;

import android.graphics.ImageDecoder;

import app.work.CarouselBinding;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import load.CenterShowAction;
import load.TransformOptions;

import pool.ArrayRecycler;

import resource.Image;

public final class BufferDrawableDecoder implements CenterShowAction {
    /**
     * This is fixed per instance, and the obj given to both methods must match it, or the casts
     * throw ClassCastException.
     */
    public final int kind;
    public final CarouselBinding owner;

    public BufferDrawableDecoder(CarouselBinding carouselBinding, int kind) {
        this.kind = kind;
        this.owner = carouselBinding;
    }

    @Override
    public final Image decode(Object obj, int width, int height, TransformOptions transformOptions) throws IOException {
        int type = this.kind;
        CarouselBinding carouselBinding = this.owner;
        ImageDecoder.Source createSource;
        switch (type) {
            case 0:
                createSource = ImageDecoder.createSource((ByteBuffer) obj);
                return CarouselBinding.decode(createSource, width, height, transformOptions);
            default:
                InputStream inputStream = (InputStream) obj;
                // The stream is first converted to a ByteBuffer, so both kinds reach ImageDecoder
                // as a ByteBuffer source.
                createSource = ImageDecoder.createSource(util.ByteBuffers.fromStream(inputStream));
                return CarouselBinding.decode(createSource, width, height, transformOptions);
        }
    }

    @Override
    public final boolean handles(Object obj, TransformOptions transformOptions) throws IOException {
        int type = this.kind;
        boolean result = true;
        CarouselBinding carouselBinding = this.owner;
        switch (type) {
            case 0:
                List list = (List) carouselBinding.parsers;
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                if (com.bumptech.glide.load.ImageHeaderParserUtils.getType(list, byteBuffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    return result;
                }
                return false;
            default:
                InputStream inputStream = (InputStream) obj;
                List list2 = (List) carouselBinding.parsers;
                // The stream check also passes the owner's array pool to the header utility. Any
                // result other than ANIMATED_WEBP, unknown included, yields false.
                if (com.bumptech.glide.load.ImageHeaderParserUtils.getType(list2, inputStream, (ArrayRecycler) carouselBinding.arrayPool) != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    result = false;
                }
                return result;
        }
    }
}
