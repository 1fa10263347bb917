/*
 * Shows nine aspect ratios in a horizontal RecyclerView bound through EditorListAdapter. It
 * preselects the position passed in the "radioSelectPosition" argument. onCreate looks for the
 * host as an EditorHost and as a RatioListener, and reads the editor mode. onViewCreated uses that
 * mode to colour the background outside DEFAULT mode.
 */
package com.fenvaro.lib.photos.editor.view;

import android.content.Context;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import editor.RatioListener;
import ratio.AspectRatio;

import sweet.selfie.beauty.camera.ar.R;

public class RatioFragment extends androidx.fragment.app.g0_2 {
    public RecyclerView ratioList;
    public RelativeLayout mainLayout;
    /**
     * Public so that each row's view holder can pass clicks to it. It stays null until
     * onViewCreated.
     */
    public EditorListAdapter adapter;

    public RatioListener ratioListener;
    public EditorHost editorListener;

    /**
     * The array order is the adapter order, so the selection argument indexes it. Example: 0 is
     * OneToOne and 8 is SixteenToNine.
     */
    public final AspectRatio[] ratios = new AspectRatio[]{
            AspectRatio.OneToOne,
            AspectRatio.TwoToThree,
            AspectRatio.ThreeToTwo,
            AspectRatio.ThreeToFour,
            AspectRatio.FourToThree,
            AspectRatio.FourToFive,
            AspectRatio.FiveToFour,
            AspectRatio.NineToSixteen,
            AspectRatio.SixteenToNine
    };
    public EditorMode editorMode = EditorMode.DEFAULT;
    /**
     * Used as the background colour, not as a tint. Only WHITE mode replaces it.
     */
    public int tintColor = Color.WHITE;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_ratio, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ratioList = view.findViewById(R.id.editor_ratio_listView);
        mainLayout = view.findViewById(R.id.editor_ratio_main);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ratioList.setLayoutManager(linearLayoutManager);
        adapter = new EditorListAdapter(this, getContext(), ratios);
        ratioList.setAdapter(adapter);

        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives 0. The position is not range-checked here.
            int selectPos = bundle.getInt("radioSelectPosition", 0);
            // The adapter's list type decides how the new selection is announced
            switch (adapter.viewType) {
                // List type 0 rebinds every row, so the row that was selected before is redrawn
                // too. Other types refresh only the new row.
                case 0:
                    adapter.selectedPosition = selectPos;
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    adapter.selectedPosition = selectPos;
                    adapter.notifyItemChanged(selectPos);
                    break;
            }
        }
        if (editorMode != EditorMode.DEFAULT) {
            mainLayout.setBackgroundColor(tintColor);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int minWidth = outMetrics.widthPixels;
        // A fifth of the screen width in pixels. Example: 1080 gives 216.
        int width = minWidth / 5;

        FragmentActivity activity = getActivity();
        if (activity instanceof EditorHost) {
            editorListener = (EditorHost) activity;
        }
        // The two checks are independent, so the host may implement either interface, both, or
        // neither.
        if (activity instanceof RatioListener) {
            ratioListener = (RatioListener) activity;
        }
        if (editorListener != null) {
            editorMode = ((PhotoEditorActivity) editorListener).editorMode;
        }

        if (editorMode == EditorMode.WHITE) {
            getResources().getColor(R.color.editor_white_mode_color);
            tintColor = getResources().getColor(R.color.editor_white);
        }
    }
}
