/*
 * Drives GIF playback frame by frame through Glide. Each frame is requested as a bitmap and comes
 * back through onFrameReady, which shows it to the registered BitmapHolder entries and then calls
 * loadNextFrame again. loadNextFrame starts no new request while isLoadPending is set. A frame
 * that arrives while stopped is kept in pendingFrame. A frame that arrives after clearing, or that
 * has just been replaced, is posted to the main-thread handler as message 2.
 * setFrameTransformation adds the transformation to the shared request builder and records the
 * size of the first bitmap.
 */
package app.gif;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import app.serial.o0_2;

import r4.o_2;

import z3.s_2;

public final class GifFrameLoader {
    public final v3.a_2 gifDecoder;
    public final Handler handler;
    /**
     * Holds BitmapHolder entries; onFrameReady casts every element to BitmapHolder, so only that
     * type may be stored here.
     */
    public final ArrayList callbacks;
    public final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    public final RequestManager requestManager;
    public boolean isRunning;
    /**
     * Set when a frame request is issued and cleared at the start of onFrameReady; while it is
     * set, loadNextFrame does nothing.
     */
    public boolean isLoadPending;
    public boolean isCleared;
    public RequestBuilder requestBuilder;
    public ColorPickerCallback currentFrame;
    public ColorPickerCallback nextFrame;
    /**
     * A frame that finished while playback was stopped; the next loadNextFrame delivers it instead
     * of requesting a new one.
     */
    public ColorPickerCallback pendingFrame;
    /**
     * The bitmap passed to setFrameTransformation; it goes to the bitmap pool when the first frame
     * with a resource arrives.
     */
    public Bitmap pendingBitmap;
    public int height;
    public int frameSize;
    public int width;

    public GifFrameLoader(com.bumptech.glide.Glide glide, v3.e_2 gifDecoder, int targetWidth, int targetHeight, f4.d_2 transformation, Bitmap bitmap) {
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool = glide.getBitmapPool();
        android.content.Context context = glide.getContext();
        RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        // Base bitmap request sized to targetWidth by targetHeight; every frame request is derived
        // from it, so options applied here reach every frame.
        RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap().apply(
                ((n4.h_2) ((n4.h_2) ((n4.h_2) new n4.h_2().f(s_2.b)).C()).x(true)).o(targetWidth, targetHeight));

        callbacks = new ArrayList<>();
        this.requestManager = requestManager;
        // Frames that are no longer kept are posted to this main-looper handler with what 2; its
        // callback is n.a_2 bound to this loader.
        Handler handler = new Handler(Looper.getMainLooper(), new n.a_2(this, 1));
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;
        // Must run after requestBuilder is assigned, because it extends that builder with the
        // transformation.
        this.setFrameTransformation(transformation, bitmap);
    }

    public final void loadNextFrame() {
        if (this.isRunning && !this.isLoadPending) {

            ColorPickerCallback pending = this.pendingFrame;
            if (pending != null) {
                this.pendingFrame = null;
                this.onFrameReady(pending);
                return;
            }

            this.isLoadPending = true;
            v3.a_2 decoder = this.gifDecoder;
            v3.e_2 standardDecoder = (v3.e_2) decoder;
            v3.c_2 header = standardDecoder.l;
            int frameCount = header.c;
            int framePointer;
            int delay;
            // The delay is read from the frame at the pointer before it advances. For example, if
            // pointer 2's frame has 100 in that field, targetTime is uptimeMillis() + 100. An
            // out-of-range pointer gives -1, and no frames or a negative pointer give 0.
            if (frameCount > 0 && (framePointer = standardDecoder.k) >= 0) {
                delay = framePointer >= 0 && framePointer < frameCount ? ((v3.b_2) header.e.get(framePointer)).i : -1;
            } else {
                delay = 0;
            }

            long targetTime = SystemClock.uptimeMillis() + (long) delay;
            // advance to the next frame and remember its index
            int index = standardDecoder.k = (standardDecoder.k + 1) % standardDecoder.l.c;

            // With 5 frames and pointer 4 the index wraps to 0; the new target carries that index
            // together with targetTime.
            this.nextFrame = new ColorPickerCallback(this.handler, index, targetTime);
            RequestBuilder builder = this.requestBuilder;

            // Each frame request applies a new Math.random() value through v(), so successive
            // requests for the same decoder never carry identical options.
            final q4.e_2 signature = new q4.e_2(Math.random());
            RequestBuilder request = builder.apply(
                            (n4.h_2)
                                    (new n4.h_2()).v(signature));
            request = request.load(decoder);
            request.into(this.nextFrame, null, o0_2.f);
        }
    }

