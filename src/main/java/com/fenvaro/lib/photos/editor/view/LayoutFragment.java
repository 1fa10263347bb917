/*
 * Shows a horizontal row of layout thumbnails for the photo editor. onCreate reads the host's
 * editor theme and picks the background colour. onViewCreated builds an EditorAdapter around a
 * Glide request that center-crops and rounds each image, points it at the host's layout listener
 * and one of the host's two component lists, then restores the selected position passed in the
 * arguments.
 */
package com.fenvaro.lib.photos.editor.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.adapter.EditorAdapter;
import callbacks.EditorActivityListener;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import sweet.selfie.beauty.camera.ar.R;

public class LayoutFragment extends g0_2 {
    public RecyclerView layoutsRecyclerView;
    public EditorHost editorHost;
    public EditorAdapter layoutAdapter;
    public ConstraintLayout mainLayout;
    public EditorMode theme = EditorMode.DEFAULT;
    /**
     * Painted only when theme is not DEFAULT; the white theme swaps in the editor_white resource,
     * and any other non-default theme keeps Color.WHITE.
     */
    public int backgroundColor = Color.WHITE;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_layout_page, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        layoutsRecyclerView = view.findViewById(R.id.editor_layoutsRecyclerView);
        mainLayout = view.findViewById(R.id.editor_layout_main);
        Context context = getContext();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutsRecyclerView.setLayoutManager(mLayoutManager);
        // Apply modifier to images.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20)));
        // Built once and handed to the adapter, so every thumbnail loads with the same center crop
        // and a 20-pixel corner radius.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).asDrawable().apply(options);
        layoutAdapter = new EditorAdapter(context, requestBuilder);
        FragmentActivity activity = getActivity();
        // The host is cast to PhotoEditorActivity to reach its layoutListener; when the activity
        // is not an EditorHost, the adapter gets no listener or source data from here.
        if (activity instanceof EditorHost) {
            EditorActivityListener listener = ((PhotoEditorActivity) activity).layoutListener;
            layoutAdapter.listener = listener;
            PhotoEditorActivity listenerActivity = listener.activity;
            // Kind 0 uses the primary layout source, every other kind the default one.
            if (listener.type == 0) {
                layoutAdapter.sourceData = listenerActivity.firstComponentList;
            } else {
                layoutAdapter.sourceData = listenerActivity.secondComponentList;
            }
            layoutAdapter.notifyDataSetChanged();
        }
        layoutsRecyclerView.setAdapter(layoutAdapter);
        Bundle bundle = getArguments();
        // getInt returns 0 for a missing key, so a bundle without it selects the first item; both
        // the new row and the adapter's previousSelected row are notified so each redraws, then
        // the list scrolls to the selection.
        if (bundle != null) {
            int layoutSelectPosition = bundle.getInt("layoutSelectPosition");
            layoutAdapter.selectedPosition = layoutSelectPosition;
            layoutAdapter.notifyItemChanged(layoutSelectPosition);
            layoutAdapter.notifyItemChanged(layoutAdapter.previousSelected);

            layoutsRecyclerView.scrollToPosition(layoutSelectPosition);
        }
        // theme was set in onCreate, which the lifecycle runs before onViewCreated.
        if (theme != EditorMode.DEFAULT) {
            mainLayout.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof EditorHost) {
            editorHost = (EditorHost) activity;
        }
        if (editorHost != null) {
            theme = ((PhotoEditorActivity) editorHost).editorMode;
        }
        // Only the white theme changes backgroundColor; every other theme leaves the Color.WHITE
        // default.
        if (theme == EditorMode.WHITE) {
            getResources().getColor(R.color.editor_white_mode_color);
            backgroundColor = getResources().getColor(R.color.editor_white);
        }
    }
}
