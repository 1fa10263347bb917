/*
 * Shows a horizontal strip of operations for the selected collage cell and applies the one tapped.
 * onCreate reads the layout size and template flag from the arguments and fills operateItems from
 * the two parallel resource arrays. onViewCreated binds that list to a horizontal RecyclerView.
 * onOperateSelected maps a list position back to an array index and edits PhotoEditorActivity
 * state, replacing, swapping, flipping, rotating or zooming activity.selectedCell. The host must
 * be a PhotoEditorActivity, since it is cast to that type.
 */
package com.fenvaro.lib.photos.editor.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import editor.adapter.EditorLayerAdapter;
import editor.adapter.OnOperateListener;
import app.util.SharedUtils;
import config.AppConfig;
import app.editor.layer.EditorBorderView;
import app.editor.host.EditorHost;
import model.OperateItem;
import app.editor.transform.FlipDirection;
import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public class EditorOperateFragment extends androidx.fragment.app.g0_2 implements OnOperateListener {
    public EditorHost host;
    public RecyclerView operateList;
    public EditorLayerAdapter operateAdapter;
    public final ArrayList<OperateItem> operateItems = new ArrayList<>();
    /**
     * Indexed in step with operateIcons, and onOperateSelected branches on these indices: 0
     * replace, 1 swap, 2 and 3 flips, 4 and 5 rotations, 6 zoom in, 7 zoom out. Reordering either
     * array therefore changes behaviour.
     */
    public final int[] operateNames = {
            R.string.editor_operate_replace,
            R.string.editor_operate_swap,
            R.string.editor_operate_flip_horizontal,
            R.string.editor_operate_flip_vertical,
            R.string.editor_operate_rorate_smooth,
            R.string.editor_operate_rorate_inverse,
            R.string.editor_operate_zoom,
            R.string.editor_operate_zoom_out
    };

    public final int[] operateIcons = {
            R.mipmap.ic_single_replace,
            R.mipmap.ic_single_swap,
            R.mipmap.ic_single_flip,
            R.mipmap.ic_single_up,
            R.mipmap.ic_single_rotate_2,
            R.mipmap.ic_single_rotate,
            R.mipmap.ic_single_zoom_in,
            R.mipmap.ic_single_zoom_out
    };


    /**
     * Read from the layoutSize argument and 0 when there are no arguments; a value of 1 drops the
     * swap entry.
     */
    public int layoutSize = 0;
    public boolean useTemplates = false;
    /**
     * While true, onOperateSelected ignores every tap.
     */
    public boolean operating = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_operating, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        operateList = view.findViewById(R.id.editor_operate_listView);
        FragmentActivity context = getActivity();
        // operateItems is filled in onCreate, using the same list instance handed to the adapter here.
        operateAdapter = new EditorLayerAdapter(context, operateItems, 1);
        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        operateList.setLayoutManager(linearLayoutManager);
        operateList.setAdapter(operateAdapter);
        // The fragment implements OnOperateListener and is handed to the adapter through this
        // field.
        operateAdapter.holderCache = this;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity context = getActivity();
        // host stays null if the activity is not an EditorHost, and then taps do nothing.
        if (context instanceof EditorHost) {
            host = (EditorHost) context;
        }
        if (getArguments() != null) {
            layoutSize = getArguments().getInt("layoutSize");
            useTemplates = getArguments().getBoolean("isUseTemplates");
        }

        // Example with layoutSize 1 and no templates: index 1 is skipped and indices above 3 are
        // dropped, leaving replace, horizontal flip and vertical flip. With templates and
        // layoutSize 1 the list has seven items.
        for (int i = 0; i < operateNames.length; i++) {
            if (layoutSize == 1 && i == 1) {
                continue;
            }
            OperateItem operateItem = new OperateItem();
            operateItem.titleRes = operateNames[i];
            operateItem.iconRes = operateIcons[i];
            // Only the two zoom entries are flagged zoomable.
            if (i == 6 || i == 7) {
                operateItem.zoomable = true;
            } else {
                operateItem.zoomable = false;
            }
            // Without templates only the first four operations are offered
            if (!useTemplates) {
                if (i <= 3) {
                    operateItems.add(operateItem);
                }
            } else {
                operateItems.add(operateItem);
            }
        }
    }

    /**
     * Called after a zoom step with the new horizontal scale: 3.0 or more shows the maximum toast,
     * 0.5 or less shows the minimum toast, and anything in between shows nothing.
     */
    public final void showZoomLimitToast(float f) {
        if (f >= 3.0f) {
            Toast.makeText(getActivity(), R.string.editor_operate_zoom_in_max, Toast.LENGTH_SHORT).show();
        } else if (f <= 0.5f) {
            Toast.makeText(getActivity(), R.string.editor_operate_zoom_out_min, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onOperateSelected(int i) {
        if (!operating) {
            // A single-image layout has no swap entry, so shift the position past it
            if (layoutSize == 1 && i >= 1) {
                // Example: with layoutSize 1, position 0 stays replace and position 1 becomes
                // index 2, the horizontal flip.
                i++;
            }
            if (host != null) {
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) host;
                {
                    PhotoEditorActivity activity = photoEditorActivity;
                    if (i == 0) {
                        // Sets the activity's replacing flag, then asks for permissions with
                        // request code 11, but only when a config with a non-null helper is
                        // returned.
                        activity.replacing = true;

                        AppConfig cfg = androidx.work.impl.j0_2.m();
                        if (cfg != null && cfg.helper != null) {
                            SharedUtils.requestPermissionsOrRationale(activity, null, 11);
                        }
                    } else if (i == 1) {
                        // Swap recolours the selected cell's border and puts the border view into
                        // swapping mode; with no selected cell nothing changes.
                        if (activity.selectedCell != null) {
                            int bolderSwapColor = activity.getResources().getColor(R.color.editor_color_bolder_swap);
                            activity.selectedCell.borderColor = bolderSwapColor;
                            activity.selectedCell.notifyChanged();
                            EditorBorderView editorBorderView = activity.borderView;
                            if (editorBorderView != null) {
                                editorBorderView.swapping = true;
                            }
                        }
                    } else if (i == 2 && activity.selectedCell != null) {
                        // Toggles the horizontal part of the flip: VERTICAL becomes BOTH,
                        // HORIZONTAL becomes NONE, BOTH becomes VERTICAL and NONE becomes
                        // HORIZONTAL.
                        if (activity.selectedCell.flipDirection == FlipDirection.VERTICAL) {
                            activity.borderView.applyFlip(FlipDirection.BOTH);
                        } else if (activity.selectedCell.flipDirection == FlipDirection.HORIZONTAL) {
                            activity.borderView.applyFlip(FlipDirection.NONE);
                        } else if (activity.selectedCell.flipDirection == FlipDirection.BOTH) {
                            activity.borderView.applyFlip(FlipDirection.VERTICAL);
                        } else if (activity.selectedCell.flipDirection == FlipDirection.NONE) {
                            activity.borderView.applyFlip(FlipDirection.HORIZONTAL);
                        }
                    } else if (i == 3 && activity.selectedCell != null) {
                        // The same toggle for the vertical part: HORIZONTAL to BOTH, VERTICAL to
                        // NONE, BOTH to HORIZONTAL and NONE to VERTICAL.
                        if (activity.selectedCell.flipDirection == FlipDirection.HORIZONTAL) {
                            activity.borderView.applyFlip(FlipDirection.BOTH);
                        } else if (activity.selectedCell.flipDirection == FlipDirection.VERTICAL) {
                            activity.borderView.applyFlip(FlipDirection.NONE);
                        } else if (activity.selectedCell.flipDirection == FlipDirection.BOTH) {
                            activity.borderView.applyFlip(FlipDirection.HORIZONTAL);
                        } else if (activity.selectedCell.flipDirection == FlipDirection.NONE) {
                            activity.borderView.applyFlip(FlipDirection.VERTICAL);
                        }
                    } else if (i == 4) {
                        if (activity.selectedCell != null) {
                            // Dividing by 5 gives zero only for a zero angle. A cell that already
                            // has an angle continues from it, and a cell at 0 continues from the
                            // activity's running rotateDegree.
                            float rotateDegree = activity.selectedCell.degree / 5.0f;
                            if (rotateDegree != 0.0f) {
                                activity.rotateDegree = activity.selectedCell.degree;
                            }

                            activity.rotateDegree = activity.rotateDegree + 5.0f;
                            activity.selectedCell.transformed = true;
                            // Example: degree 355 gives rotateDegree 360 and stores degree 0. The
                            // next tap sees degree 0, keeps rotateDegree 360, reaches 365 and
                            // stores 5.
                            activity.selectedCell.degree = activity.rotateDegree % 360.0f;
                            activity.selectedCell.notifyChanged();
                        }

                    } else if (i == 5) {
                        if (activity.selectedCell != null) {
                            float rotateDegree = activity.selectedCell.degree / 5.0f;
                            if (rotateDegree != 0.0f) {
                                activity.rotateDegree = activity.selectedCell.degree;
                            }

                            activity.rotateDegree = activity.rotateDegree - 5.0f;
                            activity.selectedCell.transformed = true;
                            // Java's remainder keeps the sign, so rotating left from 0 with
                            // rotateDegree 0 stores -5 rather than 355.
                            activity.selectedCell.degree = activity.rotateDegree % 360.0f;
                            activity.selectedCell.notifyChanged();
                        }
                    } else if (i == 6) {
                        float result = 0.0f;
                        if (activity.selectedCell != null) {
                            // Each tap grows both axes by 0.05, and the cap at 3.0 applies only
                            // when both scales are at least 0.5. Example: 2.98 becomes 3.03, is
                            // capped to 3.0, and the toast reports the maximum.
                            activity.selectedCell.scaleX = activity.selectedCell.scaleX + 0.05f;
                            activity.selectedCell.scaleY = activity.selectedCell.scaleY + 0.05f;
                            if (activity.selectedCell.scaleX >= 0.5f && activity.selectedCell.scaleY >= 0.5f) {
                                if (activity.selectedCell.scaleX >= 3.0f) {
                                    activity.selectedCell.scaleX = 3.0f;
                                }

                                if (activity.selectedCell.scaleY >= 3.0f) {
                                    activity.selectedCell.scaleY = 3.0f;
                                }
                                activity.selectedCell.layoutBitmap(true);
                                activity.selectedCell.notifyChanged();
                            }
                            // The toast check uses only scaleX, even though both axes change.
                            result = activity.selectedCell.scaleX;
                        }
                        showZoomLimitToast(result);


                    } else if (i == 7) {
                        float result = 0.0f;
                        if (activity.selectedCell != null) {
                            // Each tap shrinks both axes by 0.05, floored at 0.5 when both scales
                            // are at most 3.0. Example: 0.52 becomes 0.47, is raised to 0.5, and
                            // the toast reports the minimum.
                            activity.selectedCell.scaleX = activity.selectedCell.scaleX - 0.05f;
                            activity.selectedCell.scaleY = activity.selectedCell.scaleY - 0.05f;
                            if (activity.selectedCell.scaleX <= 3.0f && activity.selectedCell.scaleY <= 3.0f) {
                                if (activity.selectedCell.scaleX <= 0.5f) {
                                    activity.selectedCell.scaleX = 0.5f;
                                }

                                if (activity.selectedCell.scaleY <= 0.5f) {
                                    activity.selectedCell.scaleY = 0.5f;
                                }
                                activity.selectedCell.layoutBitmap(true);
                                activity.selectedCell.notifyChanged();
                            }
                            result = activity.selectedCell.scaleX;
                        }
                        showZoomLimitToast(result);

                    }
                }
            }
        }
    }

}
