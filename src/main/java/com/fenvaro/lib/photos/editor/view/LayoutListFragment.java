/*
 * Shows a horizontal list of layout thumbnails for the photo editor. When the fragment has
 * arguments, it highlights and scrolls to the entry named by layoutSelectPosition. onCreate reads
 * the editor mode from the host activity and picks a background colour when that mode is WHITE.
 * onViewCreated builds a Glide-backed adapter over the activity's firstComponentList and wires it
 * to the activity's EditorHolder. It then applies the colour whenever the mode is not DEFAULT.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.adapter.EditorLayoutAdapter;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import image.ImageLoadOptions;

import sweet.selfie.beauty.camera.ar.R;

public class LayoutListFragment extends Fragment {
    public RecyclerView layoutsRecyclerView;
    public EditorLayoutAdapter layoutsAdapter;
    public EditorHost host;
    /**
     * Read from the host in onCreate, and kept at DEFAULT when the activity is not an EditorHost.
     */
    public EditorMode themeMode = EditorMode.DEFAULT;
    /**
     * Stays Color.WHITE unless onCreate sees WHITE mode. It is only applied in onViewCreated, and
     * only for a non-DEFAULT mode.
     */
    public int backgroundColor = Color.WHITE;
    public ConstraintLayout mainLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_layout_page, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        layoutsRecyclerView = view.findViewById(R.id.editor_layoutsRecyclerView);
        mainLayout = view.findViewById(R.id.editor_layout_main);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutsRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets one Glide request builder with the default image options, created for
        // this fragment.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).asDrawable()
                .apply(ImageLoadOptions.defaultOptions());
        layoutsAdapter = new EditorLayoutAdapter(getContext(), requestBuilder, 2);
        FragmentActivity fragmentActivity = getActivity();
        // Only an EditorHost activity is cast to PhotoEditorActivity and asked for its holder and
        // component list. Otherwise the adapter is attached with no items set here. The items are
        // assigned after the adapter is constructed, which is why notifyDataSetChanged follows.
        if (fragmentActivity instanceof EditorHost) {
            app.editor.callbacks.EditorHolder layoutHandler = ((PhotoEditorActivity) fragmentActivity).editorHolder;
            layoutsAdapter.host = layoutHandler;
            layoutsAdapter.items = layoutHandler.activity.firstComponentList;
            layoutsAdapter.notifyDataSetChanged();
        }
        layoutsRecyclerView.setAdapter(layoutsAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent. An argument bundle without it therefore
            // selects and scrolls to the first layout.
            int layoutSelectPosition = bundle.getInt("layoutSelectPosition");
            layoutsAdapter.updateSelection(layoutSelectPosition);
            layoutsRecyclerView.scrollToPosition(layoutSelectPosition);
        }
        if (themeMode != EditorMode.DEFAULT) {
            mainLayout.setBackgroundColor(backgroundColor);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof  EditorHost) {
            host = (EditorHost) activity;
        }
        if (host != null) {
            themeMode = ((PhotoEditorActivity)host).editorMode;
        }
        // Only WHITE changes backgroundColor. Any other non-DEFAULT mode keeps Color.WHITE but
        // still has it applied in onViewCreated.
        if (themeMode == EditorMode.WHITE) {
            getResources().getColor(R.color.editor_white_mode_color);
            backgroundColor = getResources().getColor(R.color.editor_white);
        }
    }
}
