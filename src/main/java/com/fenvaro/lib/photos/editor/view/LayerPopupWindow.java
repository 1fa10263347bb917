/*
 * Popup that lists layers in a RecyclerView over a rounded thumbnail of the image and offers a
 * merge action. The constructor does all the setup: it inflates the layout, sizes the window,
 * wires an EditorLayerAdapter over the layers list, attaches an ItemTouchHelper, loads the
 * thumbnail with Glide and starts an EditorTask. Taps on the merge row open a LayerMergeDialog,
 * which reports back to this popup as its LayerActionListener.
 */
package com.fenvaro.lib.photos.editor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import editor.adapter.EditorLayerAdapter;
import editor.adapter.LayerActionListener;
import app.editor.callbacks.EditorItemTouchCallback;
import app.editor.callbacks.AppHost;
import sweet.selfie.beauty.camera.ar.R;
import app.cutout.ui.EditorTask;

public final class LayerPopupWindow extends PopupWindow implements LayerActionListener, View.OnClickListener {

    final public Activity activity;

    public EditorLayerAdapter adapter;

    public final AppHost photoCallback;

    public final View contentView;

    public LinearLayoutCompat mergeLayout;
    public AppCompatImageView background;
    public AppCompatTextView mergeText;
    public AppCompatImageView mergeIcon;
    public RecyclerView recyclerView;
    /**
     * Starts empty and is handed to the adapter in the constructor.
     */
    public final ArrayList layers = new ArrayList<>();

    public int selectedIndex = 0;

    public int mode = 0;

    public int state = 0;

    public boolean loaded = false;
    /**
     * loading is raised just before the EditorTask starts; loaded decides whether the constructor
     * starts it.
     */
    public boolean loading = false;


    public LayerPopupWindow(Activity activity, Uri uri, AppHost callback, Bitmap bitmap) {
        photoCallback = callback;
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_layer, null);
        setContentView(contentView);

        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Fixed width from d_2.j(activity, 140.0F); the height wraps the content.
        setWidth(com.bumptech.glide.d_2.j(activity, 140.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A ColorDrawable built with no arguments is transparent, so only the inflated content
        // shows.
        setBackgroundDrawable(new ColorDrawable());

        mergeLayout = contentView.findViewById(R.ViewIds.editor_layer_merge);


        recyclerView = contentView.findViewById(R.ViewIds.editor_layer_recycler);
        background = contentView.findViewById(R.ViewIds.editor_layer_bg);
        mergeText = contentView.findViewById(R.ViewIds.editor_layer_merge_text);
        mergeIcon = contentView.findViewById(R.ViewIds.editor_layer_merge_icon);
        mergeLayout.setOnClickListener(this);

        int borderWidth = com.bumptech.glide.d_2.j(activity, 5.0F);
        // Center-crops and then rounds the corners with radius d_2.j(activity, 5.0F); both image
        // branches below apply these options.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().transform(
                new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(borderWidth)));

        LinearLayoutManager lm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(lm);


        adapter = new EditorLayerAdapter(activity, layers, 0);
        recyclerView.setAdapter(adapter);
        // The adapter keeps a reference to this popup in holderCache.
        adapter.holderCache = this;
        // Touch gestures on the list are handled by EditorItemTouchCallback, built with this popup
        // and 1.
        androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(new EditorItemTouchCallback(this, 1));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Without a bitmap, the thumbnail comes from uri. With a bitmap, the in-memory bitmap is
        // loaded with disk caching off and the memory cache skipped, so Glide keeps no cached copy
        // of it.
        if(bitmap == null) {
            com.bumptech.glide.Glide.with(activity)
                    .load(uri).centerCrop()
                    .apply(requestOptions)
                    .into(background);
        } else {
            com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(activity)
                    .asDrawable()
                    .load((Object) bitmap);
            com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) builder
                    .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(diskCacheStrategy))
                    .centerCrop())
                    .diskCacheStrategy(diskCacheStrategy))
                    .skipMemoryCache(true))
                    .apply(requestOptions)
                    .into(background);
        }
        // loaded is still false on a new instance, so construction always starts EditorTask kind 9
        // with an empty argument array.
        if (!loaded) {
            loading = true;
            new EditorTask(this, 9).execute(new String[0]);
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the merge row has this listener; the dialog reports through this popup.
        if (view.getId() == R.ViewIds.editor_layer_merge) {
            LayerMergeDialog mergeDialog = new LayerMergeDialog(activity);
            mergeDialog.listener = this;
            mergeDialog.show();
        }
    }
}
