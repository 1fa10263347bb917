/*
 * Shows a horizontal strip of seven edit actions: replace, two flips, two rotations, zoom in and
 * zoom out. Each action applies to the image currently selected in the photo editor. onCreate
 * builds one OperateItem per label and icon pair and captures the activity as the editor host.
 * onViewCreated binds those items to a RecyclerView through an adapter and hands this fragment, as
 * the OnOperateListener, to the adapter's holderCache. onOperateSelected maps the tapped position
 * to an action and mutates the activity's selected mirror item directly. It does nothing when no
 * item is selected.
 */
package com.fenvaro.lib.photos.editor.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.adapter.EditorLayerAdapter;
import editor.adapter.OnOperateListener;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import config.AppConfig;
import app.editor.callbacks.EditorHolder;
import app.editor.host.EditorHost;
import app.mirror.ImageMirrorItem;
import app.editor.transform.FlipDirection;
import model.OperateItem;
import app.util.SharedUtils;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public class FreeOperateFragment extends androidx.fragment.app.g0_2 implements OnOperateListener {
    /**
     * Filled in onCreate, before the view exists, so the adapter built in onViewCreated receives
     * the complete list instance.
     */
    public final ArrayList<OperateItem> operateItems = new ArrayList<>();
    public RecyclerView operateRecyclerView;
    public EditorLayerAdapter operateAdapter;
    /**
     * Stays null unless the activity implements EditorHost, and then every tap is ignored.
     * onOperateSelected casts it to PhotoEditorActivity, so the host is expected to be that class.
     */
    public EditorHost host;
    /**
     * Indexed in parallel with operateIcons, and both must keep the same length. The label at
     * index i becomes row i, which is the position handled by the matching branch of
     * onOperateSelected. Reordering either array changes which action a row triggers.
     */
    public final int[] operateLabels = new int[]{
            R.string.editor_operate_replace,
            R.string.editor_operate_flip_horizontal,
            R.string.editor_operate_flip_vertical,
            R.string.editor_operate_rorate_smooth,
            R.string.editor_operate_rorate_inverse,
            R.string.editor_operate_zoom,
            R.string.editor_operate_zoom_out
    };
    public final int[] operateIcons = new int[]{
            R.mipmap.ic_single_replace,
            R.mipmap.ic_single_flip,
            R.mipmap.ic_single_up,
            R.mipmap.ic_single_rotate_2,
            R.mipmap.ic_single_rotate,
            R.mipmap.ic_single_zoom_in,
            R.mipmap.ic_single_zoom_out
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_free_operating, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        operateRecyclerView = view.findViewById(R.id.editor_operate_listView);
        operateAdapter = new EditorLayerAdapter(getActivity(), operateItems, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        operateRecyclerView.setLayoutManager(layoutManager);
        operateRecyclerView.setAdapter(operateAdapter);
        operateAdapter.holderCache = this;
    }

    @Override
    public final void onOperateSelected(int position) {
        if (host != null) {
            EditorHolder editorHolder = ((PhotoEditorActivity) host).editorHolder;
            if (editorHolder != null) {
                PhotoEditorActivity activity = editorHolder.activity;
                // Position 0 (replace) does not touch the image here. It only asks SharedUtils to
                // request permissions or show a rationale with request code 8. This happens only
                // when an item is selected and the config and its helper are both present.
                if (position == 0) {
                    if (activity.selectedItem != null) {
                        AppConfig appConfig = androidx.work.impl.j0_2.m();
                        if (appConfig != null && appConfig.helper != null) {
                            SharedUtils.requestPermissionsOrRationale(activity, null, 8);
                        }
                    }
                } else if (position == 1) {
                    // Horizontal flip toggles the horizontal part of the mirror mode and keeps the
                    // vertical part. NONE becomes HORIZONTAL, HORIZONTAL becomes NONE, VERTICAL
                    // becomes BOTH and BOTH becomes VERTICAL. A null mode matches no branch and
                    // nothing changes.
                    ImageMirrorItem imageMirrorItem = activity.selectedItem;
                    if (imageMirrorItem != null) {
                        FlipDirection flipDirection = imageMirrorItem.mirrorMode;
                        if (flipDirection == FlipDirection.VERTICAL) {
                            activity.selectedItem.applyMirror(FlipDirection.BOTH);
                        } else if (flipDirection == FlipDirection.HORIZONTAL) {
                            activity.selectedItem.applyMirror(FlipDirection.NONE);
                        } else if (flipDirection == FlipDirection.BOTH) {
                            activity.selectedItem.applyMirror(FlipDirection.VERTICAL);
                        } else if (flipDirection == FlipDirection.NONE) {
                            activity.selectedItem.applyMirror(FlipDirection.HORIZONTAL);
                        }
                    }
                } else if (position == 2) {
                    // Vertical flip is the mirror image of the branch above. It toggles the
                    // vertical part: NONE becomes VERTICAL, VERTICAL becomes NONE, HORIZONTAL
                    // becomes BOTH and BOTH becomes HORIZONTAL.
                    ImageMirrorItem imageMirrorItem = activity.selectedItem;
                    if (imageMirrorItem != null) {
                        FlipDirection flipDirection = imageMirrorItem.mirrorMode;
                        if (flipDirection == FlipDirection.HORIZONTAL) {
                            activity.selectedItem.applyMirror(FlipDirection.BOTH);
                        } else if (flipDirection == FlipDirection.VERTICAL) {
                            activity.selectedItem.applyMirror(FlipDirection.NONE);
                        } else if (flipDirection == FlipDirection.BOTH) {
                            activity.selectedItem.applyMirror(FlipDirection.HORIZONTAL);
                        } else if (flipDirection == FlipDirection.NONE) {
                            activity.selectedItem.applyMirror(FlipDirection.VERTICAL);
                        }
                    }
                } else if (position == 3) {
                    // Rotation changes by a fixed 5 per tap and is written straight to the field,
                    // so refresh() is called afterwards to apply it. The value is never wrapped:
                    // 72 taps give 360, and further taps keep growing.
                    if (activity.selectedItem != null) {
                        activity.selectedItem.rotation += 5;
                        activity.selectedItem.refresh();
                    }
                } else if (position == 4) {
                    if (activity.selectedItem != null) {
                        // Rotate-inverse subtracts the same step, so one tap of each returns
                        // rotation to its previous value.
                        activity.selectedItem.rotation -= 5;
                        activity.selectedItem.refresh();
                    }
                } else if (position == 5) {
                    if (activity.selectedItem != null) {
                        // Both base scales are reset to 1 before applyScale, so every tap passes
                        // the same fixed factor of 1.02 on a unit base. It does not build on a
                        // previous base value. refresh() then applies the change.
                        activity.selectedItem.baseScaleX = 1;
                        activity.selectedItem.baseScaleY = 1;
                        activity.selectedItem.applyScale(1.02f, 1.02f, true);
                        activity.selectedItem.refresh();
                        float v = activity.selectedItem.scale;
                    }

                } else if (position == 6) {
                    if (activity.selectedItem != null) {
                        activity.selectedItem.baseScaleX = 1;
                        activity.selectedItem.baseScaleY = 1;
                        // Zoom out mirrors zoom in with a factor of 0.98, which is about 2%
                        // smaller per tap.
                        activity.selectedItem.applyScale(0.98f, 0.98f, true);
                        activity.selectedItem.refresh();
                        float v = activity.selectedItem.scale;
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Resolving the host here, before any view exists, means it is already set when the first
        // tap arrives.
        if (activity instanceof EditorHost) {
            host = (EditorHost) activity;
        }
        for (int i = 0; i < operateLabels.length; i++) {
            OperateItem operateItem = new OperateItem();
            operateItem.titleRes = operateLabels[i];
            operateItem.iconRes = operateIcons[i];
            // Only the two zoom rows, indices 5 and 6, are marked zoomable. Every other action
            // gets false explicitly.
            if (i == 5 || i == 6) {
                operateItem.zoomable = true;
            } else {
                operateItem.zoomable = false;
            }
            operateItems.add(operateItem);
        }
    }
}
