/*
 * A tab in the border-edit panel, where each of three positions switches what the panel shows. A
 * tap selects the tab in the fragment's edit adapter and then branches on position. Position 0
 * shows the border controls. Position 1 shows the content area and, once, creates a background
 * fragment seeded from the collage settings. Position 2 shows the aspect-ratio list and restores
 * its saved choice. Each branch throws a Kotlin uninitialised-property error, naming the field,
 * when one of the fragment's three views is null.
 */
package editor.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.BackgroundFragment;
import com.fenvaro.lib.photos.editor.view.BorderEditFragment;
import kotlin.jvm.internal.Intrinsics;

import app.editor.callbacks.EditorPanelController;
import model.BackgroundTransform;
import app.editor.layer.CollageSettings;
import sweet.selfie.beauty.camera.ar.R;

public final class LayoutCollageHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final AppCompatTextView titleView;
    public final View lineView;
    public final LayoutAdapter adapter;

    public LayoutCollageHolder(LayoutAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        titleView = view.findViewById(R.id.editor_adapter_layout_collage_edit_title);
        lineView = view.findViewById(R.id.editor_adapter_layout_collage_edit_line);
        view.setOnClickListener(this);

        // Every row is forced to the adapter's itemWidth so the tabs have equal widths.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = adapter.itemWidth;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int position = getAbsoluteAdapterPosition();
        if (position == -1) return;
        // A tap on the tab that is already checked does nothing; adapter.spare has to be a
        // BorderEditFragment for the cast below.
        if (position == adapter.checkPosition) return;
        if (adapter.spare != null) {
            BorderEditFragment borderEditFragment = (BorderEditFragment) adapter.spare;
            LayoutAdapter editAdapter = borderEditFragment.editAdapter;
            if (editAdapter != null){
                editAdapter.setSelected(position);
            }
            // Only the position 1 branch commits this transaction, and only when it creates the
            // background fragment for the first time.
            androidx.fragment.app.FragmentManager fragmentManager = borderEditFragment.getParentFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Position 0 makes the border layout visible and hides both the content area and the
            // ratio list.
            if (position == 0) {
                View contentLayout = borderEditFragment.contentLayout;
                if (contentLayout != null) {
                    contentLayout.setVisibility(View.GONE);
                } else {
                    // Intrinsics throws UninitializedPropertyAccessException with the given name,
                    // so the statement after it is not reached.
                    Intrinsics.throwUninitializedPropertyAccessException("editContent");
                    throw null;
                }

                View borderLayout = borderEditFragment.borderLayout;
                if (borderLayout != null) {
                    borderLayout.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("llBorder");
                    throw null;
                }

                View radioView = borderEditFragment.radioRecycler;
                if (radioView != null) {
                    radioView.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("radioRecycler");
                    throw null;
                }
            }else if (position == 1) {
                View contentLayout = borderEditFragment.contentLayout;
                if (contentLayout != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editContent");
                    throw null;
                }
                View borderLayout = borderEditFragment.borderLayout;
                if (borderLayout != null) {
                    borderLayout.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("llBorder");
                    throw null;
                }
                View radioView = borderEditFragment.radioRecycler;
                if (radioView != null) {
                    radioView.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("radioRecycler");
                    throw null;
                }
                // The background fragment is built once per edit fragment, and later taps reuse
                // it, so its arguments reflect the collage settings as they were at its first
                // creation.
                if (borderEditFragment.collageHelper == null) {
                    BackgroundFragment fragment = new BackgroundFragment();
                    borderEditFragment.collageHelper = fragment;
                    EditorPanelController editorHost = borderEditFragment.editorHost;
                    if (editorHost != null) {
                        // The new fragment is also stored on the host activity, which is skipped
                        // when there is no editor host.
                        editorHost.activity.backgroundFragment = fragment;
                    }

                    CollageSettings collageSettings = borderEditFragment.collageSettings;
                    if (collageSettings != null) {
                        // Each collage setting goes under its own key; the move and hue values are
                        // added only when a transform exists, and with null settings the fragment
                        // gets no arguments at all.
                        Bundle bundle = new Bundle();
                        bundle.putInt("blurRadius", collageSettings.blurRadius);
                        bundle.putBoolean("isCustomImage", collageSettings.isCustomImage);
                        bundle.putInt("selectPosition", collageSettings.selectPosition);
                        bundle.putBoolean("isShowColor", collageSettings.isShowColor);
                        bundle.putInt("pageSelectPosition", collageSettings.pageSelectPosition);
                        bundle.putInt("colorPosition", collageSettings.colorPosition);
                        bundle.putInt("selectColor", collageSettings.selectColor);
                        bundle.putBoolean("isCustomColor", collageSettings.isCustomColor);
                        BackgroundTransform transform = collageSettings.transform;
                        if (transform != null) {
                            bundle.putFloat("moveX", transform.moveX);
                            bundle.putFloat("moveY", transform.moveY);
                            bundle.putFloat("hue", transform.hue);
                        }

                        Fragment fragment2 = borderEditFragment.collageHelper;
                        if (fragment2 != null) {
                            fragment2.setArguments(bundle);
                        }
                    }

                    fragment = borderEditFragment.collageHelper;

                    // The fragment replaces whatever is in the collage edit container under a
                    // fixed tag; commit() schedules the change rather than running it at once.
                    fragmentTransaction.replace(R.id.editor_collage_edit_content, fragment, "CategoryBackgroundFragment");
                    fragmentTransaction.commit();
                }
            }else if (position == 2) {
                View contentLayout = borderEditFragment.contentLayout;
                if (contentLayout != null) {
                    contentLayout.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editContent");
                    throw null;
                }
                View borderLayout = borderEditFragment.borderLayout;
                if (borderLayout != null) {
                    borderLayout.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("llBorder");
                    throw null;
                }
                View radioView = borderEditFragment.radioRecycler;
                if (radioView != null) {
                    radioView.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("radioRecycler");
                    throw null;
                }
                CollageSettings collageSettings = borderEditFragment.collageSettings;
                if (collageSettings != null) {
                    AspectRatioAdapter ratioAdapter = borderEditFragment.ratioAdapter;
                    if (ratioAdapter != null) {
                        int ratioPosition = collageSettings.ratioPosition;
                        // The old selection is saved before it is overwritten so both rows can be
                        // rebound; moving from 1 to a saved 3 sets previous 1, selected 3, then
                        // rebinds rows 3 and 1.
                        ratioAdapter.previousPosition = ratioAdapter.selectedPosition;
                        ratioAdapter.selectedPosition = ratioPosition;
                        ratioAdapter.notifyItemChanged(ratioPosition);
                        ratioAdapter.notifyItemChanged(ratioAdapter.previousPosition);
                    }
                    RecyclerView radioRecycler = borderEditFragment.radioRecycler;
                    if (radioRecycler != null) {
                        // The list scrolls to the saved ratio so the restored highlight is on
                        // screen.
                        radioRecycler.smoothScrollToPosition(collageSettings.ratioPosition);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("radioRecycler");
                        throw null;
                    }
                }
            }

        }
    }
}