    public final void onFrameReady(ColorPickerCallback frame) {
        // Cleared first so that the loadNextFrame call at the end can issue the next request.
        this.isLoadPending = false;
        Handler handler = this.handler;
        // After clearing, the frame is not shown; it goes straight to the handler and no further
        // load starts.
        if (this.isCleared) {
            handler.obtainMessage(2, frame).sendToTarget();
            return;
        }
        // While stopped, the loop pauses here and resumes when loadNextFrame runs with isRunning
        // set.
        if (!this.isRunning) {
            this.pendingFrame = frame;
            return;
        }

        // A frame without a resource is not shown, but the loop still moves on to the next frame.
        if (frame.resource != null) {
            Bitmap firstFrame = this.pendingBitmap;
            if (firstFrame != null) {
                // The initial bitmap is pooled only once, because the field is nulled right after.
                this.bitmapPool.put(firstFrame);
                this.pendingBitmap = null;
            }

            ColorPickerCallback previous = this.currentFrame;
            this.currentFrame = frame;
            // Every holder is invalidated so it redraws with the new currentFrame. A holder whose
            // callback chain ends in null is also stopped.
            for (int i = this.callbacks.size() - 1; i >= 0; --i) {
                BitmapHolder holder = (BitmapHolder) this.callbacks.get(i);
                Drawable.Callback callback;
                // walk up to the outermost callback that is not itself a drawable
                for (callback = holder.getCallback(); callback instanceof Drawable; callback = ((Drawable) callback).getCallback()) {
                }

                if (callback == null) {
                    holder.stop();
                    holder.invalidateSelf();
                } else {
                    holder.invalidateSelf();

                    GifFrameLoader frameLoader = holder.state.frameLoader;
                    int currentIndex;
                    if (frameLoader.currentFrame != null) {
                        currentIndex = frameLoader.currentFrame.index;
                    } else {
                        currentIndex = -1;
                    }
                    // The count rises when the frame now shown is the last one, which is index 4
                    // with 5 frames. With maxLoopCount 2, loopCount reaches 2 the second time
                    // index 4 is shown, and the holder stops; -1 means no limit.
                    if (currentIndex == ((v3.e_2) frameLoader.gifDecoder).l.c - 1) {
                        ++holder.loopCount;
                    }

                    int maxLoopCount = holder.maxLoopCount;
                    if (maxLoopCount != -1 && holder.loopCount >= maxLoopCount) {
                        holder.stop();
                    }
                }
            }
            // The replaced frame is handed off only after currentFrame points at the new one and
            // every holder has been invalidated.
            if (previous != null) {
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }
        this.loadNextFrame();
    }

    public final void setFrameTransformation(x3.r_2 transformation, Bitmap bitmap) {
        // Both arguments must be non-null; checkNotNull throws before any field changes.
        com.bumptech.glide.util.Preconditions.checkNotNull(transformation);
        com.bumptech.glide.util.Preconditions.checkNotNull(bitmap);
        this.pendingBitmap = bitmap;
        this.requestBuilder = this.requestBuilder.apply(new n4.h_2()
                .B(transformation, true));
        // The size fields come from this first bitmap only, not from later frames.
        this.frameSize = o_2.c(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

}
