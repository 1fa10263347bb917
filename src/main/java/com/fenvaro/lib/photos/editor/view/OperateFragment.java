/*
 * Shows a horizontal strip of eight editing operations and applies the tapped one to the cell
 * selected in the photo editor's border controller. onCreate builds the OperateItem list from the
 * parallel title and icon arrays. onViewCreated binds that list to an EditorLayerAdapter and
 * stores this fragment in the adapter's holderCache. onOperateSelected, the OnOperateListener
 * method, maps a position to replace, swap, flip, rotate or zoom. Each edit changes fields on the
 * selected TransformOverlay or on PhotoEditorActivity, then asks the overlay or controller to
 * redraw.
 */
package com.fenvaro.lib.photos.editor.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import editor.adapter.EditorLayerAdapter;
import editor.adapter.OnOperateListener;
import app.editor.host.EditorHost;
import config.AppConfig;
import app.editor.callbacks.EditorPanelController;
import model.OperateItem;
import app.util.SharedUtils;
import app.mirror.TransformOverlay;
import sweet.selfie.beauty.camera.ar.R;
import app.editor.transform.FlipDirection;
import java.util.ArrayList;

public class OperateFragment extends androidx.fragment.app.g0_2 implements OnOperateListener {

    public EditorHost host;
    public EditorLayerAdapter adapter;
    public RecyclerView recyclerView;
    public final ArrayList<OperateItem> items = new ArrayList<>();
    /**
     * When this is set, onOperateSelected returns at once and no operation runs.
     */
    public boolean operationsLocked = false;
    /**
     * Index i of operateTitles, operateIcons and the list built in onCreate matches the position
     * handled in onOperateSelected: 0 replace, 1 swap, 2 and 3 flips, 4 and 5 rotations, 6 zoom
     * in, 7 zoom out. Both arrays must stay the same length.
     */
    public final int[] operateTitles = new int[]{R.string.editor_operate_replace, R.string.editor_operate_swap, R.string.editor_operate_flip_horizontal, R.string.editor_operate_flip_vertical, R.string.editor_operate_rorate_smooth, R.string.editor_operate_rorate_inverse, R.string.editor_operate_zoom, R.string.editor_operate_zoom_out};
    public final int[] operateIcons = new int[]{R.mipmap.ic_single_replace, R.mipmap.ic_single_swap, R.mipmap.ic_single_flip, R.mipmap.ic_single_up, R.mipmap.ic_single_rotate_2, R.mipmap.ic_single_rotate, R.mipmap.ic_single_zoom_in, R.mipmap.ic_single_zoom_out};

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.editor_fragment_operating, container, false);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.editor_operate_listView);
        // The adapter shares the items list, which is already filled because onCreate runs before
        // onViewCreated.
        adapter = new EditorLayerAdapter(getActivity(), items, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.holderCache = this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // host stays null unless getActivity() returns an EditorHost. In that case onOperateSelected does
        // nothing.
        if (activity instanceof EditorHost) {
            host = (EditorHost) activity;
        }

        for (int i = 0; i < operateTitles.length; i++) {
            OperateItem item = new OperateItem();
            item.titleRes = operateTitles[i];
            item.iconRes = operateIcons[i];
            // Only the zoom entries are zoomable
            if (i == 6 || i == 7) {
                item.zoomable = true;
            } else {
                item.zoomable = false;
            }
            items.add(item);
        }
    }

    @Override
    public final void onOperateSelected(int position) {
        if (operationsLocked) {
            return;
        }
        if (host != null) {
            // When host is set it must be a PhotoEditorActivity for this cast to succeed. A null
            // panelController ends the call without any edit.
            EditorPanelController panelController = ((PhotoEditorActivity) host).panelController;
            if (panelController != null) {
                PhotoEditorActivity activity = panelController.activity;
                // mirrorView is the selected cell, or null when there is no border controller or
                // no selection, and each edit below skips when it is null. Because mirrorView
                // comes from borderController, that controller is non-null wherever mirrorView is
                // used.
                TransformOverlay mirrorView = activity.borderController != null ? activity.borderController.selectedCell : null;
                if (position == 0) {
                    // Replace marks a replacement as pending. If an AppConfig with a helper is
                    // available, it also requests permissions through SharedUtils with request
                    // code 4.
                    activity.replacePending = true;
                    AppConfig config = androidx.work.impl.j0_2.m();
                    if (config != null && config.helper != null) {
                        SharedUtils.requestPermissionsOrRationale(activity, null, 4);
                    }
                } else if (position == 1) {
                    if (mirrorView != null) {
                        // Swap outlines the selected cell in the swap colour and flags the border
                        // controller to redraw.
                        int swapColor = activity.getResources().getColor(R.color.editor_color_bolder_swap);
                        mirrorView.borderColor = swapColor;
                        mirrorView.notifyChanged();
                        if (activity.borderController != null) {
                            activity.borderController.shouldRedraw = true;
                        }
                    }
                } else if (position == 2) {
                    if (mirrorView != null) {
                        // Horizontal flip toggles the horizontal component and keeps the vertical
                        // one: NONE and HORIZONTAL swap, and VERTICAL and BOTH swap.
                        FlipDirection current = mirrorView.mirrorMode;
                        if (current == FlipDirection.VERTICAL) {
                            activity.borderController.setFlipDirection(FlipDirection.BOTH);
                        } else if (current == FlipDirection.HORIZONTAL) {
                            activity.borderController.setFlipDirection(FlipDirection.NONE);
                        } else if (current == FlipDirection.BOTH) {
                            activity.borderController.setFlipDirection(FlipDirection.VERTICAL);
                        } else if (current == FlipDirection.NONE) {
                            activity.borderController.setFlipDirection(FlipDirection.HORIZONTAL);
                        }
                    }
                } else if (position == 3) {
                    if (mirrorView != null) {
                        // Vertical flip toggles the vertical component: NONE and VERTICAL swap,
                        // and HORIZONTAL and BOTH swap.
                        FlipDirection current = mirrorView.mirrorMode;
                        if (current == FlipDirection.HORIZONTAL) {
                            activity.borderController.setFlipDirection(FlipDirection.BOTH);
                        } else if (current == FlipDirection.VERTICAL) {
                            activity.borderController.setFlipDirection(FlipDirection.NONE);
                        } else if (current == FlipDirection.BOTH) {
                            activity.borderController.setFlipDirection(FlipDirection.HORIZONTAL);
                        } else if (current == FlipDirection.NONE) {
                            activity.borderController.setFlipDirection(FlipDirection.VERTICAL);
                        }
                    }
                } else if (position == 4) {
                    if (mirrorView != null) {
                        float currentRotation = mirrorView.degree;
                        // For a float, degree / 5 is non-zero exactly when degree is non-zero. So
                        // any non-zero cell angle replaces the activity's running rotationAngle,
                        // while at zero the stored angle is kept.
                        if (currentRotation / 5 != 0) {
                            activity.rotationAngle = mirrorView.degree;
                        }
                        activity.rotationAngle += 5.0f;
                        mirrorView.scaled = true;
                        // Each tap adds 5 degrees and wraps with %, so 355 becomes 360 % 360 = 0.
                        // scaled is set before the redraw.
                        mirrorView.degree = activity.rotationAngle % 360;
                        mirrorView.notifyChanged();
                    }
                } else if (position == 5) {
                    if (mirrorView != null) {
                        float currentRotation = mirrorView.degree;
                        if (currentRotation / 5 != 0) {
                            activity.rotationAngle = mirrorView.degree;
                        }
                        activity.rotationAngle -= 5.0f;
                        mirrorView.scaled = true;
                        // Java's % keeps the sign, so rotating back from 0 gives -5, not 355.
                        mirrorView.degree = activity.rotationAngle % 360;
                        mirrorView.notifyChanged();
                    }
                } else if (position == 6) {
                    float scale = 0.0f;
                    if (mirrorView != null) {
                        // Each zoom-in tap adds 0.05 to both scales. For example, 2.98 becomes
                        // 3.03, is clamped to 3.0, and then the maximum toast shows.
                        mirrorView.scaleX += 0.05f;
                        mirrorView.scaleY += 0.05f;
                        // If either scale is still below 0.5 after the step, the new values stay,
                        // but fitImage and notifyChanged do not run.
                        if (mirrorView.scaleX >= 0.5f && mirrorView.scaleY >= 0.5f) {
                            if (mirrorView.scaleX >= 3.0f) {
                                mirrorView.scaleX = 3.0f;
                            }
                            if (mirrorView.scaleY >= 3.0f) {
                                mirrorView.scaleY = 3.0f;
                            }
                            mirrorView.fitImage(true);
                            mirrorView.notifyChanged();
                        }
                        scale = mirrorView.scaleX;
                    }
                    // With no selected cell, scale stays 0.0, which falls in the zoom-out minimum
                    // branch of showZoomLimitToast.
                    showZoomLimitToast(scale);
                } else if (position == 7) {
                    float scale = 0.0f;
                    if (mirrorView != null) {
                        // Zoom out mirrors zoom in: subtract 0.05 and clamp at 0.5. For example,
                        // 0.52 becomes 0.47, is set to 0.5, and the minimum toast shows.
                        mirrorView.scaleX -= 0.05f;
                        mirrorView.scaleY -= 0.05f;
                        if (mirrorView.scaleX <= 3.0f && mirrorView.scaleY <= 3.0f) {
                            if (mirrorView.scaleX <= 0.5f) {
                                mirrorView.scaleX = 0.5f;
                            }
                            if (mirrorView.scaleY <= 0.5f) {
                                mirrorView.scaleY = 0.5f;
                            }
                            mirrorView.fitImage(true);
                            mirrorView.notifyChanged();
                        }
                        // Only scaleX is passed on, so the toast follows the horizontal scale even
                        // if scaleY differs.
                        scale = mirrorView.scaleX;
                    }
                    showZoomLimitToast(scale);
                }
            }
        }
    }

    /**
     * Shows the maximum toast when scaleX is 3.0 or more and the minimum toast when it is 0.5 or
     * less; values strictly between show nothing.
     */
    public final void showZoomLimitToast(float scaleX) {
        if (scaleX >= 3.0f) {
            Toast.makeText(this.getActivity(), R.string.editor_operate_zoom_in_max, Toast.LENGTH_SHORT).show();
        } else if (scaleX <= 0.5f) {
            Toast.makeText(this.getActivity(), R.string.editor_operate_zoom_out_min, Toast.LENGTH_SHORT).show();
        }
    }

}
