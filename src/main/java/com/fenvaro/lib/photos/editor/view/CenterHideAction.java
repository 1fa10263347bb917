/*
 * Declares only shared state and no methods: the mask and source bitmaps, the blend mode names
 * with their transfer modes, the current selection, the list and its adapter, and the Glide
 * request setup that the panel's code fills in and reads.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.view.View;

import androidx.fragment.app.g0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.editor.callbacks.EditorHolder;
import editor.adapter.DualExposureAdapter;
import item.ApplyState;

/** The dual-exposure blend panel: blend modes of a mask over the photo, each with a preview. */
public abstract class CenterHideAction extends g0_2 {
    public final ArrayList items = new ArrayList();
    public String maskPath;
    public com.bumptech.glide.RequestBuilder requestBuilder;
    public RequestOptions requestOptions;
    public Bitmap maskBitmap;
    public Bitmap sourceBitmap;
    /**
     * Both arrays start empty rather than null, so a loop over them before they are filled runs
     * zero times instead of failing.
     */
    public String[] modeNames = new String[0];
    public Xfermode[] xfermodes = new Xfermode[0];
    public ApplyState selectedItem;
    public int selectedIndex;
    public int mode;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public DualExposureAdapter adapter;
    public RecyclerView recyclerView;
    public View loadingView;
    public View previewLayout;
    public EditorHolder editorHost;
}
