/*
 * Binds one row of the editor's category strip and turns a tap on it into the matching editor
 * action. CategoryFragment owns the shared state: categoryItems, selectedPosition, newMultiple,
 * the adapter and editorCallback, whose activity field is the PhotoEditorActivity that every
 * action reaches into. onClick reads the row's CategoryItem by adapter position and switches on
 * its index to open a page, fragment, dialog or sub-menu mode. It then updates selectedPosition
 * and refreshes the affected rows, and bind redraws each row from that selection. Both the
 * constructor and bind cast editorHost to PhotoEditorActivity, so the host must be that activity.
 */
package com.fenvaro.lib.photos.editor.view;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.EditorActivityListener;
import app.editor.callbacks.EditorAnimationUpdater;
import app.editor.callbacks.EditorPanelController;
import colorpicker.ColorPickerState;
import app.editor.ui.EditorMode;
import app.editor.mode.EditMode;
import app.util.SharedUtils;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class EditorCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Row icon. It is tinted here in white mode, and bind later re-tints it or hides it according
     * to the selection.
     */
    public final ImageView iconView;
    public final TextView titleView;
    /**
     * Fragment holding the list state this holder reads and writes. Every click and every bind
     * goes through it.
     */
    public final CategoryFragment owner;

    public EditorCategoryViewHolder(CategoryFragment owner, View view) {
        super(view);
        this.owner = owner;
        this.titleView = view.findViewById(R.id.editor_categoryItemText);
        this.iconView = view.findViewById(R.id.editor_categoryItemIcon);
        // The whole row is the click target, not only the icon or the text.
        view.setOnClickListener(this);
        // Tints set here are only the starting colours, because bind sets the title colour and, in
        // white mode, the icon filter again on each bind.
        if (((PhotoEditorActivity) this.owner.editorHost).editorMode == EditorMode.WHITE) {
            this.iconView.setColorFilter(this.owner.getResources().getColor(R.color.editor_white_mode_icon_color));
            this.titleView.setTextColor(this.owner.getResources().getColor(R.color.editor_white_mode_color));
        }
    }

    /**
     * Runs on every tap on the row. If a callback exists, it first sets categoryClicked and hides
     * the guide view, whatever happens next. The action runs only when the call below returns true
     * and the activity is not busy. Otherwise control reaches the end of the method, which clears
     * isBusy on the activity.
     */
    @Override
    public final void onClick(View view) {
        EditorPanelController controller = this.owner.editorCallback;
        if (controller != null) {
            controller.activity.categoryClicked = true;
            this.owner.editorCallback.activity.guideView.setVisibility(View.GONE);
        }
        // The variable is reused after the switch with another meaning: there it holds whether the
        // tapped index is one of 1, 2, 3 or 25.
        boolean isNormalItem = com.bumptech.glide.d_2.G(200);
        if (isNormalItem) {
            EditorPanelController currentController = this.owner.editorCallback;
            // A null controller passes this test, so the check below must also reject a null
            // callback before any action runs.
            if (currentController == null || !currentController.activity.isBusy) {
                // The absolute position is -1 when the holder has no adapter position, such as
                // while its row is being removed.
                int position = getAbsoluteAdapterPosition();
                if (position != -1 && this.owner.editorCallback != null) {
                    // The position indexes straight into categoryItems, so that list must be in
                    // the same order as the rows the adapter shows.
                    CategoryItem item = this.owner.categoryItems.get(position);

                    // Each case either calls a controller method or builds a fragment on the
                    // activity directly. Index values with no case, such as 10 to 15 or 26 to 31,
                    // do nothing here but still go through the selection step below.
                    switch (item.index) {
                        case 1:
                            this.owner.editorCallback.toggleBottomBar();
                            break;
                        case 2:
                            this.owner.editorCallback.toggleRatioPage();
                            break;
                        case 3:
                            this.owner.editorCallback.showBorderPage();
                            break;
                        case 4:
                            PhotoEditorActivity activity = this.owner.editorCallback.activity;
                            if (activity.cutoutHelper != null) {
                                // Permissions are requested only when a cutout helper exists.
                                // Without one this index has no effect.
                                SharedUtils.requestPermissionsOrRationale(activity, null, 1);
                                break;
                            }
                            break;
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 16:
                        case 17:
                            // The single-photo tools open through the activity, by the ids CategoryFragment gives them.
                            this.owner.editorCallback.activity.openTool(item.index);
                            break;
                        case 18: {
                            PhotoEditorActivity editorActivity = this.owner.editorCallback.activity;
                            // The new panel becomes currentFragment before showFragment is called,
                            // so the activity already holds it as the active fragment while it is
                            // being shown.
                            WhiteBalanceFragment whiteBalanceFragment = new WhiteBalanceFragment();
                            editorActivity.currentFragment = whiteBalanceFragment;
                            editorActivity.showFragment(whiteBalanceFragment);
                            break;
                        }
                        case 19: {
                            PhotoEditorActivity editorActivity = this.owner.editorCallback.activity;
                            // Any overlay fragment still attached is removed first, so it does not
                            // remain alongside the background panel.
                            if (editorActivity.overlayFragment != null) {
                                androidx.fragment.app.FragmentManager manager = editorActivity.editorFragmentManager;
                                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                                transaction.remove(editorActivity.overlayFragment);
                                transaction.commit();
                            }
                            editorActivity.hideFragment(editorActivity.mainMenuFragment);
                            // This must be read before the bottom layout is set to GONE at the end
                            // of this case; moved after that, it would always record false.
                            editorActivity.bottomLayoutWasVisible = editorActivity.bottomLayout.getVisibility() == View.VISIBLE;
                            BackgroundFragment backgroundFragment = new BackgroundFragment();
                            // Choices saved in backgroundState are handed back as arguments. With
                            // no saved state the fragment gets no arguments at all, not an empty
                            // bundle.
                            if (editorActivity.backgroundState != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("blurRadius", editorActivity.backgroundState.radius);
                                bundle.putBoolean("isCustomImage", editorActivity.backgroundState.customImage);
                                bundle.putInt("selectPosition", editorActivity.backgroundState.selectedIndex);
                                bundle.putBoolean("isShowColor", editorActivity.backgroundState.showColor);
                                bundle.putInt("pageSelectPosition", editorActivity.backgroundState.pageSelectPosition);
                                bundle.putInt("colorPosition", editorActivity.backgroundState.colorPosition);
                                bundle.putInt("selectColor", editorActivity.backgroundState.color);
                                bundle.putBoolean("isCustomColor", editorActivity.backgroundState.isCustomColor);
                                ColorPickerState pickerState = editorActivity.backgroundState.pickerState;
                                // Picker position and hue are added only when a picker state
                                // exists; otherwise those three keys are absent from the bundle.
                                if (pickerState != null) {
                                    bundle.putFloat("moveX", pickerState.moveX);
                                    bundle.putFloat("moveY", pickerState.moveY);
                                    bundle.putFloat("hue", pickerState.hue);
                                }
                                backgroundFragment.setArguments(bundle);
                            }
                            editorActivity.activeBackgroundFragment = backgroundFragment;
                            editorActivity.currentFragment = backgroundFragment;
                            editorActivity.showFragment(backgroundFragment);
                            editorActivity.bottomLayout.setVisibility(View.GONE);
                            break;
                        }
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                            this.owner.editorCallback.activity.openTool(item.index);
                            break;
                        case 25:
                            this.owner.editorCallback.showLayoutSelectPage();
                            break;
                        case 32: {
                            EditorPanelController freeController = this.owner.editorCallback;
                            FreeBackgroundFragment freeFragment = new FreeBackgroundFragment();
                            PhotoEditorActivity editorActivity = freeController.activity;
                            editorActivity.freeBackgroundFragment = freeFragment;
                            editorActivity.currentFragment = freeFragment;
                            // The bundle is built only from saved freeLayoutState.
                            // layoutSelectPosition and isImmersiveStatusBar come from the activity
                            // but travel only in this bundle, so without a saved state they are
                            // not passed either.
                            if (editorActivity.freeLayoutState != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("freeBgPosition", editorActivity.freeLayoutState.selectedIndex);
                                bundle.putInt("freeColorPosition", editorActivity.freeLayoutState.colorPosition);
                                bundle.putString("freePath", editorActivity.freeLayoutState.path);
                                bundle.putBoolean("isShowColor", editorActivity.freeLayoutState.showColor);
                                bundle.putBoolean("isCustomImage", editorActivity.freeLayoutState.customImage);
                                bundle.putInt("layoutSelectPosition", editorActivity.layoutSelectPosition);
                                bundle.putInt("freeRadius", editorActivity.freeLayoutState.radius);
                                bundle.putBoolean("isCustomColor", editorActivity.freeLayoutState.isCustomColor);
                                bundle.putBoolean("isImmersiveStatusBar", editorActivity.isImmersiveStatusBar);
                                ColorPickerState pickerState = editorActivity.freeLayoutState.pickerState;
                                if (pickerState != null) {
                                    bundle.putFloat("moveX", pickerState.moveX);
                                    bundle.putFloat("moveY", pickerState.moveY);
                                    bundle.putFloat("hue", pickerState.hue);
                                }
                                editorActivity.freeBackgroundFragment.setArguments(bundle);
                            }
                            FreeBackgroundFragment shownFragment = editorActivity.freeBackgroundFragment;
                            editorActivity.activeBackgroundFragment = shownFragment;
                            // Collage scaling is switched off while the free background panel is
                            // open.
                            editorActivity.collageView.setCanScale(false);
                            editorActivity.activeLayoutFragment = shownFragment;
                            // The container is made visible at alpha 0 before the fragment is
                            // added to it.
                            editorActivity.freeFragmentContainer.setAlpha(0.0F);
                            editorActivity.freeFragmentContainer.setVisibility(View.VISIBLE);
                            androidx.fragment.app.FragmentManager manager = editorActivity.editorFragmentManager;
                            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                            // The fragment is added, not replaced, into the free fragment
                            // container, with no tag.
                            transaction.add(R.id.editor_free_fragment_layout, shownFragment, null);
                            transaction.commit();
                            editorActivity.setMenuVisible(false);
                            // The animation runs from 0 to the bottom panel's height in pixels,
                            // and the same number is its duration in milliseconds. For example, a
                            // 480 px panel gives a 480 ms run over 0 to 480. A panel not yet laid
                            // out has height 0, which gives a zero-length animation.
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0F,
                                    editorActivity.bottomPanel.getHeight() * 1.0F);
                            animator.setDuration(editorActivity.bottomPanel.getHeight());
                            animator.addUpdateListener(new EditorAnimationUpdater(editorActivity, 3));
                            animator.start();
                            // Header, toolbar and bottom bar are hidden only after the fragment is
                            // committed and the animation has started.
                            editorActivity.headerLayout.setVisibility(View.GONE);
                            editorActivity.toolbarLayout.setVisibility(View.GONE);
                            editorActivity.bottomLayout.setVisibility(View.GONE);
                            break;
                        }
                        case 33:
                            this.owner.editorCallback.showPosterPanel(true);
                            break;
                        case 34:
                            this.owner.editorCallback.showSplicingPanel(true);
                            break;
                        case 35: {
                            PhotoEditorActivity editorActivity = this.owner.editorCallback.activity;
                            // In cutout mode no dialog opens. A new CutoutFragment is created and
                            // shown only when that mode is off.
                            if (editorActivity.isCutoutMode) {
                                if (editorActivity.cutoutHelper != null) {
                                    if (editorActivity.editorView != null) {
                                        editorActivity.editorView.getCurrentBitmap();
                                    }
                                }
                                break;
                            }
                            CutoutFragment cutoutFragment = new CutoutFragment();
                            editorActivity.cutoutFragment = cutoutFragment;
                            // Without an editor view the dialog opens with no bitmap set and
                            // isCutout left at the fragment's own default.
                            if (editorActivity.editorView != null) {
                                Bitmap bitmap = editorActivity.editorView.getCurrentBitmap();
                                boolean isCutout = editorActivity.editorView.isCutout;
                                cutoutFragment.setBitmap(bitmap);
                                cutoutFragment.isCutout = isCutout;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("SaveType", 3);
                            editorActivity.cutoutFragment.setArguments(bundle);
                            // The dialog is shown on the activity's support fragment manager under
                            // the tag CutoutFragment, not on editorFragmentManager.
                            editorActivity.cutoutFragment.show(editorActivity.getSupportFragmentManager(), "CutoutFragment");
                            CutoutFragment shownCutout = editorActivity.cutoutFragment;
                            EditorActivityListener resultListener = new EditorActivityListener(editorActivity, 6);
                            // The listener is attached after show returns. show only commits a
                            // transaction, so the dialog has not been created yet when this runs.
                            shownCutout.onResultListener = resultListener;
                            break;
                        }
                        case 36:
                        case 37:
                            this.owner.editorCallback.activity.openTool(item.index);
                            break;
                        // Indexes 38, 39 and 40 share one SubMenuPanel and stand for its modes 1,
                        // 2 and 3. Tapping the index whose mode is already current flips
                        // isSubMenuShown. Tapping another index switches the mode and makes sure
                        // the panel is shown.
                        case 38: {
                            PhotoEditorActivity editorActivity = this.owner.editorCallback.activity;
                            SubMenuPanel subMenu = editorActivity.subMenuPanel;
                            if (subMenu != null) {
                                if (subMenu.currentMode == 1) {
                                    editorActivity.isSubMenuShown = !editorActivity.isSubMenuShown;
                                    editorActivity.setSubMenuVisible(editorActivity.isSubMenuShown);
                                    // closing the menu keeps the header and the strip: hiding them left no way to save or go on
                                    if (!editorActivity.isSubMenuShown) {
                                        editorActivity.subMenuActive = false;
                                    } else {
                                        editorActivity.showSubMenuControls();
                                    }
                                } else {
                                    editorActivity.showSubMenuControls();
                                    // Message 10 is posted 200 ms later only when switching into
                                    // this mode. The same-mode toggle path does not post it.
                                    editorActivity.handler.sendEmptyMessageDelayed(10, 200L);
                                    if (!editorActivity.isSubMenuShown) {
                                        editorActivity.isSubMenuShown = true;
                                        // animateShow runs only when the panel was hidden, so
                                        // switching mode while it is open does not replay the show
                                        // animation.
                                        editorActivity.subMenuPanel.animateShow(500, true);
                                    }
                                }
                                // The strip's entry at position 1 receives the final shown flag,
                                // which is false when this tap closed the panel.
                                editorActivity.categoryMenu.setSelectedPosition(1, editorActivity.isSubMenuShown);
                                // selectMode(1) is called on every path through this case,
                                // including the one that just closed the panel.
                                editorActivity.subMenuPanel.selectMode(1);
                            }
                            break;
                        }
                        // Same flow as index 38, using mode 2 and strip position 2.
                        case 39: {
                            PhotoEditorActivity editorActivity = this.owner.editorCallback.activity;
                            SubMenuPanel subMenu = editorActivity.subMenuPanel;
                            if (subMenu != null) {
                                if (subMenu.currentMode == 2) {
                                    editorActivity.isSubMenuShown = !editorActivity.isSubMenuShown;
                                    editorActivity.setSubMenuVisible(editorActivity.isSubMenuShown);
                                    // closing the menu keeps the header and the strip: hiding them left no way to save or go on
                                    if (!editorActivity.isSubMenuShown) {
                                        editorActivity.subMenuActive = false;
                                    } else {
                                        editorActivity.showSubMenuControls();
                                    }
                                } else {
                                    editorActivity.showSubMenuControls();
                                    editorActivity.handler.sendEmptyMessageDelayed(10, 200L);
                                    if (!editorActivity.isSubMenuShown) {
                                        editorActivity.isSubMenuShown = true;
                                        editorActivity.subMenuPanel.animateShow(500, true);
                                    }
                                }
                                editorActivity.categoryMenu.setSelectedPosition(2, editorActivity.isSubMenuShown);
                                editorActivity.subMenuPanel.selectMode(2);
                            }
                            break;
                        }
                        // Same shape as 38 and 39 with mode 3, with three differences. Header and
                        // toolbar are hidden first on every path, including closing. The overlay
                        // is shown instead of the sub-menu controls. No delayed handler message is
                        // posted.
                        case 40: {
                            PhotoEditorActivity editorActivity = this.owner.editorCallback.activity;
                            if (editorActivity.subMenuPanel != null) {
                                editorActivity.headerLayout.setVisibility(View.GONE);
                                editorActivity.toolbarLayout.setVisibility(View.GONE);
                                SubMenuPanel subMenu = editorActivity.subMenuPanel;
                                if (subMenu.currentMode == 3) {
                                    editorActivity.isSubMenuShown = !editorActivity.isSubMenuShown;
                                    editorActivity.setSubMenuVisible(editorActivity.isSubMenuShown);
                                    if (!editorActivity.isSubMenuShown) {
                                        editorActivity.subMenuActive = false;
                                    } else {
                                        editorActivity.showSubMenuOverlay();
                                    }
                                } else {
                                    if (!editorActivity.isSubMenuShown) {
                                        editorActivity.isSubMenuShown = true;
                                        subMenu.animateShow(500, true);
                                    }
                                    editorActivity.showSubMenuOverlay();
                                }
                                editorActivity.categoryMenu.setSelectedPosition(3, editorActivity.isSubMenuShown);
                                editorActivity.subMenuPanel.selectMode(3);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // Keep the highlighted category in sync with the panel that is open
                    int index = item.index;
                    // Indexes 1, 2, 3 and 25 are the only ones that can start a selection when
                    // nothing is selected. Other indexes become highlighted only through the 33,
                    // 34 and 37 rule below, or by replacing an existing selection.
                    if (index == 2 || index == 3 || index == 1 || index == 25) {
                        isNormalItem = true;
                    } else {
                        isNormalItem = false;
                    }
                    if (!isNormalItem || this.owner.selectedPosition != -1) {
                        // Poster, splicing and index 37 set selectedPosition to 0, not to the
                        // tapped position, and refresh only the tapped row.
                        if (item.index == 34 || item.index == 33 || item.index == 37) {
                            this.owner.selectedPosition = 0;
                            if (this.owner.adapter != null) {
                                this.owner.adapter.notifyItemChanged(position);
                            }
                        } else if (this.owner.selectedPosition != -1) {
                            // The previously selected item decides which call is repeated before
                            // the new selection is recorded.
                            CategoryItem sel = this.owner.categoryItems.get(this.owner.selectedPosition);
                            // For a different item, the old item's call is made again:
                            // toggleBottomBar, toggleRatioPage, showBorderPage,
                            // showLayoutSelectPage or openTool(37), or showPosterPanel(false) and
                            // showSplicingPanel(false) for 33 and 34. Tapping the selected item
                            // again skips this.
                            if (item.index != sel.index) {
                                int selectedIndex = sel.index;
                                if (selectedIndex == 2) {
                                    this.owner.editorCallback.toggleRatioPage();
                                } else if (selectedIndex == 3) {
                                    this.owner.editorCallback.showBorderPage();
                                } else if (selectedIndex == 1) {
                                    this.owner.editorCallback.toggleBottomBar();
                                } else if (selectedIndex == 25) {
                                    this.owner.editorCallback.showLayoutSelectPage();
                                } else if (selectedIndex == 33) {
                                    this.owner.editorCallback.showPosterPanel(false);
                                } else if (selectedIndex == 34) {
                                    this.owner.editorCallback.showSplicingPanel(false);
                                } else if (selectedIndex == 37) {
                                    this.owner.editorCallback.activity.openTool(37);
                                }
                            }
                            // With newMultiple set, selectedPosition is left unchanged here.
                            // Otherwise the old row is cleared and redrawn. A different item then
                            // becomes selected, while tapping the same item leaves the selection
                            // at -1. Example: ratio (index 2) is selected at position 1 and border
                            // (index 3) is tapped at position 2. showBorderPage runs,
                            // toggleRatioPage runs again, position 1 refreshes, and
                            // selectedPosition becomes 2 before position 2 refreshes.
                            if (!this.owner.newMultiple) {
                                int oldSel = this.owner.selectedPosition;
                                this.owner.selectedPosition = -1;
                                if (this.owner.adapter != null) {
                                    this.owner.adapter.notifyItemChanged(oldSel);
                                }
                                if (item.index != sel.index) {
                                    this.owner.selectedPosition = position;
                                    if (this.owner.adapter != null) {
                                        this.owner.adapter.notifyItemChanged(position);
                                    }
                                }
                            }
                        }
                    } else {
                        // Nothing was selected and index 1, 2, 3 or 25 was tapped, so the tapped
                        // row becomes the selection.
                        this.owner.selectedPosition = position;
                        if (this.owner.adapter != null) {
                            this.owner.adapter.notifyItemChanged(position);
                        }
                    }
                } else {
                    // No action ran, because the position was -1 or there was no callback. The
                    // adapter is only asked to redraw this position.
                    RecyclerView.Adapter adapter = this.owner.adapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
                // Returning here skips the isBusy reset below, which runs only when the action was
                // gated off.
                return;
            }
        }
        if (this.owner.editorCallback != null)

        {
            // Clearing the flag lets the busy check above pass on a later tap.
            this.owner.editorCallback.activity.isBusy = false;
        }
    }

    /**
     * Draws one row from its item and from the owner's selection state. With newMultiple set, only
     * the selected row shows its icon and its title changes colour. Otherwise every icon is shown
     * and the selected row is marked through the item view's selected state and its colours.
     */
    public static void bind(EditorCategoryViewHolder holder, CategoryItem item) {
        ImageView vwIcon = holder.iconView;
        // width and height are the title's string and the icon's drawable resource ids here (as CategoryFragment
        // makes them), not sizes.
        int iconResId = item.height;
        int titleResId = item.width;
        TextView vwTitle = holder.titleView;
        vwTitle.setText(titleResId);

        // If the icon id fails to load as an image resource, item.size is used as a background
        // resource instead.
        try {
            vwIcon.setImageResource(iconResId);
        } catch (Exception e) {
            vwIcon.setBackgroundResource(item.size);
        }

        // pos is -1 for a holder with no adapter position, and -1 is also the value
        // selectedPosition holds when nothing is selected.
        int pos = holder.getAbsoluteAdapterPosition();
        final CategoryFragment owner = holder.owner;
        if (owner.newMultiple) {
            if (pos == owner.selectedPosition) {
                vwIcon.setVisibility(View.VISIBLE);
                vwTitle.setTextColor(compat.ResourceColors.getColor(owner.getContext(), R.color.editor_colorPrimaryText));
            } else {
                vwIcon.setVisibility(View.INVISIBLE);
                vwTitle.setTextColor(compat.ResourceColors.getColor(owner.getContext(), R.color.editor_colorCategoryText));
            }

            // The icon's selected state follows the fragment-wide selectedWithAnimation flag, so
            // it is the same on every row.
            vwIcon.setSelected(owner.selectedWithAnimation);
        } else {
            holder.itemView.setSelected(owner.selectedPosition == pos);

            // The highlighted look needs both a position match and an index from 1, 2, 3, 25, 33,
            // 34 or 37 to 40. A selected row with any other index is drawn as unselected. In white
            // mode, unselected rows get the same tint on icon and title; in other modes only the
            // title colour is set.
            if (owner.selectedPosition != pos || !(item.index == 1 || item.index == 3 || item.index == 2 || item.index == 25 || item.index == 33 || item.index == 34 || item.index == 37 || item.index == 38 || item.index == 39 || item.index == 40)) {
                if (((PhotoEditorActivity) owner.editorHost).editorMode == EditorMode.WHITE) {
                    vwIcon.setColorFilter(owner.getResources().getColor(R.color.editor_white_mode_color_two));
                    vwTitle.setTextColor(owner.getResources().getColor(R.color.editor_white_mode_color_two));
                } else {
                    vwTitle.setTextColor(owner.getResources().getColor(R.color.editor_colorCategoryText));
                }
            } else {
                // Selected row: the title takes the default text colour, and in white mode the
                // icon is tinted with the theme colour.
                vwTitle.setTextColor(owner.getResources().getColor(R.color.editor_colorDefaultText));
                if (((PhotoEditorActivity) owner.editorHost).editorMode == EditorMode.WHITE) {
                    vwIcon.setColorFilter(owner.getResources().getColor(R.color.editor_theme_color));
                }
            }
        }
    }
}
