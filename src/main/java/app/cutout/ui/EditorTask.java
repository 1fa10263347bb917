/*
 * Runs a set of unrelated editor jobs through one AsyncTask, choosing the job by the type fixed at
 * construction. doInBackground switches on type and either calls a shared helper (loadBitmap,
 * processCutout, loadItems) or runs an inline block. onPostExecute switches on the same type and
 * hands the result, on the main thread, to applyBitmap, applyResult, applyStatus, applyList or an
 * inline block. The two sides share state mostly through the target's public fields: the
 * background step fills lists, bitmaps and flags on the target, and the post step reads them back.
 * For types 6 and 7 the background step does nothing, and buildLayouts runs later from
 * applyStatus.
 */
package app.cutout.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.k_2;
import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomDatabase;
import androidx.work.WorkManager;

import be.f0_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import androidx.core.graphics.PathParser;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.cutout.view.BaseCutoutView2;
import com.fenvaro.cutout.view.ShapeView;
import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.CenterHideAction;
import com.fenvaro.lib.photos.editor.view.CutoutFragment;
import com.fenvaro.lib.photos.editor.view.EditorFragment2;
import com.fenvaro.lib.photos.editor.view.LayerPopupWindow;
import com.fenvaro.lib.photos.editor.view.PosterCoverFragment;
import com.fenvaro.lib.photos.editor.view.TextEditorFragment;
import com.fenvaro.lib.photos.editor.view.TuneFragment;
import com.fenvaro.lib.photos.editor.widget.EditorCutoutView;
import com.fenvaro.lib.photos.editor.widget.EditorCurvesView;
import com.fenvaro.lib.photos.stickershop.prepare.StickerGroupConfigFileParserWork;
import com.google.android.gms.internal.ads.fe_2;
import com.google.android.gms.internal.ads.t7_2;
import com.google.android.gms.internal.ads.u7_2;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

import editor.adapter.DualExposureAdapter;
import editor.adapter.EditorListAdapter;
import editor.adapter.EditorLayerAdapter;
import editor.adapter.LayoutAdapter;
import editor.adapter.PosterCoverAdapter;
import editor.adapter.SplicingCoverAdapter;

import filter.FilterParams;
import effect.EffectId;

import ads.BgPropEvent;

import callback.CutoutCallback;
import callback.ShapeCallback;

import app.layout.behavior.SortComparator;

import app.cutout.ShapePathData;

import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;

import com.fenvaro.lib.photos.editor.widget.EditorListener;
import app.editor.ui.EditorMode;

import history.EditRecord;
import history.EditHistory;
import history.EditRecordType;
import app.mirror.LayerItem;
import element.MirrorView;
import app.mirror.StickerElement;

import app.download.model.CacheEntry;
import app.download.model.PlaylistEntry;
import app.download.model.ShareEntry;
import app.download.model.TrashEntry;


import frame.FrameDrawable;

import app.editor.callbacks.EditorHolder;
import helper.CutoutHelper;
import imagecache.BitmapCallback;
import imagecache.ColorPickerCallback;

import item.ApplyState;
import editor.model.LayerItemData;
import tune.TuneItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.editor.layer.EditorLayer;
import layergroup.ShapeLayer;
import app.editor.layer.StickerLayer;
import app.editor.layer.TextLayer;

import app.gallery.MediaImporter;

import mediatype.FileTypeInfo;
import mediatype.MediaFileType;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import okhttp3.q0_2;

import v5.ItemInfo;
import v5.CollageLayout;

import com.fenvaro.lib.photos.editor.view.ComponentList;

import config.RegionConfig;

import editor.shape.ShapeElement;

import app.sticker.PosterShopFragment;
import app.sticker.StickerCustomFragment;
import shop.WorkInfoObserver;

import splicing.model.LayoutEntry;
import splicing.model.Layout2;

import app.layout.CustomStickerItem;

import stickerui.StickerCallback;

import util.AssetReader;

import sweet.selfie.beauty.camera.ar.R;

import tune.TuneConfig;

import util.DisplayUtils;

/**
 * A single AsyncTask whose work depends on type. target is cast to a different class per type: 0
 * CutoutDialogFragment, 1 BaseCutoutView2, 2 ShapeView, 3 MirrorView, 4 CenterHideAction, 5
 * TextEditorFragment, 6 PosterCoverFragment, 7 EditorFragment2, 8 TuneFragment, 9
 * LayerPopupWindow, 10 EditorCurvesView, 11 PosterShopFragment, 12 StickerCustomFragment, 13
 * StickerCallback, 14 BgPropEvent, and any other value BitmapCallback. doInBackground and
 * onPostExecute must agree on the result type of each case.
 */
public final class EditorTask extends AsyncTask {

    /**
     * Selects the branch in doInBackground, onPostExecute and every helper; because it is final, a
     * task instance always runs one job. In processCutout, loadItems and buildLayouts the default
     * branch is the code for one particular type, so reaching them with another type's target
     * fails on the cast.
     */
    public final int type;
    /**
     * The object each job reads and writes, cast per type. It is set to null only in the default
     * branch of applyBitmap, after delivery to a non-null callback, and in the type 13 post step;
     * both release the task's hold on the callback.
     */
    public Object target;

