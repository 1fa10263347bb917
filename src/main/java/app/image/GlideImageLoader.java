/*
 * Loads an image synchronously through Glide and returns it as a layer payload. Each call blocks
 * the calling thread on the request's future until the image arrives. The index set by the
 * constructor picks the result type: 0 yields a Bitmap sized width by height, and any other value
 * yields a Drawable from loadDrawable. Indexes 0 to 3 load path, or uri when path is empty; the
 * default branch, reached by the height/width constructor's index 4, always loads path. A failed
 * or interrupted load prints its stack trace and returns null.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import layer.PayloadProvider;

import transform.ResizeTransformation;

public final class GlideImageLoader extends PayloadProvider {
    public final Context context;
    /**
     * Requested height in pixels: 1000 from the four-argument constructor, 1500 from the
     * two-argument one, and the size argument from the three-argument one.
     */
    public int height;
    public final int index;
    public final String path;
    /**
     * Source loaded in indexes 0 to 3 when path is null or empty; the height/width constructor
     * sets it to "photo".
     */
    public String uri;
    // The element or layer that receives the loaded payload.
    public Object target;
    public int width;

    // The last int argument is not used.
    public GlideImageLoader(Context context, String path, int index, int variant) {
        // Index 0 makes loadPayload return a Bitmap; any other value routes to loadDrawable.
        this.index = index;
        this.width = 1000;
        this.height = 1000;
        this.path = path;
        this.context = context;
    }

    /**
     * Cases 1, 2 and 3 behave identically: a Drawable resized to width by height.
     */
    public final Drawable loadDrawable() {
        switch (this.index) {
            case 1: {
                RequestOptions override = new RequestOptions().override(this.width, this.height);
                Context context = this.context;
                String str = this.path;
                // TextUtils.isEmpty is true for both null and "", so either value makes the
                // request load uri instead of path.
                FutureTarget future = TextUtils.isEmpty(str) ? Glide.with(context).asDrawable().load(this.uri).apply(override).submit() : Glide.with(context).asDrawable().load(str).apply(override).submit();
                try {
                    return (Drawable) future.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 2: {
                RequestOptions override = new RequestOptions().override(this.width, this.height);
                Context context = this.context;
                String str = this.path;
                FutureTarget future = TextUtils.isEmpty(str) ? Glide.with(context).asDrawable().load(this.uri).apply(override).submit() : Glide.with(context).asDrawable().load(str).apply(override).submit();
                try {
                    return (Drawable) future.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 3: {
                RequestOptions override = new RequestOptions().override(this.width, this.height);
                Context context = this.context;
                String str = this.path;
                FutureTarget future = TextUtils.isEmpty(str) ? Glide.with(context).asDrawable().load(this.uri).apply(override).submit() : Glide.with(context).asDrawable().load(str).apply(override).submit();
                try {
                    return (Drawable) future.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            default: {
                RequestOptions override;
                // When width is nonzero and height is not 5, the image is resized by a
                // ResizeTransformation built from width alone. Otherwise it is overridden to 1440
                // by 1440. For example, the height/width constructor called with width 0 takes the
                // 1440 path.
                if (this.width != 0 && this.height != 5) {
                    new RequestOptions().override(800, 800);
                    ResizeTransformation transformation = new ResizeTransformation(this.width);
                    override = new RequestOptions().transform(transformation);
                } else {
                    override = new RequestOptions().override(1440, 1440);
                }
                // Both branches load path, so the value of uri does not change the source here.
                FutureTarget future = "photo".equals(this.uri) ? Glide.with(this.context).asDrawable().load(this.path).apply(override).submit() : Glide.with(this.context).asDrawable().load(this.path).apply(override).submit();
                try {
                    // get() blocks until Glide finishes or fails the request.
                    return (Drawable) future.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    @Override // layer.PayloadProvider
    public final Object loadPayload() {
        switch (this.index) {
            case 0: {
                FutureTarget future;
                RequestOptions override = new RequestOptions().override(this.width, this.height);
                Context context = this.context;
                String str = this.path;
                if (TextUtils.isEmpty(str)) {
                    future = Glide.with(context).asBitmap().load(this.uri).apply(override).submit();
                } else {
                    future = Glide.with(context).asBitmap().load(str).apply(override).submit();
                }
                try {
                    // A failed request surfaces as ExecutionException and an interrupted wait as
                    // InterruptedException; both return null.
                    return (Bitmap) future.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 1:
                return loadDrawable();
            case 2:
                return loadDrawable();
            case 3:
                return loadDrawable();
            default:
                return loadDrawable();
        }
    }

    public GlideImageLoader(Context context, String path) {
        // Index 1 selects a Drawable at 1500 by 1500.
        this.index = 1;
        this.width = 1500;
        this.height = 1500;
        this.path = path;
        this.context = context;
    }

    /**
     * Height comes before width in this signature. Index 4 falls to loadDrawable's default branch.
     */
    public GlideImageLoader(int height, int width, Context context, String path) {
        this.index = 4;
        this.height = height;
        this.width = width;
        this.path = path;
        this.context = context;
        this.uri = "photo";
    }

    public GlideImageLoader(Context context, String path, int size) {
        // Index 0 requests a square Bitmap of size by size pixels.
        this.index = 0;
        this.path = path;
        this.context = context;
        this.width = size;
        this.height = size;
    }
}
