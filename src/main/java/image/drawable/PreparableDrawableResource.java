/*
 * Wraps a drawable and, depending on kind, treats it either as a plain drawable or as a
 * BitmapHolder driven by a GifFrameLoader. prepare() readies the bitmap for drawing, and getSize()
 * reports an estimated byte cost. For non-zero kinds, recycle() stops the animation and returns
 * its bitmaps and buffers to the pools. getSize() for those kinds reads decoder buffers that
 * recycle() clears, so it must be called before recycle().
 */
package image.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.gif.BitmapHolder;
import app.gif.FrameTarget;
import app.gif.GifFrameLoader;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.measurement.j3_2;

import decoder.ColorPickerCallback;

import pool.ArrayRecycler;
import pool.BitmapRecycler;

public final class PreparableDrawableResource extends DrawableResource {
    /**
     * getSize, getResourceClass and recycle only tell 0 from non-zero, while prepare() singles out
     * 1. For example, kind 2 prepares through the type check yet sizes and recycles as a
     * BitmapHolder.
     */
    public final int kind;

    public PreparableDrawableResource(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    @Override
    public final void prepare() {
        int type = this.kind;
        Drawable drawable = this.drawable;
        switch (type) {
            // Kind 1 casts without checking, so its drawable must be a BitmapHolder.
            case 1:
                ((BitmapHolder) drawable).getBitmap().prepareToDraw();
                break;
            default:
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof BitmapHolder) {
                    ((BitmapHolder) drawable).getBitmap().prepareToDraw();
                }
        }
    }

    @Override
    public final int getSize() {
        int type = this.kind;
        Drawable drawable = this.drawable;
        int size;
        switch (type) {
            case 0:
                size = drawable.getIntrinsicWidth();
                // This counts four bytes per pixel, so a 100 by 50 drawable costs 20000. A
                // drawable with no intrinsic size reports -1, so -1 by 50 gives -200, which the
                // max clamps to 1.
                size = size * drawable.getIntrinsicHeight() * 4;
                size = Math.max((int)1, (int)size);
                break;
            default:
                GifFrameLoader gifFrameLoader = ((BitmapHolder) drawable).state.frameLoader;
                ColorPickerCallback colorPickerCallback = (ColorPickerCallback) gifFrameLoader.gifDecoder;
                // Example: a rawData limit of 10000, a 4096-byte block, 1000 scratch pixels
                // counted as 4000 bytes and a frameSize of 40000 sum to 58096.
                size = colorPickerCallback.rawData.limit() + colorPickerCallback.block.length + colorPickerCallback.scratchPixels.length * 4;
                return gifFrameLoader.frameSize + size;
        }
        return size;
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                // This returns the runtime class of the wrapped drawable, not the declared
                // Drawable type.
                return this.drawable.getClass();
            default:
                return BitmapHolder.class;
        }
    }

    @Override
    public final void recycle() {
        int type = this.kind;
        Drawable drawable = this.drawable;
        switch (type) {
            case 0:
                // For kind 0 nothing is released and the drawable is left as it is.
                break;
            default:
                BitmapHolder bitmapHolder = (BitmapHolder) drawable;
                bitmapHolder.stop();
                bitmapHolder.recycled = true;
                GifFrameLoader gifFrameLoader = bitmapHolder.state.frameLoader;
                gifFrameLoader.callbacks.clear();
                // A decoded frame that was not yet shown goes back to the loader's bitmap pool
                // before the loader is marked not running.
                Bitmap bitmap = gifFrameLoader.pendingBitmap;
                if (bitmap != null) {
                    gifFrameLoader.bitmapPool.put(bitmap);
                    gifFrameLoader.pendingBitmap = null;
                }
                gifFrameLoader.isRunning = false;
                FrameTarget frameTarget = gifFrameLoader.currentFrame;
                RequestManager requestManager = gifFrameLoader.requestManager;
                // Each of the three frame targets goes to requestManager.clear and is then nulled;
                // null targets are skipped.
                if (frameTarget != null) {
                    requestManager.clear(frameTarget);
                    gifFrameLoader.currentFrame = null;
                }
                FrameTarget nextFrame = gifFrameLoader.nextFrame;
                if (nextFrame != null) {
                    requestManager.clear(nextFrame);
                    gifFrameLoader.nextFrame = null;
                }
                FrameTarget pendingFrame = gifFrameLoader.pendingFrame;
                if (pendingFrame != null) {
                    requestManager.clear(pendingFrame);
                    gifFrameLoader.pendingFrame = null;
                }
                // Each decoder buffer below goes to the ArrayRecycler taken from the decoder's
                // provider, and only when that pool is non-null.
                ColorPickerCallback colorPickerCallback = (ColorPickerCallback) gifFrameLoader.gifDecoder;
                colorPickerCallback.header = null;
                byte[] block = colorPickerCallback.block;
                j3_2 provider = colorPickerCallback.provider;
                if (block != null) {
                    ArrayRecycler arrayPool = (ArrayRecycler) provider.c;
                    if (arrayPool != null) {
                        arrayPool.put(block);
                    }
                }
                int[] scratchPixels = colorPickerCallback.scratchPixels;
                if (scratchPixels != null) {
                    ArrayRecycler arrayPool2 = (ArrayRecycler) provider.c;
                    if (arrayPool2 != null) {
                        arrayPool2.put(scratchPixels);
                    }
                }
                // previousImage goes to the provider's BitmapRecycler and is then cleared together
                // with rawData and previousFrame, so the non-zero-kind getSize() cannot run after
                // this.
                Bitmap previousImage = colorPickerCallback.previousImage;
                if (previousImage != null) {
                    ((BitmapRecycler) provider.b).put(previousImage);
                }
                colorPickerCallback.previousImage = null;
                colorPickerCallback.rawData = null;
                colorPickerCallback.previousFrame = null;
                byte[] workBuffer = colorPickerCallback.workBuffer;
                if (workBuffer != null) {
                    ArrayRecycler arrayPool3 = (ArrayRecycler) provider.c;
                    if (arrayPool3 != null) {
                        arrayPool3.put(workBuffer);
                    }
                }
                gifFrameLoader.isCleared = true;
        }
    }
}
