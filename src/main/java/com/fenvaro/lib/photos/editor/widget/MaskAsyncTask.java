/*
 * Runs cutout work for an EditorCutoutView in the background, in one of two modes fixed at
 * construction. Mode 0 builds the cutout result from the source, AI or lasso bitmap plus the
 * recorded paths, or calls the native AI mask, and returns the view's taskStatus. onPostExecute
 * then notifies the view's CutoutCallback and redraws. Any other mode turns a pending lasso into a
 * new mask bitmap through native calls, and that bitmap replaces the view's lassoBitmap. Both
 * methods read and write the view's fields directly, so the view's state is shared between the
 * background step and the UI-thread step of AsyncTask.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.fenvaro.cutout.model.CutoutData;

import java.util.ArrayList;

import callback.CutoutCallback;
import util.DisplayUtils;
public final class MaskAsyncTask extends AsyncTask {
    public final EditorCutoutView view;
    public final int mode;

    public MaskAsyncTask(EditorCutoutView cutoutView, int mode) {
        this.mode = mode;
        this.view = cutoutView;
    }

    /**
     * Runs on the UI thread with the value doInBackground returned: an Integer status in mode 0,
     * and a Bitmap or null in other modes.
     */
    public final void onPostExecute(Object result) {
        Bitmap bitmap;
        switch (this.mode) {
            case 0:
                super.onPostExecute((Integer) result);
                // Resetting the status to 0 lets the next lasso task run, since the lasso branch
                // works only while taskStatus is 0.
                view.taskStatus = 0;
                if (view.manualMode) {
                    CutoutCallback callback = this.view.cutoutCallback;
                    if (callback != null) {
                        // Action types 0 and 1 both report an applied cutout, 4 reports an
                        // extraction, and 3 passes on the savedResult stored by doInBackground;
                        // any other type sends nothing.
                        if (view.actionType == 0) {
                            callback.onCutoutApplied();
                        } else if (view.actionType == 4) {
                            callback.onCutoutExtracted();
                        } else if (view.actionType == 1) {
                            callback.onCutoutApplied();
                        } else if (view.actionType == 3) {
                            callback.onCutoutSaved(view.savedResult);
                        }
                    }
                }
                this.view.invalidate();
                // onProcessFinished is sent whether or not manual mode was on, with the mode as
                // its argument.
                CutoutCallback callback2 = this.view.cutoutCallback;
                if (callback2 != null) {
                    callback2.onProcessFinished(view.manualMode);
                    return;
                }
                return;
            default:
                bitmap = (Bitmap) result;
                super.onPostExecute(bitmap);
                // Only status 1 is cleared here; any other non-zero status stays and keeps later
                // lasso tasks from running.
                if (view.taskStatus == 1) {
                    view.taskStatus = 0;
                }
                // The old lasso bitmap is recycled before it is replaced; when doInBackground
                // returned null, it is still recycled and lassoBitmap becomes null.
                if (!(view.lassoBitmap == null || view.lassoBitmap.isRecycled())) {
                    view.lassoBitmap.recycle();
                }

                view.lassoBitmap = bitmap;
                view.isProcessing = false;
                view.invalidate();
                return;
        }
    }

    public final Object doInBackground(Object[] params) {

        Bitmap source = null;
        switch (this.mode) {
            case 0:
                Bitmap copy;
                // With no source bitmap, nothing is drawn and the current status is returned
                // unchanged.
                if (view.sourceBitmap != null) {
                    if (view.manualMode) {
                        // The output canvas has the view's output size and starts fully
                        // transparent, so areas that are not drawn stay see-through.
                        Bitmap createBitmap = Bitmap.createBitmap(view.outputWidth, view.outputHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap);
                        canvas.drawColor(Color.TRANSPARENT);
                        canvas.setDrawFilter(view.drawFilter);
                        if (view.useAiBitmap && view.aiBitmap != null) {
                            // Priority is lasso bitmap, then AI bitmap, then source; the AI bitmap
                            // counts only when useAiBitmap is set and it exists.
                            source = view.lassoBitmap != null ? view.lassoBitmap : view.aiBitmap;
                        } else {
                            if (view.lassoBitmap != null) {
                                source = view.lassoBitmap;
                            } else {
                                source = view.sourceBitmap;
                            }
                        }
                        // The paths are drawn onto a mutable copy, so the chosen bitmap itself is
                        // never changed.
                        copy = source.copy(source.getConfig(), true);
                        view.pathCanvas = new Canvas(copy);
                        ArrayList<CutoutData> arrayList = view.cutoutDataList;
                        for (CutoutData next : arrayList) {
                            // Each entry sets the blur and stroke width, but only type 1 entries
                            // are drawn, as strokes; other types change the paint and draw
                            // nothing.
                            view.pathPaint.setMaskFilter(new BlurMaskFilter(next.blurRadius, BlurMaskFilter.Blur.NORMAL));
                            int type = next.type;
                            view.pathPaint.setStrokeWidth(next.strokeWidth);
                            if (type == 1) {
                                view.pathPaint.setStyle(Paint.Style.STROKE);
                                view.pathCanvas.drawPath(next.path, view.pathPaint);
                            }
                        }
                        // The edited copy is drawn through bitmapMatrix, then the overlay is drawn
                        // inside a layer saved by the view and restored to the saved count.
                        canvas.drawBitmap(copy, view.bitmapMatrix, view.bitmapPaint);
                        int saveCount = view.saveCanvasLayer(canvas);
                        if (view.overlayBitmap != null) {
                            canvas.drawBitmap(view.overlayBitmap, view.overlayMatrix, view.overlayPaint);
                        }
                        canvas.restoreToCount(saveCount);
                        if (view.manualMode) {
                            boolean hasPaths = false;
                            if (arrayList != null && arrayList.size() > 0) {
                                hasPaths = true;
                            }
                            // With no paths, the result is the untouched AI or source bitmap.
                            // Action 1 saves the source, action 3 saves the result and keeps the
                            // returned value, and actions 0 and 4 save nothing.
                            if (!hasPaths) {
                                if (view.useAiBitmap && view.aiBitmap != null) {
                                    view.resultBitmap = view.aiBitmap;
                                } else {
                                    view.resultBitmap = view.sourceBitmap;
                                }
                                if (view.actionType != 4) {
                                    if (view.actionType == 1) {
                                        DisplayUtils.saveBitmap(view.appContext, view.sourceBitmap, view.saveConfig);
                                    } else if (view.actionType == 3) {
                                        view.savedResult = DisplayUtils.saveBitmap(view.appContext, view.resultBitmap, view.saveConfig);
                                    }
                                }
                            } else if (view.actionType == 4) {
                                view.resultBitmap = view.extractCutout(createBitmap);
                            } else if (view.actionType == 1) {
                                view.resultBitmap = EditorCutoutView.applyCutout(view, createBitmap);
                                DisplayUtils.saveBitmap(view.appContext, view.resultBitmap, view.saveConfig);
                            } else if (view.actionType == 3) {
                                view.resultBitmap = view.extractCutout(createBitmap);
                                view.savedResult = DisplayUtils.saveBitmap(view.appContext, view.resultBitmap, view.saveConfig);
                            } else if (view.actionType == 0) {
                                view.resultBitmap = EditorCutoutView.applyCutout(view, createBitmap);
                            }
                        }
                        // Only the temporary copy is recycled; createBitmap is passed to the
                        // extract or apply step and is not recycled here.
                        if (copy != null && !copy.isRecycled()) {
                            copy.recycle();
                        }
                    } else {
                        // Outside manual mode, the native AI mask gets a mutable copy of the
                        // source, the AI bitmap and the source size, and its return value becomes
                        // the status.
                        view.taskStatus = view.nativeApplyAiMask(view.sourceBitmap.copy(view.sourceBitmap.getConfig(), true), view.aiBitmap, view.sourceBitmap.getWidth(), view.sourceBitmap.getHeight());
                    }
                }
                return view.taskStatus;
            default:
                String[] args = (String[]) params;
                // The lasso runs only when no status is pending and a lasso is requested; the flag
                // is cleared first, so each request is handled once.
                if (view.taskStatus == 0) {
                    // The new mask's width and height are passed to every native call that writes
                    // into it.
                    Bitmap maskBitmap = view.createMaskBitmap(1);
                    if (view.lassoPending) {
                        view.lassoPending = false;
                        if (view.lassoBitmap != null) {
                            // An existing lasso bitmap is lassoed straight into the new mask.
                            view.taskStatus = view.nativeLasso(view.lassoBitmap, maskBitmap, maskBitmap.getWidth(), maskBitmap.getHeight());
                        } else if (EditorCutoutView.getLassoCount(view) > 1) {
                            view.lassoBitmap = view.createMaskBitmap(2);
                            if (view.useAiBitmap && view.aiBitmap != null) {
                                view.taskStatus = view.nativeLasso(view.aiBitmap, view.lassoBitmap, view.aiBitmap.getWidth(), view.aiBitmap.getHeight());
                            } else {
                                view.taskStatus = view.nativeLasso(view.sourceBitmap, view.lassoBitmap, view.sourceBitmap.getWidth(), view.sourceBitmap.getHeight());
                            }
                            view.taskStatus = view.nativeLasso(view.lassoBitmap, maskBitmap, maskBitmap.getWidth(), maskBitmap.getHeight());
                        } else {
                            // Otherwise a mutable copy of the AI or source image is lassoed into
                            // the mask, then recycled.
                            if (view.useAiBitmap && view.aiBitmap != null) {
                                copy = view.aiBitmap.copy(view.aiBitmap.getConfig(), true);
                            } else {
                                copy = view.sourceBitmap.copy(view.sourceBitmap.getConfig(), true);
                            }
                            view.taskStatus = view.nativeLasso(copy, maskBitmap, copy.getWidth(), copy.getHeight());
                            if (!copy.isRecycled()) {
                                copy.recycle();
                            }
                        }
                        return maskBitmap;
                    }
                }
                // Null is returned when a status is pending or no lasso was requested.
                return null;
        }
    }
}
