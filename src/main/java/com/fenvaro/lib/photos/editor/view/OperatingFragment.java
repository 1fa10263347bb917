/*
 * Shows the editor's image operations (replace, swap, horizontal and vertical flip, rotate both
 * ways, zoom in and out) as a horizontal list and applies the tapped one to the hosting
 * PhotoEditorActivity. onCreate builds the items from the parallel title and icon arrays and
 * leaves out swap when layoutSize is 1. onViewCreated binds the items to the RecyclerView, with
 * this fragment as the adapter's listener. onOperateSelected maps a list position back to an
 * operation index and changes the activity's transformOverlay, borderController and rotation
 * state.
 */
package com.fenvaro.lib.photos.editor.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.g0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.adapter.EditorLayerAdapter;
import editor.adapter.OnOperateListener;
import app.editor.layer.BorderController;
import config.AppConfig;
import app.editor.host.EditorHost;
import model.OperateItem;
import app.editor.transform.FlipDirection;
import app.mirror.TransformOverlay;
import app.util.SharedUtils;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public class OperatingFragment extends g0_2 implements OnOperateListener {
    public RecyclerView recyclerView;
    public final ArrayList<OperateItem> items = new ArrayList<>(); //操作列表
    public EditorLayerAdapter adapter;
    public EditorHost callback;
    /**
     * operateTitles and operateIcons are parallel: index i in both belongs to operation i, and
     * onOperateSelected reads positions in the same order, from 0 (replace) through 7 (zoom out).
     */
    public final int[] operateTitles = new int[]{R.string.editor_operate_replace, R.string.editor_operate_swap, R.string.editor_operate_flip_horizontal, R.string.editor_operate_flip_vertical, R.string.editor_operate_rorate_smooth, R.string.editor_operate_rorate_inverse, R.string.editor_operate_zoom, R.string.editor_operate_zoom_out};
    public final int[] operateIcons = new int[]{R.mipmap.ic_single_replace, R.mipmap.ic_single_swap, R.mipmap.ic_single_flip, R.mipmap.ic_single_up, R.mipmap.ic_single_rotate_2, R.mipmap.ic_single_rotate, R.mipmap.ic_single_zoom_in, R.mipmap.ic_single_zoom_out};

    /**
     * Only the value 1 changes behaviour; any other value, including a missing argument, is
     * treated as multi-image.
     */
    public int layoutSize = 0; //判断是单图还是多图进入的操作，0为多图，1为单图

    /**
     * 判断单图操作和多图操作是否被锁住
     */
    public boolean isLocked = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.editor_fragment_operating, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.editor_operate_listView);
        // items has already been filled by onCreate, which runs before onViewCreated.
        adapter = new EditorLayerAdapter(getActivity(), items, 1);
        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.holderCache = this;
    }

    /**
     * The limits match the zoom clamps, 3.0 and 0.5; when there is no overlay the caller passes 0,
     * which also shows the minimum toast.
     */
    public final void showZoomLimitToast(float currentZoom) {
        if (currentZoom >= 3.0f) {
            Toast.makeText(getActivity(), R.string.editor_operate_zoom_in_max, Toast.LENGTH_SHORT).show();
        } else if (currentZoom <= 0.5f) {
            Toast.makeText(getActivity(), R.string.editor_operate_zoom_out_min, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onOperateSelected(int position) {
        if (isLocked) {
            return; //是否锁住
        }
        // In single-image mode swap was left out of the list, so from position 1 on each list
        // position is one below its operation index; tapping list position 1, horizontal flip,
        // becomes 2.
        if (layoutSize == 1 && position >= 1) {
            position += 1; //当为一张图操作时，点击交换后位置自加
        }
        EditorHost host = callback;
        if (host == null)
            return;
        // The cast requires the host to be a PhotoEditorActivity; any other EditorHost throws
        // ClassCastException here.
        app.editor.callbacks.EditorHolder helper = ((PhotoEditorActivity) host).editorHolder;
        if (helper == null) return;
        PhotoEditorActivity activity = helper.activity;
        if (position == 0) { //替换
            activity.isReplace = true;

            // Without a config or its helper, only isReplace is set; otherwise the permission
            // request runs with request code 10.
            AppConfig config = androidx.work.impl.j0_2.m();
            if (config != null && config.helper != null) {
                SharedUtils.requestPermissionsOrRationale(activity, null, 10);
            }
        } else if (position == 1) { //交换
            if (activity.transformOverlay != null) {
                // Swap tints the overlay border with the swap colour and redraws it. If a border
                // controller exists, it also sets that controller's coverImage flag.
                int colorRes = activity.getResources().getColor(R.color.editor_color_bolder_swap);
                TransformOverlay overlay = activity.transformOverlay;
                overlay.borderColor = colorRes;
                overlay.notifyChanged();
                BorderController layout = activity.borderController;
                if (layout != null) {
                    layout.coverImage = true;
                }
            }
        } else if (position == 2 && activity.transformOverlay != null) { //水平翻转
            // Toggles only the horizontal component of the overlay's current mirror mode and keeps
            // the vertical one; the new mode is written through borderController, not the overlay.
            FlipDirection mirrorMode = activity.transformOverlay.mirrorMode;
            if (mirrorMode == FlipDirection.VERTICAL) { //水平-关 垂直-开-》水平-开 垂直-开
                activity.borderController.setFlipDirection(FlipDirection.BOTH);
            }else if (mirrorMode == FlipDirection.HORIZONTAL){ //水平-开 垂直-关-》水平-关 垂直-关
                activity.borderController.setFlipDirection(FlipDirection.NONE);
            }else if (mirrorMode == FlipDirection.BOTH){ //水平-开 垂直-开-》水平-关 垂直-开
                activity.borderController.setFlipDirection(FlipDirection.VERTICAL);
            }else if (mirrorMode == FlipDirection.NONE){//水平-关 垂直-关-》水平-开 垂直-关
                activity.borderController.setFlipDirection(FlipDirection.HORIZONTAL);
            }
        } else if (position == 3 && activity.transformOverlay != null) { //垂直翻转
            // Same as horizontal flip, but toggles the vertical component: for example, HORIZONTAL
            // becomes BOTH.
            FlipDirection mirrorMode = activity.transformOverlay.mirrorMode;
            if (mirrorMode == FlipDirection.HORIZONTAL) { //水平-开 垂直-关-》水平-开 垂直-开
                activity.borderController.setFlipDirection(FlipDirection.BOTH);
            }else if (mirrorMode == FlipDirection.VERTICAL){ //水平-关 垂直-开-》水平-关 垂直-关
                activity.borderController.setFlipDirection(FlipDirection.NONE);
            }else if (mirrorMode == FlipDirection.BOTH){ //水平-开 垂直-开-》水平-开 垂直-关
                activity.borderController.setFlipDirection(FlipDirection.HORIZONTAL);
            }else if (mirrorMode == FlipDirection.NONE){//水平-关 垂直-关-》水平-关 垂直-开
                activity.borderController.setFlipDirection(FlipDirection.VERTICAL);
            }
        } else if (position == 4) { //顺时针旋转
            TransformOverlay overlay = activity.transformOverlay;
            if (overlay != null) {
                // degree holds a floating value, so this holds for any nonzero degree and then
                // resynchronises rotateDegree from the overlay; at 0 the old rotateDegree is kept.
                // From 355 the step gives 360, stored as 0; the next step keeps rotateDegree at
                // 360 and gives 365, stored as 5.
                if (overlay.degree / 5 != 0) {
                    activity.rotateDegree = overlay.degree;
                }
                activity.rotateDegree += 5;
                overlay.rotated = true;
                overlay.degree = activity.rotateDegree % 360f;
                overlay.notifyChanged();
            }
        } else if (position == 5) { //逆时针旋转
            TransformOverlay overlay = activity.transformOverlay;
            if (overlay != null) {
                if (overlay.degree / 5 != 0) {
                    activity.rotateDegree = overlay.degree;
                }
                activity.rotateDegree -= 5;
                overlay.rotated = true;
                // Java's % keeps the sign, so turning counter-clockwise from 0 stores -5, -10 and
                // so on down to -355 instead of wrapping to 355.
                overlay.degree = activity.rotateDegree % 360f;
                overlay.notifyChanged();
            }
        } else if (position == 6) { //放大
            float currentZoom = 0.0f;
            TransformOverlay overlay = activity.transformOverlay;
            if (overlay != null) {
                overlay.scaleX += 0.05f;
                overlay.scaleY += 0.05f;
                // The 3.0 clamp, fitImage and the redraw only run while both scales are at least
                // 0.5; for example, 2.98 steps to 3.03 and is clamped to 3.
                if (overlay.scaleX >= 0.5f && overlay.scaleY >= 0.5f) {
                    if (overlay.scaleX >= 3) {
                        overlay.scaleX = 3;
                    }
                    if (overlay.scaleY >= 3) {
                        overlay.scaleY = 3;
                    }
                    overlay.fitImage(true);
                    overlay.notifyChanged();
                }
                // Read after clamping, so reaching 3 shows the maximum toast.
                currentZoom = overlay.scaleX;
            }
            showZoomLimitToast(currentZoom);
        } else if (position == 7) { //缩小
            TransformOverlay overlay = activity.transformOverlay;
            float currentZoom = 0.0f;
            if (overlay != null) {
                overlay.scaleX -= 0.05f;
                overlay.scaleY -= 0.05f;
                // Mirror of zoom in: 0.52 steps to 0.47, is clamped to 0.5 and shows the minimum
                // toast; the clamp only runs while both scales are at most 3.
                if (overlay.scaleX <= 3.0f && overlay.scaleY <= 3.0f) {
                    if (overlay.scaleX <= 0.5f) {
                        overlay.scaleX = 0.5f;
                    }
                    if (overlay.scaleY <= 0.5f) {
                        overlay.scaleY = 0.5f;
                    }
                    overlay.fitImage(true);
                    overlay.notifyChanged();
                }
                currentZoom = overlay.scaleX;
            }
            showZoomLimitToast(currentZoom);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.fragment.app.FragmentActivity host = this.getActivity();
        if (host instanceof EditorHost) {
            this.callback = (EditorHost) host;
        }

        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields 0, the multi-image mode.
            this.layoutSize = args.getInt("layoutSize");
        }

        for (int i = 0; i < operateTitles.length; ++i) {
            OperateItem item = new OperateItem();
            item.titleRes = operateTitles[i];
            item.iconRes = operateIcons[i];
            // Only the two zoom operations, indices 6 and 7, are marked zoomable.
            if (i != 6 && i != 7) {
                item.zoomable = false;
            } else {
                item.zoomable = true;
            }

            // Leaves out swap, index 1, in single-image mode; onOperateSelected shifts positions
            // to match.
            if (this.layoutSize != 1 || i != 1) {
                this.items.add(item);
            }
        }
    }
}