    public EditorTask(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    public EditorTask(Object target, int type, int extra) {
        super();
        this.type = type;
        this.target = target;
    }

    /**
     * Convenience form that fixes type 14. Its background step builds a URL from the event, and
     * its post step loads that URL into the event's WebView.
     */
    public EditorTask(BgPropEvent event) {
        super();
        this.type = 14;
        this.target = event;
    }

    /**
     * Background step for type 0 and for any type not named in doInBackground's switch. Type 0
     * rebuilds the fragment's shape list and, when the fragment has no bitmap yet, decodes the
     * image at a size picked from its EXIF dimensions. Every other type treats strings[0] as a
     * local file path and strings[1] as a download URL, and returns a cached, read or freshly
     * downloaded bitmap, or null.
     */
    public final Bitmap loadBitmap(String... strings) {
        switch (this.type) {
            case 0: {
                ((CutoutDialogFragment) this.target).requireActivity();
                CutoutDialogFragment fragment = (CutoutDialogFragment) this.target;
                String[] shapes = fragment.requireActivity().getResources().getStringArray(R.array.cutout_shape);
                Bitmap result = null;
                // Cleared first so that a repeated run replaces the shapes instead of appending a
                // second copy; applyBitmap gives this same list to the shape adapter.
                fragment.shapeList.clear();
                for (int i = 0; i < shapes.length; i++) {
                    Path path = PathParser.createPathFromPathData(shapes[i]);
                    ShapePathData shapePathData = new ShapePathData();
                    shapePathData.path = path;
                    // shapeDrawables is indexed in step with the string array, so it must have at
                    // least as many entries as R.array.cutout_shape. Each string must also be path
                    // data that PathParser accepts.
                    shapePathData.startIndex = fragment.shapeDrawables[i];
                    fragment.shapeList.add(shapePathData);
                }
                // When a bitmap is already present, nothing is decoded and null is returned, which
                // applyBitmap treats as keeping the current image.
                if (fragment.sourceBitmap == null) {
                    String imagePath = !TextUtils.isEmpty(fragment.imagePath) ? fragment.imagePath : null;
                    if (!TextUtils.isEmpty(imagePath)) {
                        try {
                            // A missing tag makes getAttribute return null, and Integer.valueOf
                            // then throws NumberFormatException. That exception is caught, so
                            // cutoutWidth and cutoutHeight keep the values they held before, and a
                            // non-positive pair falls to the 1080 default below.
                            ExifInterface exifInterface = new ExifInterface(imagePath);
                            fragment.cutoutWidth = Integer.valueOf(exifInterface.getAttribute("ImageWidth"));
                            fragment.cutoutHeight = Integer.valueOf(exifInterface.getAttribute("ImageLength"));
                        } catch (IOException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                        int g = fragment.cutoutWidth;
                        int h = fragment.cutoutHeight;
                        int width = fragment.cutoutSize;
                        int height = fragment.screenWidth;
                        boolean f = fragment.saveSticker;
                        String str = DisplayUtils.defaultDir;
                        // Buckets the longer EXIF side. Under 720 gives 720, 720 to 1079 gives
                        // 1080, 1080 to 1919 gives 1440, 1920 to 2999 gives 1920, 3000 and up
                        // gives 3000, and non-positive dimensions give 1080. When both sides are
                        // positive, g also becomes that longer side. Example: 4000 x 3000 gives j
                        // = 3000, and 1280 x 960 gives 1440.
                        int j = g > 0 && h > 0 ? Math.max(g, h) >= 720 ? (g = Math.max(g, h)) >= 1080 ? g < 1920 ? 1440 : g < 3000 ? 1920 : 3000 : 1080 : 720 : 1080;
                        if (f) {
                            // When saveSticker is set, the bucket matters only to the first two
                            // tests. cutoutSize 1 with j above 1080 gives 1080, and cutoutSize 0
                            // with j above screenWidth gives screenWidth. Every other case gives
                            // 1920, even when j is smaller. Example: 1280 x 960 with cutoutSize 2
                            // gives 1920.
                            g = width == 1 && j > 1080 ? 1080 : width == 0 && j > height ? height : 1920;
                        } else {
                            // Otherwise j is capped by the same two tests, and g is then held to
                            // at most 1080. Example: 4000 x 3000 with cutoutSize 0 and screenWidth
                            // 1080 gives j = 1080 and g = 1080. 640 x 480 with cutoutSize 2 gives
                            // j = 720 and g = 720.
                            j = width == 1 && j > 1080 ? 1080 : (width == 0 && j > height) ? height : j;
                            g = j > 1080 ? 1080 : j;
                        }
                        RequestOptions requestOptions = new RequestOptions();
                        FragmentActivity activity = ((CutoutDialogFragment) this.target).getActivity();
                        RequestBuilder builder = com.bumptech.glide.Glide.with(activity).asBitmap().apply(requestOptions);
                        // override(g, g) with centerInside fits the image inside a g by g square
                        // while keeping its aspect ratio, so g limits the longer side of the
                        // decoded bitmap.
                        RequestOptions requestOption = new RequestOptions().override(g, g).centerInside();
                        // submit followed by get blocks this background thread until Glide
                        // finishes. On ExecutionException or InterruptedException, result stays
                        // null.
                        FutureTarget future = builder.load(imagePath).apply(requestOption).submit();
                        try {
                            result = (Bitmap) future.get();
                        } catch (ExecutionException e2) {
                            e2.printStackTrace();
                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return result;
            }
            default: {
                // Soft-reference cache first, then the local file, then a download into that file
                HashMap hashMap = ColorPickerCallback.cache;
                Bitmap bitmap = null;
                if (hashMap.containsKey(strings[0])) {
                    SoftReference softReference = (SoftReference) hashMap.get(strings[0]);
                    if (softReference != null) {
                        Object obj = softReference.get();
                        if (obj != null) {
                            return (Bitmap) obj;
                        }
                    }
                    hashMap.remove(strings[0]);
                }
                // An OutOfMemoryError while decoding leaves bitmap null, which sends control into
                // the download below exactly as if the file did not exist.
                if (new File(strings[0]).exists()) {
                    try {
                        bitmap = BitmapFactory.decodeFile(strings[0], new BitmapFactory.Options());
                    } catch (OutOfMemoryError e) {
                        bitmap = null;
                    }
                }
                if (bitmap == null) {
                    File file = new File(strings[0]);
                    // The body is copied into a sibling file ending in .tmp and renamed only after
                    // the copy completes, so the final path checked above never holds a partly
                    // written download. A failure mid-copy leaves just the .tmp file. Any
                    // exception, including a bad URL or a network error, is printed and the method
                    // carries on.
                    try (InputStream is = new URL(strings[1]).openConnection().getInputStream();
                            OutputStream os = new FileOutputStream(strings[0] + ".tmp")) {
                        int read;
                        byte[] bytes = new byte[1024];
                        while ((read = is.read(bytes)) != -1) {
                            os.write(bytes, 0, read);
                        }
                        // Closing here flushes the data before the rename; the later close from
                        // try-with-resources does nothing more for an already closed
                        // FileOutputStream.
                        os.close();
                        File tmpFile = new File(strings[0] + ".tmp");
                        // The boolean from renameTo is not checked. If the rename does not happen,
                        // the existence check below finds no file and bitmap stays null.
                        tmpFile.renameTo(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (new File(strings[0]).exists()) {
                        try {
                            bitmap = BitmapFactory.decodeFile(strings[0], new BitmapFactory.Options());
                        } catch (OutOfMemoryError e) {
                            bitmap = null;
                        }
                    }
                }
                // Stored even when bitmap is null. The next request for the same path then finds a
                // reference that yields null, drops it, and retries the file and the download, so
                // a failed load is not remembered.
                hashMap.put(strings[0], new SoftReference(bitmap));
                return bitmap;
            }
        }
    }

    /**
     * Background step for types 1 and 2. Type 1 runs the native preview filter on a mutable copy
     * of the source and then, depending on operateMode, crops or saves the result. Type 2 renders
     * the source through the view's matrix, runs the native shape cutout, and crops and saves the
     * result. Each returns the status field written by its native call, and applyResult acts only
     * when that status is 1.
     */
    public final Integer processCutout() {
        switch (this.type) {
            case 1: {
                try {
                    BaseCutoutView2 view = (BaseCutoutView2) this.target;
                    if (view.sourceBitmap != null) {
                        // The native filter works on this mutable copy, so sourceBitmap stays
                        // unchanged for later runs. Any exception thrown from here on is swallowed
                        // by the outer catch, which leaves previewResult as it was.
                        view.previewBitmap = view.sourceBitmap.copy(view.sourceBitmap.getConfig(), true);
                        try {
                            view.previewResult = view.nativeApplyFilterPreview(view.previewBitmap,
                                    view.getDrawBitmap(), view.getEraserBitmap(),
                                    view.sourceBitmap.getWidth(), view.sourceBitmap.getHeight(), 0);
                        } catch (ConcurrentModificationException e) {
                            Log.e("CutoutView", "doInBackground =" + e.getMessage());
                        }
                        if (view.callbackEnabled) {
                            ArrayList drawPaths = view.drawPaths;
                            // The run counts as having strokes only when drawPaths is non-empty
                            // and pathsReset is false; without strokes, the untouched source
                            // becomes the result.
                            boolean hasPaths = drawPaths != null && drawPaths.size() > 0 && !view.pathsReset;
                            if (!hasPaths) {
                                view.resultBitmap = view.sourceBitmap;
                                // Without strokes, operateMode chooses the follow-up. Mode 1 saves
                                // the source, mode 3 saves it and keeps saveBitmap's return in
                                // progress for onCutoutSaved, and mode 4 only sets resultBitmap.
                                // Other modes do no saving here.
                                if (view.operateMode != 4) {
                                    if (view.operateMode == 1) {
                                        DisplayUtils.saveBitmap(view.context, view.sourceBitmap, view.saveDir);
                                    } else if (view.operateMode == 3) {
                                        view.progress = DisplayUtils.saveBitmap(view.context, view.sourceBitmap,
                                                view.saveDir);
                                    }
                                }
                            } else {
                                // With strokes, modes 4 and 3 crop transparent borders from the
                                // filtered copy into resultBitmap, and mode 3 then saves that
                                // cropped image. Mode 1 saves the uncropped copy and leaves
                                // resultBitmap alone.
                                if (view.operateMode == 4) {
                                    view.resultBitmap = view.cropTransparent(view.previewBitmap);
                                } else if (view.operateMode == 1) {
                                    DisplayUtils.saveBitmap(view.context, view.previewBitmap, view.saveDir);
                                } else if (view.operateMode == 3) {
                                    view.resultBitmap = view.cropTransparent(view.previewBitmap);
                                    view.progress = DisplayUtils.saveBitmap(view.context, view.resultBitmap,
                                            view.saveDir);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // the preview result below is reported unchanged
                }
                return ((BaseCutoutView2) this.target).previewResult;
            }
            default: {
                ShapeView shapeView = (ShapeView) this.target;
                if (shapeView.sourceBitmap != null) {
                    // The source is drawn through bitmapMatrix onto a transparent bitmap the size
                    // of the view. This places the image in the same view coordinates as the drawn
                    // shape before the native cutout runs on it.
                    Bitmap bitmap = Bitmap.createBitmap(shapeView.getWidth(), shapeView.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(0);
                    canvas.drawBitmap(shapeView.sourceBitmap, shapeView.bitmapMatrix, null);
                    // The bitmap from getDrawBitmap is passed to the native cutout as its second
                    // argument, and cutoutBitmap refers to that same bitmap afterwards. The call's
                    // status goes to cutoutResult, which this method returns.
                    shapeView.cutoutBitmap = shapeView.getDrawBitmap();
                    shapeView.cutoutResult = shapeView.nativeCutoutShape(bitmap, shapeView.cutoutBitmap,
                            bitmap.getWidth(), bitmap.getHeight());
                    Bitmap cutout = shapeView.cutoutBitmap;
                    int padding = DisplayUtils.dpToPx(shapeView.context, 10.0F);
                    Bitmap cropped;
                    if (cutout != null) {
                        int width = cutout.getWidth();
                        int height = cutout.getHeight();
                        // When j0_2.y returns true for the cutout, bounds is the rectangle from
                        // j0_2.q widened by 40 pixels on each side. When it returns false, bounds
                        // stays an empty RectF and the fallback below applies.
                        boolean hasContent = androidx.work.impl.j0_2.y(cutout);
                        RectF bounds = new RectF();
                        if (hasContent) {
                            RectF contentRect = androidx.work.impl.j0_2.q(cutout);
                            float margin = 40;
                            bounds = new RectF(contentRect.left - margin, contentRect.top - margin,
                                    contentRect.right + margin, contentRect.bottom + margin);
                        }
                        // A zero-width or zero-height rectangle falls back to shapeRect widened by
                        // 10 dp. Example: shapeRect 100,100,300,300 at a density of 2 gives a 20
                        // pixel margin and bounds of 80,80,320,320.
                        if (bounds.width() == 0.0F || bounds.height() == 0.0F) {
                            float margin = padding;
                            RectF shapeRect = shapeView.shapeRect;
                            bounds = new RectF(shapeRect.left - margin, shapeRect.top - margin,
                                    shapeRect.right + margin, shapeRect.bottom + margin);
                        }
                        // Clamps bounds to the cutout bitmap so that createBitmap never reads
                        // outside it. Example: a left edge of -40 becomes 0, and a right edge of
                        // 1100 on a 1080-wide bitmap becomes 1080.
                        if (bounds.left < 0.0F) {
                            bounds.left = 0.0F;
                        }
                        if (bounds.top < 0.0F) {
                            bounds.top = 0.0F;
                        }
                        if (bounds.right > width) {
                            bounds.right = width;
                        }
                        if (bounds.bottom > height) {
                            bounds.bottom = height;
                        }
                        // createBitmap needs a positive width and height, hence the check. The
                        // cropped region is drawn into a new ARGB_8888 bitmap of the same size,
                        // giving a separate mutable bitmap in that config. The float edges are
                        // truncated to whole pixels.
                        if (bounds.width() > 0.0F && bounds.height() > 0.0F) {
                            Bitmap part = Bitmap.createBitmap(cutout, (int) bounds.left, (int) bounds.top,
                                    (int) bounds.width(), (int) bounds.height());
                            cropped = Bitmap.createBitmap(part.getWidth(), part.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas cropCanvas = new Canvas(cropped);
                            cropCanvas.drawColor(0);
                            cropCanvas.drawBitmap(part, 0.0F, 0.0F, null);
                        } else {
                            // An empty crop region and a missing draw bitmap both fall back to the
                            // uncropped source.
                            cropped = shapeView.sourceBitmap;
                        }
                    } else {
                        cropped = shapeView.sourceBitmap;
                    }
                    // cutoutBitmap is replaced by the crop. shapeBitmap keeps saveBitmap's return,
                    // which applyResult later passes to PhotoEditorActivity.applyCutout as a
                    // String.
                    shapeView.cutoutBitmap = cropped;
                    shapeView.shapeBitmap = DisplayUtils.saveBitmap(shapeView.context, shapeView.cutoutBitmap,
                            shapeView.saveDir);
                }
                return ((ShapeView) this.target).cutoutResult;
            }
        }
    }

    /**
     * Background step for the list-building types 4, 5, 8, 9 and 12; the default branch is the
     * type 12 code. Each branch fills a list held by the target and returns it, so that applyList
     * can push it into an adapter.
     */
    public final ArrayList loadItems() {
        switch (this.type) {
            case 4: {
                CenterHideAction action = (CenterHideAction) this.target;
                ArrayList items = action.items;
                // items is cleared and refilled, and this same list object is returned, so the
                // copy made in applyList sees the freshly built entries.
                items.clear();
                String maskPath = action.maskPath;
                if (maskPath != null) {
                    // The mask is fetched synchronously with the target's own Glide builder and
                    // options. On failure the exception is printed, and maskBitmap keeps its
                    // previous value, which may be null.
                    FutureTarget future = action.requestBuilder.load(maskPath).apply(action.requestOptions).submit();
                    try {
                        action.maskBitmap = (Bitmap) future.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Bitmap bitmap = action.sourceBitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    float maxSize = 200 * 1.0F;
                    // Scales uniformly so that the bitmap fits a 200 by 200 box, enlarging small
                    // images as well as shrinking large ones. Example: 1000 x 500 gives a scale of
                    // 0.2 and 200 x 100, and 100 x 50 gives a scale of 2 and also 200 x 100.
                    float scale = Math.min(maxSize / width, maxSize / height);
                    matrix.postScale(scale, scale);
                    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    if (!bitmap.isRecycled()) {
                        bitmap.isRecycled();
                    }
                    bitmap = scaled;
                }
                action.sourceBitmap = bitmap;
                // Builds one ApplyState per mode name. xfermodes is read at the same index, so it
                // must be at least as long as modeNames. Every state shares the one scaled source
                // bitmap.
                for (int i = 0; i < action.modeNames.length; i++) {
                    ApplyState state = new ApplyState();
                    state.sourceBitmap = action.sourceBitmap;
                    Bitmap maskBitmap = action.maskBitmap;
                    if (maskBitmap != null) {
                        state.maskBitmap = maskBitmap;
                    }
                    state.name = action.modeNames[i];
                    state.xfermode = action.xfermodes[i];
                    state.index = i;
                    items.add(state);
                }
                // selectedIndex must be a valid index into the list just built; with no mode names
                // the list is empty and get throws.
                action.selectedItem = (ApplyState) items.get(action.selectedIndex);
                // Previews are composed only when a mask exists. Each state gets a copy of the
                // shared source, with the mask stretched over its whole area using that state's
                // xfermode, so the states differ only in how the mask is blended.
                if (action.maskBitmap != null) {
                    for (int i = 0; i < action.items.size(); i++) {
                        ApplyState state = (ApplyState) action.items.get(i);
                        Bitmap preview = state.sourceBitmap;
                        if (preview != null && !preview.isRecycled()) {
                            RectF rect = new RectF(0.0F, 0.0F, preview.getWidth(), preview.getHeight());
                            try {
                                preview = preview.copy(preview.getConfig(), true);
                            } catch (OutOfMemoryError e) {
                                // keep the original bitmap
                            }
                            Bitmap mask = state.maskBitmap;
                            if (mask != null) {
                                Canvas canvas = new Canvas(preview);
                                action.paint.setXfermode(state.xfermode);
                                canvas.drawBitmap(mask, null, rect, action.paint);
                            }
                            state.previewBitmap = preview;
                        }
                    }
                }
                return action.items;
            }
            // Builds the font names: the literal default first, then values from
            // editor_font/font.json under the keys font1, font2 and so on. Nothing is built when
            // fontAdapter is null, and a null AssetManager yields only the default entry.
            case 5: {
                TextEditorFragment fragment = (TextEditorFragment) this.target;
                ArrayList result = null;
                if (fragment.fontAdapter != null) {
                    ArrayList fonts = new ArrayList();
                    fonts.clear();
                    fonts.add("default");
                    if (fragment.assets != null) {
                        String fontConfig = "editor_font" + File.separatorChar + "font.json";
                        try {
                            JSONObject json = JSON.parseObject(AssetReader.readText(fragment.assets.open(fontConfig)));
                            if (json != null) {
                                // Keys are probed from font1 to fontN, where N is the number of
                                // keys in the object, and missing keys are skipped. Example: an
                                // object holding font1 and font3 has size 2, so font1 and font2
                                // are probed and the font3 value is never read.
                                for (int i = 1; i < json.size() + 1; i++) {
                                    String font = json.getString("font" + i);
                                    if (font != null) {
                                        fonts.add(font);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // An IOException while opening or reading the asset returns null
                            // rather than the partial list, because result has not been assigned
                            // yet.
                            return result;
                        }
                    }
                    result = fonts;
                }
                return result;
            }
            case 8: {
                TuneFragment fragment = (TuneFragment) this.target;
                EffectId[] adjustTypes = TuneConfig.adjustTypes;
                int[] titleIds = TuneConfig.titleIds;
                int[] iconIds = TuneConfig.iconIds;
                // Exactly twelve entries are built, so adjustTypes, titleIds and iconIds must each
                // hold at least twelve. tuneList is appended to, not cleared, so it is expected to
                // be empty when this runs.
                for (int i = 0; i < 12; i++) {
                    EffectId adjustType = adjustTypes[i];
                    TuneItem tuneItem = new TuneItem();
                    tuneItem.filterId = adjustType;
                    tuneItem.iconId = iconIds[i];
                    tuneItem.title = titleIds[i];
                    Iterator iterator = fragment.appliedTunes.iterator();
                    FilterParams param;
                    // Searches appliedTunes linearly for params with the same filterId. If none
                    // matches, a new FilterParams with its own defaults is used, so every
                    // adjustment gets an intensity and a range.
                    do {
                        if (!iterator.hasNext()) {
                            param = new FilterParams();
                            break;
                        }
                        param = (FilterParams) iterator.next();
                    } while (adjustType != param.filterId);
                    // The stored intensity is scaled by 100 for display. Example: an applied
                    // intensity of 0.35 shows as 35.
                    tuneItem.intensity = param.intensity * 100.0F;
                    // Sharpen and vignette get a default of 0; every other adjustment gets a
                    // default of -1.
                    if (adjustType != EffectId.SHARPEN && adjustType != EffectId.VIGNETTE) {
                        tuneItem.defaultValue = -1.0F;
                    } else {
                        tuneItem.defaultValue = 0.0F;
                    }
                    tuneItem.minValue = param.minValue;
                    tuneItem.maxValue = param.maxValue;
                    fragment.tuneList.add(tuneItem);
                }
                app.editor.host.EditorHost editorListener = fragment.editorHost;
                if (editorListener != null) {
                    // The host must be a PhotoEditorActivity for this cast. When it has a record
                    // store, the TUNE record's selectedIndex and value are copied in. applyList
                    // later shows the tune at that selectedIndex, so the index must be below
                    // twelve.
                    EditHistory recordStore = ((PhotoEditorActivity) editorListener).getEditRecordStore();
                    if (recordStore != null) {
                        EditRecord record = recordStore.getRecord(EditRecordType.TUNE);
                        fragment.selectedIndex = record.selectedIndex;
                        fragment.currentAdjustment.intensity = record.value;
                    }
                }
                return fragment.tuneList;
            }
            case 9: {
                LayerPopupWindow popupWindow = (LayerPopupWindow) this.target;
                // loading is raised here and lowered at the end of applyList for this type,
                // whether or not the window is still showing.
                popupWindow.loading = true;
                ArrayList layers = popupWindow.photoCallback.layers;
                popupWindow.layers.clear();
                // index 0 is not listed
                for (int i = layers.size() - 1; i > 0; i--) {
                    // Walking from the highest index down lists the layers in reverse order of
                    // photoCallback.layers. i is kept in each LayerItemData, so the row still
                    // refers to the layer's position in that list.
                    EditorLayer layer = (EditorLayer) layers.get(i);
                    if (layer instanceof StickerLayer) {
                        Iterator iterator = ((StickerLayer) layer).elements.iterator();
                        // Only a layer's first element is shown. A sticker layer without elements
                        // is removed from photoCallback instead of being listed.
                        StickerElement element = iterator.hasNext() ? (StickerElement) iterator.next() : null;
                        if (element == null) {
                            popupWindow.photoCallback.removeLayer(layer);
                        } else {
                            // The thumbnail comes from the drawable: a BitmapDrawable's own
                            // bitmap, a FrameDrawable's frame bitmap, or, for any other drawable,
                            // a new bitmap the size of its bounds that it draws itself into.
                            Drawable drawable = element.drawable;
                            Bitmap bitmap;
                            if (drawable instanceof BitmapDrawable) {
                                bitmap = ((BitmapDrawable) drawable).getBitmap();
                            } else if (drawable instanceof FrameDrawable) {
                                bitmap = ((FrameDrawable) drawable).getFrameBitmap();
                                if (bitmap != null) {
                                    new Canvas(bitmap).drawBitmap(bitmap, null, new Rect(0, 0, 200, 200), null);
                                }
                            } else {
                                Rect rect = drawable.copyBounds();
                                if (rect != null) {
                                    bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                                    drawable.draw(new Canvas(bitmap));
                                } else {
                                    bitmap = null;
                                }
                            }
                            boolean visible = layer.visible;
                            LayerItemData itemData = new LayerItemData(bitmap, null, visible, layer, element, i);
                            popupWindow.layers.add(itemData);
                        }
                    } else if (layer instanceof ShapeLayer) {
                        Iterator iterator = ((ShapeLayer) layer).elements.iterator();
                        ShapeElement element = iterator.hasNext() ? (ShapeElement) iterator.next() : null;
                        if (element == null) {
                            popupWindow.photoCallback.removeLayer(layer);
                        } else {
                            // Shape and text rows use the ic_close icon and a blank ARGB_4444
                            // bitmap the size of the layer, not a rendered thumbnail.
                            Bitmap bitmap = Bitmap.createBitmap(layer.getLayerWidth(), layer.getLayerHeight(),
                                    Bitmap.Config.ARGB_4444);
                            Integer icon = R.drawable.ic_close;
                            boolean visible = layer.visible;
                            LayerItemData itemData = new LayerItemData(icon, bitmap, visible, layer, element, i);
                            popupWindow.layers.add(itemData);
                        }
                    } else if (layer instanceof TextLayer) {
                        // Unlike sticker and shape layers, a text layer is listed even when it has
                        // no elements, with a null element.
                        Iterator iterator = ((TextLayer) layer).elements.iterator();
                        LayerItem element = iterator.hasNext() ? (LayerItem) iterator.next() : null;
                        Bitmap bitmap = Bitmap.createBitmap(layer.getLayerWidth(), layer.getLayerHeight(),
                                Bitmap.Config.ARGB_4444);
                        Integer icon = R.drawable.ic_close;
                        boolean visible = layer.visible;
                        LayerItemData itemData = new LayerItemData(icon, bitmap, visible, layer, element, i);
                        popupWindow.layers.add(itemData);
                    }
                }
                return popupWindow.layers;
            }
            default: {
                StickerCustomFragment fragment = (StickerCustomFragment) this.target;
                // Rebuilt from scratch: cleared, refilled from the stickerCustom folder, then
                // prefixed with the add tile. The first cell is therefore the add tile even when
                // the folder is missing or empty.
                fragment.itemListeners.clear();
                // dir is the value of c_2.u for the pictures directory with /stickerCustom
                // appended. Only the folder's direct entries are listed, with no recursive walk.
                String dir = com.bumptech.glide.c_2.u(fragment.getActivity(), Environment.DIRECTORY_PICTURES) + "/stickerCustom";
                if (!TextUtils.isEmpty(dir)) {
                    File folder = new File(dir);
                    ArrayList files = new ArrayList<>();
                    if (folder.exists()) {
                        File[] listed = folder.listFiles();
                        if (listed != null && listed.length > 0) {
                            for (File file : listed) {
                                files.add(file);
                            }
                            // Sorted with SortComparator(3) before filtering, so the sticker order
                            // follows that comparator.
                            Collections.sort(files, new SortComparator(3));
                            for (File file : (ArrayList<File>) files) {
                                if (file != null && file.exists() && file.length() > 0L) {
                                    String path = file.getPath();
                                    int lastIndexOf = path.lastIndexOf(".");
                                    FileTypeInfo typeInfo;
                                    // The type comes from the text after the last dot in the path,
                                    // upper-cased and looked up in MediaFileType.fileTypeMap.
                                    // Example: a.png looks up PNG. A path with no dot gets no type
                                    // and is skipped, as are empty files.
                                    if (lastIndexOf < 0) {
                                        typeInfo = null;
                                    } else {
                                        typeInfo = MediaFileType.fileTypeMap
                                                .get(path.substring(lastIndexOf + 1).toUpperCase());
                                    }
                                    // only image file types are listed
                                    boolean isImage = typeInfo != null && typeInfo.fileType >= 31 && typeInfo.fileType <= 35;
                                    if (isImage) {
                                        CustomStickerItem stickerItem = new CustomStickerItem();
                                        stickerItem.source = file.getPath();
                                        stickerItem.checked = false;
                                        fragment.itemListeners.add(stickerItem);
                                    }
                                }
                            }
                        }
                    }
                }
                CustomStickerItem addItem = new CustomStickerItem();
                addItem.iconRes = R.drawable.sticker_add;
                addItem.checked = false;
                // The add tile is inserted at index 0 after the scan, with iconRes set and no
                // source.
                fragment.itemListeners.add(0, addItem);
                return fragment.itemListeners;
            }
        }
    }

    /**
     * Main-thread step for types 6 and 7, called from applyStatus after their empty background
     * step. Type 6 rebuilds posterItems from stickerList and posterSharedCache. Type 7, the
     * default branch, rebuilds coverItems from splicingImages and splicingItem. Both match a list
     * entry to a layout by the same index.
     */
    public final void buildLayouts() {
        switch (this.type) {
            case 6: {
                PosterCoverFragment fragment = (PosterCoverFragment) this.target;
                fragment.layoutsBuilt = true;
                for (int i = 0; i < fragment.stickerList.size(); i++) {
                    PlaylistEntry entry = fragment.stickerList.get(i);
                    // a downloaded entry whose file is gone goes back to "not downloaded"
                    if (entry.posterType == 2 && !TextUtils.isEmpty(entry.localPath) && !new File(entry.localPath).exists()) {
                        // selectionChanged makes applyStatus resolve the selection again from
                        // selectPath and notify it, since the reset poster may have been the
                        // selected one.
                        fragment.selectionChanged = true;
                        entry.posterType = 1;
                        entry.progress = 0;
                        entry.downloadState = 0;
                        fragment.stickerList.set(i, entry);
                    }
                }
                if (fragment.stickerList != null) {
                    ArrayList posterItems = fragment.posterItems;
                    if (posterItems != null && posterItems.size() > 0) {
                        fragment.posterItems.clear();
                    }
                    for (int i = 0; i < fragment.stickerList.size(); i++) {
                        PlaylistEntry entry = fragment.stickerList.get(i);
                        int state = entry.posterType;
                        // Only entries in state 0 or 2 that have a local path become items. The
                        // layout lookup still uses the entry's own index, so posterSharedCache
                        // must be indexed in step with stickerList.
                        if ((state == 0 || state == 2) && !TextUtils.isEmpty(entry.localPath)) {
                            ComponentList layoutArray = fragment.posterSharedCache;
                            if (layoutArray != null) {
                                CollageLayout layout = (CollageLayout) layoutArray.get(i);
                                if (layout != null) {
                                    ItemInfo itemInfo = new ItemInfo();
                                    // The label is an asset URL joined from the layout's label and
                                    // description; sortOrder copies posterType.
                                    itemInfo.label = "file:///android_asset/editor_poster/layouts" + layout.label + "/"
                                            + layout.description;
                                    itemInfo.iconPath = entry.thumbPath;
                                    itemInfo.layout = layout;
                                    itemInfo.resource = entry;
                                    itemInfo.sortOrder = entry.posterType;
                                    fragment.posterItems.add(itemInfo);
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(fragment.selectPath)) {
                        fragment.selectPosition = fragment.findPosterIndex(fragment.selectPath);
                    }
                }
                return;
            }
            default: {
                EditorFragment2 fragment = (EditorFragment2) this.target;
                if (fragment.splicingImages != null) {
                    ArrayList coverItems = fragment.coverItems;
                    if (coverItems != null && coverItems.size() > 0) {
                        fragment.coverItems.clear();
                    }
                    for (int i = 0; i < fragment.splicingImages.size(); i++) {
                        ShareEntry entry = fragment.splicingImages.get(i);
                        int state = entry.splicingType;
                        // Same filter as the poster branch: splicing entries in state 0 or 2 with
                        // a local path are matched to the Layout2 at the same index in
                        // splicingItem. The layout's asset URL becomes the entry name.
                        if ((state == 0 || state == 2) && !TextUtils.isEmpty(entry.localPath)) {
                            ComponentList layoutArray = fragment.splicingItem;
                            if (layoutArray != null) {
                                Layout2 layout = (Layout2) layoutArray.get(i);
                                if (layout != null) {
                                    LayoutEntry layoutEntry = new LayoutEntry();
                                    layoutEntry.name = layout.getAssetUrl();
                                    layoutEntry.layout = layout;
                                    layoutEntry.settings = entry;
                                    fragment.coverItems.add(layoutEntry);
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Runs on the worker thread and returns the object that onPostExecute casts for the same type.
     * Types 0 and the default return a Bitmap; 1 and 2 an Integer; 4, 5, 8, 9 and 12 a List; 10 an
     * int array; 13 a Boolean; 14 a String. Types 3, 6, 7 and 11 return null.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.type) {
            case 0: {
                return this.loadBitmap((String[]) params);
            }
            case 1: {
                return this.processCutout();
            }
            case 2: {
                return this.processCutout();
            }
            case 3: {
                // Traces the left and right opaque edges of the bitmap into outline paths
                Bitmap src = ((Bitmap[]) params)[0];
                // Works on params[0] and the view's holder context. The MediaImporter is used here
                // only for its three Path fields, context, store and listener, which receive the
                // finished paths.
                Context context = ((MirrorView) this.target).holder.context;
                MediaImporter importer = new MediaImporter(11);
                Path upPath = new Path();
                Path downPath = new Path();
                Path addPath = new Path();

                // maxRange, 12 dp in pixels, is how far each outline point is pushed outward. Rows
                // at or past height - 4 - maxRange are pushed further down, and rows at or above 2
                // * maxRange are pushed up. Example: at a density of 2, maxRange is 24, so on a
                // 400 pixel tall image rows from 372 down move to y + 24 and rows up to 48 move to
                // y - 24.
                int maxRange = DisplayUtils.dpToPx(context, 12.0F);
                int minY = src.getHeight() - 4 - maxRange;
                int maxTopY = maxRange * 2;
                // Left pass: on every fourth row from the top, the scan moves right in steps of
                // four. It takes the first point where an opaque pixel follows a transparent one,
                // or the first opaque pixel at x 4 or 8 near the left border. A row with no such
                // point adds nothing.
                for (int y = 0; y < src.getHeight(); y += 4) {
                    int x = 4;
                    while (x < src.getWidth()) {
                        int c = src.getPixel(x, y);
                        int last = src.getPixel(x - 4, y);
                        boolean t = Color.alpha(c) == 0;
                        boolean t2 = Color.alpha(last) == 0;
                        if ((t || !t2) && (x >= 12 || t)) {
                            x += 4;
                            continue;
                        }
                        // The padded point sits maxRange to the left of the edge. If that would be
                        // at or left of 0, it is placed at -maxRange, outside the bitmap. addPath
                        // gets the raw edge point with no padding.
                        int maxX = x - maxRange;
                        if (maxX <= 0) {
                            maxX = -maxRange;
                        }
                        int cy;
                        if (y >= minY) {
                            cy = y + maxRange;
                        } else if (y <= maxTopY) {
                            cy = y - maxRange;
                        } else {
                            cy = y;
                        }
                        // The first point found starts both paths, and later rows extend them with
                        // straight segments, so each path follows the edge from top to bottom.
                        if (upPath.isEmpty()) {
                            upPath.moveTo(maxX, cy);
                            addPath.moveTo(x, y);
                        } else {
                            upPath.lineTo(maxX, cy);
                            addPath.lineTo(x, y);
                        }
                        break;
                    }
                }
                // topPath's shape is the padded left outline closed back along the vertical centre
                // line, from the bottom centre to the top centre. This gives the region between
                // the left outline and the centre.
                downPath.addPath(upPath);
                downPath.lineTo(src.getWidth() / 2, src.getHeight());
                downPath.lineTo(src.getWidth() / 2, 0.0F);
                downPath.close();
                ((Path) importer.context).addPath(downPath);
                // Right pass: rows go from the bottom up, scanning leftwards from the right. It
                // takes the first point where the pixel four to the left is opaque and this one is
                // transparent, or where that left pixel is opaque within 12 pixels of the right
                // border. These points continue the same paths, so after closing each path forms
                // one loop: left edge going down, right edge coming back up.
                for (int y = src.getHeight() - 4; y > 4; y -= 4) {
                    for (int x = src.getWidth() - 4; x > 4; x -= 4) {
                        int c = src.getPixel(x - 4, y);
                        int last = src.getPixel(x, y);
                        boolean t = Color.alpha(c) == 0;
                        boolean t2 = Color.alpha(last) == 0;
                        if ((!t && t2) || (x > src.getWidth() - 12 && !t)) {
                            // Right-side padding mirrors the left: the point sits maxRange to the
                            // right of the edge, or at width + maxRange when that would reach past
                            // the bitmap.
                            int maxX = x + maxRange;
                            if (maxX >= src.getWidth()) {
                                maxX = src.getWidth() + maxRange;
                            }
                            int cy;
                            if (y >= minY) {
                                cy = y + maxRange;
                            } else if (y <= maxTopY) {
                                cy = y - maxRange;
                            } else {
                                cy = y;
                            }
                            if (upPath.isEmpty()) {
                                upPath.moveTo(maxX, cy);
                                addPath.moveTo(x, y);
                            } else {
                                upPath.lineTo(maxX, cy);
                                addPath.lineTo(x, y);
                            }
                            break;
                        }
                    }
                }
                // store receives the padded full outline and listener the unpadded one. When flip
                // is set, activePath is the unpadded outline; otherwise it is the padded one.
                upPath.close();
                addPath.close();
                ((Path) importer.store).addPath(upPath);
                ((Path) importer.listener).addPath(addPath);
                MirrorView mirrorView = (MirrorView) this.target;
                if (mirrorView.flip) {
                    mirrorView.activePath = (Path) importer.listener;
                } else {
                    mirrorView.activePath = (Path) importer.store;
                }

                // topPath becomes the centre-closed left region built earlier, and bottomPath the
                // unpadded outline. Each is reset first so that old shapes do not accumulate;
                // applyStatus then applies the mirror and refreshes the view.
                if ((Path) importer.context != null) {
                    mirrorView.topPath.reset();
                    ((MirrorView) this.target).topPath.addPath((Path) importer.context);
                }
                if ((Path) importer.listener != null) {
                    ((MirrorView) this.target).bottomPath.reset();
                    ((MirrorView) this.target).bottomPath.addPath((Path) importer.listener);
                }
                return null;
            }
            case 4: {
                return this.loadItems();
            }
            case 5: {
                return this.loadItems();
            }
            case 6: {
                return null;
            }
            case 7: {
                return null;
            }
            case 8: {
                return this.loadItems();
            }
            case 9: {
                return this.loadItems();
            }
            case 10: {
                // RGB histogram: 256 red, 256 green and 256 blue buckets
                Bitmap sourceBitmap = ((Bitmap[]) params)[0];
                EditorCurvesView energyCurveView = (EditorCurvesView) this.target;
                // busy is cleared again in onPostExecute. The returned array always holds 768
                // counts, all zero when the bitmap is null or recycled.
                energyCurveView.busy = true;
                int[] pixels = new int[768];
                if (sourceBitmap != null) {
                    try {
                        if (!sourceBitmap.isRecycled()) {
                            int width = sourceBitmap.getWidth();
                            int height = sourceBitmap.getHeight();
                            // Reading all pixels at once needs width x height ints: a 4000 x 3000
                            // bitmap needs 12 million ints, about 48 MB. If that allocation throws
                            // OutOfMemoryError, no pixel has been counted yet.
                            int[] p = new int[width * height];
                            sourceBitmap.getPixels(p, 0, width, 0, 0, width, height);
                            for (int i = 0; i < width; i++) {
                                for (int j = 0; j < height; j++) {
                                    int c = p[j * width + i];
                                    // Example: pixel 0xFF804020 adds one to bucket 128 for red,
                                    // 256 + 64 = 320 for green and 512 + 32 = 544 for blue. Alpha
                                    // is ignored.
                                    ++pixels[Color.red(c)];
                                    ++pixels[256 + Color.green(c)];
                                    ++pixels[512 + Color.blue(c)];
                                }
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        // return the buckets counted so far
                    }
                }
                return pixels;
            }
            case 11: {
                // params[0] is the freshly fetched list of entries. Both modes first carry
                // downloadState 1 over from the current items to fetched entries with the same id,
                // then rebuild items from the fetched list.
                List backgroundItems = ((List[]) params)[0];
                PosterShopFragment posterShopFragment = (PosterShopFragment) this.target;
                boolean hotPoster = posterShopFragment.hotPoster;
                ArrayList items = posterShopFragment.items;
                if (hotPoster) {
                    if (items != null && backgroundItems != null) {
                        ArrayList index = new ArrayList();
                        for (PlaylistEntry entry : (ArrayList<PlaylistEntry>) items) {
                            if (entry.downloadState == 1) {
                                index.add(Long.valueOf(entry.id));
                            }
                        }
                        for (PlaylistEntry entry : (List<PlaylistEntry>) backgroundItems) {
                            // Ids are boxed to Long on both sides, so contains compares them by
                            // value.
                            if (index.contains(entry.id)) {
                                entry.downloadState = 1;
                            }
                        }
                        ArrayList featured = new ArrayList();
                        ArrayList regular = new ArrayList();
                        // Hot mode drops posterType 0 entries and collects the hot ones at the
                        // front, each inserted at index 0, then shuffles them. The remaining
                        // entries are appended in their fetched order.
                        for (PlaylistEntry entry : (List<PlaylistEntry>) backgroundItems) {
                            if (entry.posterType == 0) {
                                continue;
                            }
                            if (entry.isHot) {
                                featured.add(0, entry);
                            } else {
                                regular.add(entry);
                            }
                        }
                        items.clear();

                        Collections.shuffle(featured);
                        items.addAll(featured);
                        items.addAll(regular);
                    }
                } else if (items != null && backgroundItems != null) {
                    ArrayList ids = new ArrayList();
                    for (PlaylistEntry entry : (ArrayList<PlaylistEntry>) items) {
                        if (entry.downloadState == 1) {
                            ids.add(Long.valueOf(entry.id));
                        }
                    }

                    // Normal mode keeps every entry: posterType 0 entries first, the rest after,
                    // then the whole list is reversed. Example: A(0), B(1), C(0), D(2) becomes A,
                    // C, B, D and finally D, B, C, A.
                    ArrayList featured = new ArrayList();
                    ArrayList regular = new ArrayList();
                    for (PlaylistEntry entry : (List<PlaylistEntry>) backgroundItems) {
                        if (ids.contains(entry.id)) {
                            entry.downloadState = 1;
                        }
                        if (entry.posterType == 0) {
                            featured.add(entry);
                        } else {
                            regular.add(entry);
                        }
                    }
                    items.clear();
                    items.addAll(featured);
                    items.addAll(regular);
                    Collections.reverse(items);
                }

                // Every selected entry gets a WorkInfoObserver on the work tagged entry.downloadPath. The
                // work manager is fetched once and kept on the fragment.
                for (int j = 0; j < ((PosterShopFragment) this.target).items.size(); j++) {
                    PlaylistEntry entry = (PlaylistEntry) ((PosterShopFragment) this.target).items.get(j);
                    if (entry.downloadState == 1) {
                        PosterShopFragment target = (PosterShopFragment) this.target;
                        // getInstance runs only while the fragment has no stored WorkManager;
                        // later entries and later runs reuse the stored one.
                        if (target.workManager == null) {
                            target.workManager = WorkManager.getInstance(target.getActivity());
                        }
                        WorkManager workManager = target.workManager;
                        if (workManager != null) {
                            // LiveData.observe must be called on the main thread, which is why the
                            // observation is posted to the main looper from this worker thread.
                            new Handler(Looper.getMainLooper()).post(() ->
                                    workManager.getWorkInfosByTagLiveData(entry.downloadPath).observe(target.n0(), new WorkInfoObserver(target, 1)));
                        }
                    }
                    // A downloaded poster whose file is gone is reset to not downloaded, with
                    // progress and downloadState cleared.
                    if (entry.posterType == 2 && !TextUtils.isEmpty(entry.localPath) && !new File(entry.localPath).exists()) {
                        entry.posterType = 1;
                        entry.progress = 0;
                        entry.downloadState = 0;
                        ((PosterShopFragment) this.target).items.set(j, entry);
                        PosterShopFragment target2 = (PosterShopFragment) this.target;
                        // selectPosition is compared with j + 1, so it counts one ahead of the
                        // items index. If the reset entry was the selected one, the selection is
                        // cleared to -1.
                        if (target2.selectPosition == j + 1) {
                            target2.selectPosition = -1;
                        }
                        new Thread(new k_2(29, this, entry)).start();
                    }
                }
                return null;
            }
            case 12: {
                return this.loadItems();
            }
            case 13: {
                // Imports the bundled sticker catalogue into the database once per catalogue version
                Context context = q0_2.b;
                if (context != null) {
                    DownloadDao stickerDao = DownloadDatabaseHolder.getInstance(context).getStickerDao();
                    if (stickerDao != null) {
                        RoomDatabase roomDatabase = stickerDao.database;
                        AssetManager assetManager = context.getAssets();
                        try {
                            InputStream in = assetManager.open("editor_stickers/appsticker.json");
                            String content;
                            // If AssetReader cannot be loaded (NoClassDefFoundError), the stream
                            // is read by hand in 1 KiB chunks. ByteArrayOutputStream.toString then
                            // decodes the bytes with the platform default charset.
                            try {
                                content = AssetReader.readText(in);
                            } catch (NoClassDefFoundError error) {
                                ByteArrayOutputStream out = new ByteArrayOutputStream();
                                byte[] buffer = new byte[1024];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                }
                                content = out.toString();
                            }
                            JSONObject json = JSON.parseObject(content);
                            // A null parse result returns TRUE without storing a version, so the
                            // import is tried again on the next run.
                            if (json == null) {
                                return Boolean.TRUE;
                            }
                            String versionCode = json.getString("versionCode");
                            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                            // The stored code defaults to "0", and equal codes skip the import and
                            // return TRUE. Example: an asset versionCode of "5" with "5" stored
                            // returns at once. With "4" stored, the full import runs and, if
                            // nothing fails, stores "5" at the end.
                            String lastCode = sharedPreferences.getString("appStickerVersionCode", "0");
                            if (lastCode.equals(versionCode)) {
                                return Boolean.TRUE;
                            }
                            JSONArray root = json.getJSONArray("stickerGroup");
                            if (root != null) {
                                List inList = new ArrayList();
                                List upList = new ArrayList();
                                List inList2 = new ArrayList();
                                List upList2 = new ArrayList();
                                List<CacheEntry> toDelete = new ArrayList<>();

                                int i = 0;
                                int n = root.size();
                                while (i < n) {
                                    JSONObject obj = root.getJSONObject(i);
                                    if (obj != null) {
                                        long id = obj.getLong("id");
                                        String name = obj.getString("name");
                                        String versionCode2 = obj.getString("versionCode");
                                        TrashEntry group = stickerDao.getStickerGroup(id);
                                        // Group ids not yet in the database become new rows marked
                                        // downloaded. Existing groups are rewritten only when
                                        // their versionCode differs, and unchanged groups are left
                                        // alone. Their stickers are examined in every case.
                                        if (group == null) {
                                            String thumbPath = "file:///android_asset/editor_stickers/" + obj.getString("thumbPath");
                                            long position = obj.getLong("position");
                                            TrashEntry trashEntry = new TrashEntry(id, "sticker", name);
                                            trashEntry.groupName = name;
                                            trashEntry.enName = name;
                                            trashEntry.thumbPath = thumbPath;
                                            trashEntry.type = 0;
                                            trashEntry.downloaded = true;
                                            trashEntry.versionCode = versionCode2;
                                            trashEntry.position = position;
                                            inList.add(trashEntry);
                                        } else if (!versionCode2.equals(group.versionCode)) {
                                            String thumbPath2 = "file:///android_asset/editor_stickers/" + obj.getString("thumbPath");
                                            long position2 = obj.getLong("position");
                                            group.fileName = name;
                                            group.groupName = name;
                                            group.thumbPath = thumbPath2;
                                            group.type = 0;
                                            group.versionCode = versionCode2;
                                            group.position = position2;
                                            upList.add(group);
                                        }
                                        JSONArray sticker = obj.getJSONArray("sticker");
                                        if (sticker != null) {
                                            int j = 0;
                                            int length = sticker.size();
                                            while (j < length) {
                                                JSONObject ss = sticker.getJSONObject(j);
                                                if (ss != null) {
                                                    long id2 = ss.getLongValue("id");
                                                    String versionCode3 = ss.getString("versionCode");
                                                    CacheEntry entry = stickerDao.getSticker(id2);
                                                    // A sticker flagged isDeleted is queued for deletion
                                                    // only if a row for it exists; unknown deleted ids
                                                    // are ignored.
                                                    if (ss.getBoolean("isDeleted")) {
                                                        if (entry != null) {
                                                            toDelete.add(entry);
                                                        }
                                                    } else {
                                                        long position3 = ss.getLong("position");
                                                        boolean isSvg = ss.getBoolean("isSvg");
                                                        String prefix = "file:///android_asset/editor_stickers/";
                                                        if (isSvg) {
                                                            prefix = "editor_stickers/";
                                                        }
                                                        // New sticker ids go to inList2 and are inserted one
                                                        // by one further down. Known stickers are updated
                                                        // only when their versionCode differs.
                                                        if (entry == null) {
                                                            String name2 = ss.getString("name");
                                                            CacheEntry cacheEntry = new CacheEntry(id2, "sticker", name2);
                                                            cacheEntry.versionCode = versionCode3;
                                                            cacheEntry.groupName = name;
                                                            cacheEntry.thumbPath = prefix + ss.getString("thumbPath");
                                                            cacheEntry.localPath = prefix + ss.getString("highRes");
                                                            cacheEntry.downloaded = true;
                                                            cacheEntry.isSvg = isSvg;
                                                            cacheEntry.type = 0;
                                                            cacheEntry.position = position3;
                                                            ((ArrayList) inList2).add(cacheEntry);
                                                        } else if (!entry.versionCode.equals(versionCode3)) {
                                                            String name3 = ss.getString("name");
                                                            entry.versionCode = versionCode3;
                                                            entry.fileName = name3;
                                                            entry.groupName = name;
                                                            entry.thumbPath = prefix + ss.getString("thumbPath");
                                                            entry.isSvg = isSvg;
                                                            entry.type = 0;
                                                            entry.localPath = prefix + ss.getString("highRes");
                                                            entry.position = position3;
                                                            upList2.add(entry);
                                                        }
                                                    }
                                                }
                                                j++;
                                            }
                                        }
                                    }
                                    i++;
                                }
                                // Groups are inserted and updated before any sticker is written.
                                // Any failure in this block returns FALSE without storing the
                                // version below, so those writes are tried again next run.
                                try {
                                    stickerDao.insertStickerGroups((ArrayList) inList);
                                    stickerDao.insertStickerGroups((ArrayList) upList);
                                    stickerDao.insertStickers(upList2);
                                    roomDatabase.assertNotSuspendingTransaction();
                                    roomDatabase.beginTransaction();
                                    try {
                                        stickerDao.deleteStickers(toDelete);
                                        roomDatabase.setTransactionSuccessful();
                                    } finally {
                                        // endTransaction() is in finally so it runs whether or not the delete
                                        // call throws.
                                        roomDatabase.endTransaction();
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    return Boolean.FALSE;
                                }
                                // Each new sticker is inserted in its own transaction, so one
                                // failing insert does not roll back the others. Its exception is
                                // caught here rather than ending the import.
                                for (CacheEntry entry2 : (ArrayList<CacheEntry>) inList2) {
                                    try {
                                        roomDatabase.assertNotSuspendingTransaction();
                                        roomDatabase.beginTransaction();
                                        try {
                                            stickerDao.stickerInserter.insert(entry2);
                                            roomDatabase.setTransactionSuccessful();
                                        } finally {
                                            roomDatabase.endTransaction();
                                        }
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                        if (stickerDao.getSticker(entry2.id) != null) {
                                            stickerDao.insertSticker(entry2);
                                        }
                                    }
                                }
                            }
                            // Also reached when the catalogue has no stickerGroup array. Storing
                            // the code makes the next run with the same asset return early.
                            sharedPreferences.edit().putString("appStickerVersionCode", versionCode).apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Boolean.FALSE;
                        }
                    }
                }
                // TRUE also covers the cases where there was no context or no DAO.
                return Boolean.TRUE;
            }
            case 14: {
                BgPropEvent bgPropEvent = (BgPropEvent) this.target;
                // Waits at most one second for the event's future. On interruption, failure or
                // timeout, the exception goes to f0_2.k and adData keeps its previous value.
                try {
                    bgPropEvent.adData = (t7_2) bgPropEvent.adFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e) {
                    f0_2.k("", e);
                } catch (TimeoutException e) {
                    f0_2.k("", e);
                }
                // The query parameters are query, pubId and mappver from the params object,
                // followed by every entry of its extra map. Of this URI, only the encoded query
                // reaches the returned string.
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) fe_2.d.i());
                mh.b_2 adParams = bgPropEvent.params;
                builder.appendQueryParameter("query", (String) adParams.d);
                builder.appendQueryParameter("pubId", (String) adParams.b);
                builder.appendQueryParameter("mappver", (String) adParams.f);
                Map extraParams = (Map) adParams.c;
                for (String key : (Set<String>) extraParams.keySet()) {
                    builder.appendQueryParameter(key, (String) extraParams.get(key));
                }
                Uri uri = builder.build();
                t7_2 adData = bgPropEvent.adData;
                // When adData is present, the URI is replaced by the value of t7_2.c. A u7_2
                // thrown there keeps the unchanged URI.
                if (adData != null) {
                    try {
                        Context context = bgPropEvent.context;
                        uri = t7_2.c(uri, adData.b.c(context));
                    } catch (u7_2 e) {
                        f0_2.k("Unable to process ad data", e);
                    }
                }
                // The returned string is the value of wk_2.x over the base URL, "#" and the
                // encoded query; onPostExecute loads it into the event's WebView.
                return wk_2.x(bgPropEvent.getBaseUrl(), "#", uri.getEncodedQuery());
            }
            default:
                return this.loadBitmap((String[]) params);
        }
    }

    /**
     * Main-thread step for type 0 and the default types. Type 0 always hides the loading bar and
     * shows the shape list, and installs the decoded bitmap only when one was returned. Other
     * types hand the bitmap, possibly null, to the BitmapCallback once.
     */
    public final void applyBitmap(Bitmap result) {
        switch (this.type) {
            case 0: {
                super.onPostExecute(result);
                CutoutDialogFragment fragment = (CutoutDialogFragment) this.target;
                fragment.loadingBar.setVisibility(View.GONE);
                fragment.shapeAdapter.setItems(fragment.shapeList);
                if (result != null) {
                    fragment.sourceBitmap = result;
                    // Width over height of the new bitmap, shared by the cutout view and the
                    // background view. Example: 1920 x 1080 gives about 1.78.
                    float radio = result.getWidth() * 1.0f / fragment.sourceBitmap.getHeight();
                    ((CutoutDialogFragment) this.target).cutoutView.setBitmapRadio(radio);
                    CutoutDialogFragment f = (CutoutDialogFragment) this.target;
                    f.cutoutView.setBitmap(f.sourceBitmap);
                    ((CutoutDialogFragment) target).bgView.setBitmapRadio(radio);
                    CutoutDialogFragment dialog = (CutoutDialogFragment) target;
                    dialog.bgView.setBitmap(dialog.sourceBitmap);
                }
                return;
            }
            default: {
                BitmapCallback callback = (BitmapCallback) this.target;
                if (callback != null) {
                    callback.onBitmapLoaded(result);
                    // Clearing target makes any later call do nothing and releases the callback.
                    this.target = null;
                }
                return;
            }
        }
    }

    /**
     * Main-thread step for types 1 and 2. status is the native call's result from processCutout,
     * and only 1 triggers the success handling.
     */
    public final void applyResult(Integer status) {
        switch (this.type) {
            case 1: {
                super.onPostExecute(status);
                BaseCutoutView2 baseCutoutView;
                if (status == 1) {
                    baseCutoutView = (BaseCutoutView2) this.target;
                    // Reset to 0 so that a later run whose native call is skipped or throws does
                    // not report this success again, since processCutout returns the field as it
                    // stands.
                    baseCutoutView.previewResult = 0;
                    baseCutoutView.previewing = true;
                    baseCutoutView.setPreviewBitmap(baseCutoutView.previewBitmap);
                    if (baseCutoutView.callbackEnabled) {
                        CutoutCallback callback = baseCutoutView.callback;
                        if (callback != null) {
                            // Modes 0 and 1 report onCutoutPreview, mode 4 reports onEraseApplied,
                            // and mode 3 reports onCutoutSaved with the value saved in progress.
                            // Other modes call nothing.
                            int operateMode = baseCutoutView.operateMode;
                            if (operateMode == 0) {
                                callback.onCutoutPreview();
                            } else if (operateMode == 4) {
                                callback.onEraseApplied();
                            } else if (operateMode == 1) {
                                callback.onCutoutPreview();
                            } else if (operateMode == 3) {
                                callback.onCutoutSaved(baseCutoutView.progress);
                            }
                        }
                    }
                }
                // onProcessFinished runs for every status, after any success callback.
                baseCutoutView = (BaseCutoutView2) this.target;
                CutoutCallback callback = baseCutoutView.callback;
                if (callback != null) {
                    callback.onProcessFinished(baseCutoutView.callbackEnabled);
                }
                return;
            }
            default: {
                super.onPostExecute(status);
                if (status == 1) {
                    ShapeView shapeView = (ShapeView) this.target;
                    // Same reset as for type 1: cutoutResult goes back to 0, so a later failed run
                    // does not repeat this success.
                    shapeView.cutoutResult = 0;
                    ShapeCallback callback = shapeView.callback;
                    if (callback != null) {
                        String drawBitmap = shapeView.shapeBitmap;
                        shapeView.getShapeItem();
                        // The ShapeView callback must be a CutoutFragment. Each view below must be
                        // bound by now: a null one ends in Intrinsics.throwUninitializedPropertyAccessException followed by throw null.
                        CutoutFragment aroundFragment = (CutoutFragment) callback;
                        // While saving, the cutout view's background is updated from the switch
                        // state, and the saved shape bitmap path goes to the activity through the
                        // helper's host.
                        if (aroundFragment.getSaving() && aroundFragment.getCutoutHelper() != null) {
                            EditorCutoutView view = aroundFragment.cutoutView;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cutoutView");
                                throw null;
                            }
                            View view0 = aroundFragment.cutoutBgSwitch;
                            if (view0 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cutoutBgSwitch");
                                throw null;
                            }
                            view.updateBackground(null, !view0.isSelected());
                            CutoutHelper hostCallback = aroundFragment.getCutoutHelper();
                            PhotoEditorActivity.applyCutout(hostCallback.host, drawBitmap);
                        }
                        aroundFragment = (CutoutFragment) ((ShapeView) this.target).callback;
                        View cutoutBar = aroundFragment.cutoutBar;
                        if (cutoutBar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cutoutBar");
                            throw null;
                        }
                        // Whether or not it was saving, the cutout bar is hidden and confirming is
                        // enabled.
                        cutoutBar.setVisibility(View.GONE);
                        aroundFragment.setCanConfirm(Boolean.TRUE);
                        if (aroundFragment.getActivity() != null && !aroundFragment.requireActivity().isFinishing()) {
                            aroundFragment.requireActivity().isDestroyed();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Main-thread step for types 3, 6, 7 and 11 (the default). status is always null, because
     * their background steps return null.
     */
    public final void applyStatus(String status) {
        switch (this.type) {
            case 3: {
                super.onPostExecute(status);
                MirrorView mirrorView = (MirrorView) this.target;
                // Uses the paths that the background step wrote onto the view, then redraws.
                mirrorView.applyMirror(mirrorView.mirrorFlag);
                ((MirrorView) this.target).refresh();
                return;
            }
            case 6: {
                super.onPostExecute(status);
                PosterCoverFragment posterCoverFragment = (PosterCoverFragment) this.target;
                // built here, on the main thread, where the lists' observers change stickerList and the panel reads posterItems
                buildLayouts();
                // The selection is resolved again when buildLayouts has reset a missing download
                // or when useSelectPath is set, and both flags are cleared.
                if (posterCoverFragment.selectionChanged || posterCoverFragment.useSelectPath) {
                    posterCoverFragment.useSelectPath = false;
                    posterCoverFragment.selectPosition = posterCoverFragment.findPosterIndex(posterCoverFragment.selectPath);
                    posterCoverFragment.selectionChanged = false;
                    posterCoverFragment.notifySelectedPoster(posterCoverFragment.selectPath);
                }
                // No match gives index 0 and sets selection, which forces the selection block
                // below.
                boolean selection = false;
                if (posterCoverFragment.selectPosition == -1) {
                    posterCoverFragment.selectPosition = 0;
                    selection = true;
                }
                PosterCoverAdapter posterCoverAdapter = posterCoverFragment.posterAdapter;
                ArrayList items = posterCoverFragment.posterItems;
                int position = posterCoverFragment.selectPosition;
                // The adapter takes a copy of posterItems, and its selected and previous positions
                // are both set to the same index.
                if (items != null) {
                    posterCoverAdapter.selectedPosition = position;
                    posterCoverAdapter.previousPosition = position;
                    ArrayList adapterItems = posterCoverAdapter.items;
                    adapterItems.clear();
                    adapterItems.addAll(items);
                    posterCoverAdapter.notifyDataSetChanged();
                }
                posterCoverFragment.posterRecycler.scrollToPosition(posterCoverFragment.selectPosition);
                // onPosterSelected runs only when there is at least one item, and position must be
                // valid for posterItems. The panel is shown unless isNewMultiple is set.
                if (selection || posterCoverFragment.layoutInitLoaded) {
                    ArrayList posterItems = posterCoverFragment.posterItems;
                    if (posterItems != null && posterItems.size() > 0) {
                        // cleared once a poster is chosen: a pass before the posters' list came (layouts first) keeps it for the next
                        posterCoverFragment.layoutInitLoaded = false;
                        posterCoverFragment.onPosterSelected(position, posterCoverFragment.posterItems.get(position));
                    }
                    if (!posterCoverFragment.isNewMultiple) {
                        posterCoverFragment.showPanel(200, false);
                    }
                }
                return;
            }
            case 7: {
                super.onPostExecute(status);
                buildLayouts();
                EditorFragment2 splicingFragment = (EditorFragment2) this.target;
                // A pending auto-select or default path is applied once, and both flags are
                // cleared before the index is looked up.
                if (splicingFragment.autoSelecting || splicingFragment.usedDefaultPath) {
                    splicingFragment.usedDefaultPath = false;
                    splicingFragment.autoSelecting = false;
                    splicingFragment.applySelectedPath(splicingFragment.selectPath);
                }
                // An index that is not found becomes 0, and previousPosition is kept non-negative.
                splicingFragment.selectedPosition = splicingFragment.indexOfPath(splicingFragment.selectPath);
                if (splicingFragment.selectedPosition == -1) {
                    splicingFragment.selectedPosition = 0;
                }
                if (splicingFragment.previousPosition < 0) {
                    splicingFragment.previousPosition = 0;
                }
                // When the fragment was opened with arguments and has no path, the previous
                // position is reused. If that position is in range, its entry's local path becomes
                // selectPath.
                if (splicingFragment.hasArguments && TextUtils.isEmpty(splicingFragment.selectPath)) {
                    splicingFragment.selectedPosition = splicingFragment.previousPosition;
                    if (splicingFragment.selectedPosition < splicingFragment.coverItems.size()
                            && splicingFragment.coverItems.get(splicingFragment.selectedPosition) != null) {
                        splicingFragment.selectPath = splicingFragment.coverItems
                                .get(splicingFragment.selectedPosition).settings.localPath;
                    }
                }
                SplicingCoverAdapter splicingCoverAdapter = splicingFragment.splicingAdapter;
                ArrayList coverItems = splicingFragment.coverItems;
                int position = splicingFragment.selectedPosition;
                if (coverItems != null) {
                    splicingCoverAdapter.selectedPosition = position;
                    splicingCoverAdapter.pendingPosition = position;
                    ArrayList adapterItems = splicingCoverAdapter.covers;
                    adapterItems.clear();
                    adapterItems.addAll(coverItems);
                    splicingCoverAdapter.notifyDataSetChanged();
                }
                // Scrolls only when the index is inside coverItems.
                if (splicingFragment.selectedPosition < splicingFragment.coverItems.size()) {
                    splicingFragment.splicingRecycler.smoothScrollToPosition(splicingFragment.selectedPosition);
                }
                int selected = splicingFragment.selectedPosition;
                // A new position, or a pending click, commits the selection. With arguments and a
                // handler, the panel is shown and message 1 is sent after splicingImageSize x 200
                // ms, so three images give 600 ms; otherwise the position is selected directly.
                // hasArguments is cleared afterwards, so the argument path runs only on the first
                // pass.
                if (selected != splicingFragment.previousPosition || splicingFragment.splicingClicked) {
                    splicingFragment.splicingClicked = false;
                    splicingFragment.previousPosition = selected;
                    if (splicingFragment.hasArguments && splicingFragment.uiHandler != null) {
                        int i = splicingFragment.splicingImageSize * 200;
                        splicingFragment.showPanel(200, false);
                        ((EditorFragment2) this.target).uiHandler.sendEmptyMessageDelayed(1, i);
                    } else {
                        splicingFragment.selectPosition(selected, false);
                    }
                }
                ((EditorFragment2) target).hasArguments = false;
                return;
            }
            default: {
                super.onPostExecute(status);
                PosterShopFragment shopFragment = (PosterShopFragment) this.target;
                // Type 11: the rebuilt items go to the adapter, and the list scrolls to the stored
                // position.
                shopFragment.adapter.setItems(shopFragment.items);
                shopFragment.recyclerView.scrollToPosition(shopFragment.position);
                return;
            }
        }
    }

    /**
     * Main-thread step for types 4, 5, 8, 9 and 12 (the default). items is the list that loadItems
     * returned.
     */
    public final void applyList(List items) {
        switch (this.type) {
            case 4: {
                super.onPostExecute(items);
                CenterHideAction action = (CenterHideAction) this.target;
                // The adapter receives a copy of action.items. The selection resets to the first
                // entry, and the list scrolls to the top.
                DualExposureAdapter adapter = action.adapter;
                if (adapter != null) {
                    ArrayList actionItems = action.items;
                    if (actionItems != null) {
                        ArrayList adapterItems = adapter.items;
                        adapterItems.clear();
                        adapterItems.addAll(actionItems);
                    }
                    adapter.notifyDataSetChanged();
                    action.selectedIndex = 0;
                    action.recyclerView.smoothScrollToPosition(0);
                }
                // The loading view hides even without an adapter.
                action.loadingView.setVisibility(View.GONE);
                // When a mask was loaded, it becomes the preview layout's background.
                if (action.maskBitmap != null && action.getActivity() != null) {
                    BitmapDrawable drawable = new BitmapDrawable(action.getActivity().getResources(), action.maskBitmap);
                    action.previewLayout.setBackgroundDrawable(drawable);
                }
                // The host learns the current mode and the state selected during loading.
                EditorHolder editorHost = action.editorHost;
                if (editorHost != null) {
                    editorHost.mode = action.mode;
                    action.editorHost.appliedItem = action.selectedItem;
                }
                return;
            }
            case 5: {
                super.onPostExecute(items);
                EditorListAdapter fontAdapter = ((TextEditorFragment) this.target).fontAdapter;
                if (fontAdapter != null) {
                    fontAdapter.setItems(items);
                }
                return;
            }
            case 8: {
                super.onPostExecute(items);
                TuneFragment fragment = (TuneFragment) this.target;
                ArrayList tuneItems = fragment.tuneList;
                if (tuneItems != null) {
                    fragment.tuneAdapter.setItems(tuneItems);
                    LayoutAdapter tuneAdapter = fragment.tuneAdapter;
                    // selectedIndex, possibly restored from the TUNE record, marks the adapter row
                    // and picks the tune shown, so it must be within the list.
                    int selected = fragment.selectedIndex;
                    tuneAdapter.setSelected(selected);
                    if (items.size() > 0) {
                        // In read-only mode, skipNextApply is set before showTune, so the flag is
                        // already in place when showTune runs.
                        if (fragment.readOnly) {
                            fragment.skipNextApply = true;
                        }
                        int index = fragment.selectedIndex;
                        fragment.showTune(index, (TuneItem) items.get(index));
                    }
                }
                // Outside the default mode, the panel uses the accent background and every control
                // is tinted with modeColor.
                if (fragment.editorMode != EditorMode.DEFAULT) {
                    fragment.tuneContainer.setBackgroundColor(fragment.accentColor);
                    fragment.resetButton.setColorFilter(fragment.modeColor);
                    fragment.grainResetButton.setColorFilter(fragment.modeColor);
                    fragment.tuneTitle.setTextColor(fragment.modeColor);
                    fragment.cancelButton.setColorFilter(fragment.modeColor);
                    fragment.okButton.setColorFilter(fragment.modeColor);
                    fragment.tuneSeekValue.setTextColor(fragment.modeColor);
                    TuneItem adjustState = fragment.currentTune;
                    if (adjustState != null) {
                        EffectId adjustType = adjustState.filterId;
                        // hue and temperature keep their own seek bar colours
                        if (adjustType != EffectId.HUE && EffectId.TEMPERATURE != adjustType) {
                            fragment.tintSeekBar(fragment.tuneSeekBar);
                        }
                    }
                    fragment.tintSeekBar(fragment.grainFilmSeekBar);
                    fragment.grainFilmTitle.setTextColor(fragment.modeColor);
                    fragment.grainFilmValue.setTextColor(fragment.modeColor);
                    fragment.tintSeekBar(fragment.grainRoughnessSeekBar);
                    fragment.grainRoughnessTitle.setTextColor(fragment.modeColor);
                    fragment.grainRoughnessValue.setTextColor(fragment.modeColor);
                }
                return;
            }
            case 9: {
                super.onPostExecute(items);
                LayerPopupWindow popupWindow = (LayerPopupWindow) this.target;
                // UI updates happen only if the window is still showing.
                if (popupWindow.isShowing()) {
                    EditorLayerAdapter layerAdapter = popupWindow.adapter;
                    layerAdapter.items = items;
                    layerAdapter.notifyDataSetChanged();
                    // An empty list greys out the merge row and disables it; any item enables it.
                    if (items.size() == 0) {
                        int color = popupWindow.activity.getResources().getColor(R.color.editor_colorCategoryText);
                        popupWindow.mergeText.setTextColor(color);
                        popupWindow.mergeIcon.setColorFilter(
                                popupWindow.activity.getResources().getColor(R.color.editor_layer_merge_text_color));
                        popupWindow.mergeLayout.setEnabled(false);
                    } else {
                        popupWindow.mergeLayout.setEnabled(true);
                    }
                    // More than five rows fixes the content height to d_2.j(activity, 310) and
                    // records the item count in state. Five or fewer leaves the height as it is.
                    if (items.size() > 5) {
                        popupWindow.state = items.size();
                        View contentView = popupWindow.contentView;
                        int height = com.bumptech.glide.d_2.j(popupWindow.activity, 310.0F);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                        layoutParams.height = height;
                        contentView.setLayoutParams(layoutParams);
                    }
                }
                ((LayerPopupWindow) this.target).loading = false;
                return;
            }
            default: {
                super.onPostExecute(items);
                // A null list leaves the adapter unchanged.
                if (items != null) {
                    ((StickerCustomFragment) this.target).adapter.setItems(items);
                }
                return;
            }
        }
    }

    /**
     * Dispatches on type to the apply helpers, with types 10, 13 and 14 handled inline. Each cast
     * must match what doInBackground returned for that type.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.type) {
            case 0: {
                applyBitmap((Bitmap) result);
                return;
            }
            case 1: {
                applyResult((Integer) result);
                return;
            }
            case 2: {
                applyResult((Integer) result);
                return;
            }
            case 3: {
                applyStatus((String) result);
                return;
            }
            case 4: {
                applyList((List) result);
                return;
            }
            case 5: {
                applyList((List) result);
                return;
            }
            case 6: {
                applyStatus((String) result);
                return;
            }
            case 7: {
                applyStatus((String) result);
                return;
            }
            case 8: {
                applyList((List) result);
                return;
            }
            case 9: {
                applyList((List) result);
                return;
            }
            case 10: {
                int[] a2 = (int[]) result;
                // The counts go to the curves view, and busy, raised in the background step, is
                // cleared.
                super.onPostExecute(a2);
                ((EditorCurvesView) this.target).setHistoryData(a2);
                ((EditorCurvesView) this.target).busy = false;
                return;
            }
            case 11: {
                applyStatus((String) result);
                return;
            }
            case 12: {
                applyList((List) result);
                return;
            }
            case 13: {
                // The config download is enqueued whatever the import returned, and only while a
                // callback is set. RegionConfig.isChinaRegion chooses which pair of addresses is used.
                super.onPostExecute((Boolean) result);
                StickerCallback stickerCallback = (StickerCallback) target;
                if (stickerCallback != null) {
                    String online;
                    String downLoad;
                    if (RegionConfig.isChinaRegion) {
                        online = "https://cdn-cn.example/photolib/STICKER/sticker_groups_cn.json";
                        downLoad = "https://cdn-cn.example/photolib/STICKER/sticker_groups_cn.json";
                    } else {
                        online = "https://cdn-global.example/photolib/STICKER/sticker_groups.json";
                        downLoad = "https://downloads.example/photolib/STICKER/sticker_groups.json";
                    }

                    // The worker receives the context from q0_2.b, the two addresses, the tag
                    // sticker and the parser worker class.
                    DownLoadConfigFileWorker.enqueueDownload(q0_2.b, online,
                            downLoad, "sticker", StickerGroupConfigFileParserWork.class);
                }
                // target is cleared even when it was already null, so the task keeps no reference
                // to the callback.
                target = null;
                return;
            }
            case 14: {
                BgPropEvent bgPropEvent = (BgPropEvent) this.target;
                String str = (String) result;
                WebView webView = bgPropEvent.webView;
                // Nothing is loaded when the event has no WebView or the background step returned
                // null.
                if (webView != null && str != null) {
                    webView.loadUrl(str);
                }
                return;
            }
            default: {
                applyBitmap((Bitmap) result);
            }
        }
    }
}
