/*
 * Runs as an AsyncTask that opens a tile decoder for an image URI off the main thread, then
 * applies the source width, height and orientation to a SubsamplingScaleImageView on the main
 * thread. The constructor chosen sets mode 0 or 1, which selects one of two view classes and their
 * decoder types; both branches follow the same steps. The view, context and decoder holder are
 * held weakly; if any of them has been collected, nothing is decoded or applied. Failures are
 * logged and kept in exception, and only mode 1 reports them to the detail screen's callback.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailCallbackAdapter;

import app.decoder.DecoderFactory;
import app.decoder.DecoderHolder;
import app.decoder.TileDecoder;
import com.fenvaro.photos.gallery.simple.decoder.SimpleDecoderFactory;
import com.fenvaro.photos.gallery.simple.decoder.SimpleDecoderHolder;
import com.fenvaro.photos.gallery.simple.decoder.SimpleTileDecoder;
import listener.DetailCallback;

import java.lang.ref.WeakReference;

public final class TilesInitTask extends AsyncTask<Void, Void, int[]> {

    /**
     * What these weak references point to depends on mode, and every read casts to the matching
     * class.
     */
    public final WeakReference viewRef;
    public final WeakReference contextRef;
    public final WeakReference callbackRef;
    public final Uri uri;
    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask makes the background thread's
     * writes visible to onPostExecute.
     */
    public Object decoder;
    public Exception exception;
    /**
     * 0 for the app.decoder view and decoder types, 1 for the simple gallery ones; set only by the
     * constructors.
     */
    public final int mode;

    public TilesInitTask(SubsamplingScaleImageView view, Context context, DecoderHolder callback, Uri uri) {
        this.mode = 0;
        this.viewRef = new WeakReference(view);
        this.contextRef = new WeakReference(context);
        this.callbackRef = new WeakReference(callback);
        this.uri = uri;
    }

    public TilesInitTask(com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView view, Context context, SimpleDecoderHolder callback, Uri uri) {
        this.mode = 1;
        this.viewRef = new WeakReference(view);
        this.contextRef = new WeakReference(context);
        this.callbackRef = new WeakReference(callback);
        this.uri = uri;
    }

    @Override
    public final int[] doInBackground(Void... params) {
        switch (this.mode) {
            case 0: {
                try {
                    String sourceUri = this.uri.toString();
                    Context context = (Context) this.contextRef.get();
                    DecoderHolder decoderFactory = (DecoderHolder) this.callbackRef.get();
                    SubsamplingScaleImageView view = (SubsamplingScaleImageView) this.viewRef.get();
                    // If any weak reference has been cleared, no decoder is created and the task
                    // returns null.
                    if (context != null && decoderFactory != null && view != null) {
                        view.i("TilesInitTask.doInBackground", new Object[0]);
                        // Result layout: index 0 is the width, 1 the height and 2 the value later
                        // stored as the orientation.
                        int[] dimensions = new int[3];
                        // The holder passed in must also be a DecoderFactory; create() gives a new
                        // decoder for each task.
                        this.decoder = (TileDecoder) ((DecoderFactory) decoderFactory).create();
                        Point dimensionsPoint = ((TileDecoder) this.decoder).init(context, this.uri);
                        dimensions[0] = dimensionsPoint.x;
                        dimensions[1] = dimensionsPoint.y;
                        dimensions[2] = SubsamplingScaleImageView.d(view, context, sourceUri);
                        return dimensions;
                    }
                } catch (Exception exception) {
                    Log.e("SubsamplingScaleImageView", "Failed to initialise bitmap decoder", exception);
                    this.exception = exception;
                }

                return null;
            }
            default: {
                try {
                    String sourceUri = this.uri.toString();
                    Context context = (Context) this.contextRef.get();
                    SimpleDecoderHolder decoderFactory = (SimpleDecoderHolder) this.callbackRef.get();
                    com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView view = (com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView) this.viewRef.get();
                    if (context != null && decoderFactory != null && view != null) {
                        view.j("TilesInitTask.doInBackground", new Object[0]);
                        int[] dimensions = new int[3];
                        this.decoder = (SimpleTileDecoder) ((SimpleDecoderFactory) decoderFactory).create();
                        Point dimensionsPoint = ((SimpleTileDecoder) this.decoder).init(context, this.uri);
                        dimensions[0] = dimensionsPoint.x;
                        dimensions[1] = dimensionsPoint.y;
                        dimensions[2] = com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView.b(view, context, sourceUri);
                        return dimensions;
                    }
                } catch (Exception exception) {
                    Log.e("SubsamplingScaleImageView", "Failed to initialise bitmap decoder", exception);
                    this.exception = exception;
                }

                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(int[] result) {
        switch (this.mode) {
            case 0: {
                SubsamplingScaleImageView view = (SubsamplingScaleImageView) this.viewRef.get();
                if (view != null) {
                    TileDecoder decoder = (TileDecoder) this.decoder;
                    // Skips everything if the decoder is missing or decoding did not produce the
                    // three-element result.
                    if (decoder != null && result != null && result.length == 3) {
                        int sWidth = result[0];
                        int sHeight = result[1];
                        int sOrientation = result[2];
                        // Holds the view's lock while the decoder and size fields change, so other
                        // code that synchronizes on the view never sees them half updated.
                        synchronized (view) {
                            view.i("onTilesInited sWidth=%d, sHeight=%d, sOrientation=%d", sWidth, sHeight, view.h);
                            int oldWidth = view.E;
                            // The old bitmap is dropped only when a previous size is known and it
                            // differs. For example, old 4000x3000 and new 3000x4000 triggers the
                            // reset, while the same 4000x3000 keeps it.
                            if (oldWidth > 0) {
                                int oldHeight = view.F;
                                // A different source size makes the current bitmap obsolete
                                if (oldHeight > 0 && (oldWidth != sWidth || oldHeight != sHeight)) {
                                    view.u(false);
                                    Bitmap bitmap = view.a;
                                    if (bitmap != null) {
                                        if (!view.c) {
                                            bitmap.recycle();
                                        }
                                        view.a = null;
                                        view.b = false;
                                        view.c = false;
                                    }
                                }
                            }
                            // The new decoder and source size replace the old ones only after the
                            // stale bitmap has been handled.
                            view.g1 = decoder;
                            view.E = sWidth;
                            view.F = sHeight;
                            view.G = sOrientation;
                            view.h();
                            if (!view.g()) {
                                int tileWidth = view.n;
                                // Integer.MAX_VALUE is excluded along with non-positive values,
                                // and the view must already have a size before n is called with
                                // these dimensions.
                                if (tileWidth > 0 && tileWidth != Integer.MAX_VALUE) {
                                    int tileHeight = view.o;
                                    if (tileHeight > 0 && tileHeight != Integer.MAX_VALUE && view.getWidth() > 0
                                            && view.getHeight() > 0) {
                                        view.n(new Point(view.n, view.o));
                                    }
                                }
                            }
                            // Redraws the view and measures it again for the new source size.
                            view.invalidate();
                            view.requestLayout();
                        }
                    }
                }
                break;
            }
            default: {
                com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView view = (com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView) this.viewRef.get();
                if (view != null) {
                    SimpleTileDecoder decoder = (SimpleTileDecoder) this.decoder;
                    if (decoder != null && result != null && result.length == 3) {
                        int sWidth = result[0];
                        int sHeight = result[1];
                        int sOrientation = result[2];
                        synchronized (view) {
                            view.j("onTilesInited sWidth=%d, sHeight=%d, sOrientation=%d", sWidth, sHeight, view.h);
                            // Same steps as mode 0, but on the simple view's fields: F and G hold
                            // the size and a1 the orientation.
                            int oldWidth = view.F;
                            if (oldWidth > 0) {
                                int oldHeight = view.G;
                                // A different source size makes the current bitmap obsolete
                                if (oldHeight > 0 && (oldWidth != sWidth || oldHeight != sHeight)) {
                                    view.w(false);
                                    Bitmap bitmap = view.a;
                                    if (bitmap != null) {
                                        if (!view.c) {
                                            bitmap.recycle();
                                        }
                                        view.a = null;
                                        view.b = false;
                                        view.c = false;
                                    }
                                }
                            }
                            // Installs the new decoder and source values before i() and the tile
                            // check below run.
                            view.h1 = decoder;
                            view.F = sWidth;
                            view.G = sHeight;
                            view.a1 = sOrientation;
                            view.i();
                            if (!view.h()) {
                                int tileWidth = view.n;
                                if (tileWidth > 0 && tileWidth != Integer.MAX_VALUE) {
                                    int tileHeight = view.o;
                                    if (tileHeight > 0 && tileHeight != Integer.MAX_VALUE && view.getWidth() > 0
                                            && view.getHeight() > 0) {
                                        // Called only under the same conditions as mode 0:
                                        // positive, non-maximum n and o and a view that has
                                        // already been measured.
                                        view.p(new Point(view.n, view.o));
                                    }
                                }
                            }
                            view.invalidate();
                            view.requestLayout();
                        }
                    } else if (this.exception != null) {
                        DetailCallback callback = view.x1;
                        if (callback != null) {
                            ((DetailCallbackAdapter) callback).fragment.tileInitFailed = true;
                        }
                    }
                }
            }
        }
    }
}
