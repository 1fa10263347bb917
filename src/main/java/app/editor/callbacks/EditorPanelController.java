/*
 * Drives the photo editor's floating category pages, background layer, shape selection, brush
 * controls and drag preview by reading and writing fields on the activity it holds. The page
 * methods share one toggle pattern: if the activity's field for that page is set, the fragment is
 * removed with an exit-only animation and the field cleared; otherwise a new fragment gets a
 * Bundle of the current selection values and replaces whatever sits in the single float container.
 * The transaction is committed at the end either way. Background methods change the activity's
 * free background layer and pass any BackgroundLoader it returns to applyBackground. Because they
 * touch views, these methods belong on the main thread.
 */
package app.editor.callbacks;

import android.view.View;
import android.graphics.Color;
import model.BackgroundTransform;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;

import app.editor.layer.BorderController;
import app.editor.layer.FreeBackgroundLayer;
import app.mirror.ShapeItem;
import placement.BackgroundLoader;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.brush.BrushListener;
import com.fenvaro.lib.photos.editor.view.BorderSettingsFragment;
import com.fenvaro.lib.photos.editor.view.EditorFragment2;
import com.fenvaro.lib.photos.editor.view.LayoutFragment;
import com.fenvaro.lib.photos.editor.view.LayoutListFragment;
import com.fenvaro.lib.photos.editor.view.LayoutsFragment;
import com.fenvaro.lib.photos.editor.view.OperateFragment;
import com.fenvaro.lib.photos.editor.view.PosterCoverFragment;
import com.fenvaro.lib.photos.editor.view.RatioFragment;
import com.fenvaro.lib.photos.editor.view.EditorFrameFragment;
import com.fenvaro.lib.photos.editor.widget.ShapeView;

import java.util.ArrayList;

import model.FreeBackgroundState;
import sweet.selfie.beauty.camera.ar.R;

/**
 * 编辑器面板 UI 控制器
 */
public final class EditorPanelController {

    /**
     * The activity whose fields hold every piece of state this controller reads or changes; the
     * controller keeps none of its own.
     */
    public final PhotoEditorActivity activity;

    public EditorPanelController(PhotoEditorActivity activity) {
        this.activity = activity;
    }
    public void showBorderPage() {
        PhotoEditorActivity a=activity;
        FragmentManager supportFragmentManager = a.fragmentManager;
        androidx.fragment.app.FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // A non-null borderFragment means the page is showing, so this branch hides it and clears
        // the field.
        if (a.borderFragment != null) {
            beginTransaction.setCustomAnimations(0, R.anim.editor_anim_category_float_exit, 0, 0);
            beginTransaction.remove(a.borderFragment);
            a.borderFragment = null;
        } else {
            // The new fragment becomes both borderFragment and the current categoryFragment.
            a.categoryFragment = a.borderFragment = new BorderSettingsFragment();
            // Arguments are set only when a border controller exists, so without one the fragment
            // starts with no arguments Bundle.
            if (a.borderController != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("outerBorderWidth", a.borderController.outerBorderWidth);
                bundle.putInt("innerBorderWidth", a.borderController.innerBorderWidth);
                bundle.putInt("filletBorderWidth", a.borderController.filletBorderWidth);
                bundle.putBoolean("isRegular", a.borderController.isRegular);
                a.borderFragment.setArguments(bundle);
            }
            beginTransaction.setCustomAnimations(R.anim.editor_anim_category_float_enter, R.anim.editor_anim_category_float_exit, 0, 0);
            // replace drops any other page in the float container; the tag lets the fragment be
            // found later with findFragmentByTag.
            beginTransaction.replace(R.id.editor_categoryFloatFragment, a.borderFragment, "BorderPageFragment");
        }
        beginTransaction.commit();
        // Runs after commit in both branches so the activity is told which category fragment is
        // current.
        PhotoEditorActivity.onCategoryFragmentChanged(a, a.categoryFragment);
    }
    
    /**
     * 选择一个新的预设项进行绘制
     * @param position 预设项位置
     * @param path 预设项路径
     */
    public void applyPresetItem(int position,String path) {
        PhotoEditorActivity a=activity;
        BackgroundLoader drawableSpan = null;
        // Without a background layer nothing changes and nothing is applied.
        if (a.freeBackgroundLayer != null) {
            // Switches the layer from colour mode to preset-image mode, records the preset's path
            // and position, then loads that path.
            a.freeBackgroundLayer.setShowColor(false);
            FreeBackgroundLayer freeBackgroundLayer=a.freeBackgroundLayer;
            freeBackgroundLayer.customImage = false;
            freeBackgroundLayer.path = path;
            freeBackgroundLayer.selectedPosition = position;
            drawableSpan = freeBackgroundLayer.loadPath(path);
        }
        // loadPath may return null, in which case applyBackground is skipped.
        if (drawableSpan != null) {
            a.applyBackground(drawableSpan);
        }
    }
    /**
     * 以当前图片作为背景并设置强度
     * @param value 强度
     */
    public void applyRoundCorner(int value){
        PhotoEditorActivity a=activity;
        if (a.freeBackgroundLayer != null) {
            // The path is read before any change, so it decides between the saved preset and the
            // user's own picture.
            String str = a.freeBackgroundLayer.path;
            a.freeBackgroundLayer.setShowColor(false);
            FreeBackgroundLayer freeBackgroundLayer=a.freeBackgroundLayer;
            // customImage true marks the background as built from a picture, with radius holding
            // the strength value.
            freeBackgroundLayer.customImage = true;
            freeBackgroundLayer.radius = value;
            BackgroundLoader drawableSpan = null;
            // TextUtils.isEmpty covers both null and "", and either one falls back to the first
            // picked image; imageUris must then be non-null and non-empty, or get(0) throws.
            if (TextUtils.isEmpty(str)) {
                drawableSpan = a.freeBackgroundLayer.loadUri(a.imageUris.get(0));
            } else {
                FreeBackgroundLayer freeBackgroundLayer2=a.freeBackgroundLayer;
                drawableSpan = freeBackgroundLayer2.loadPath(freeBackgroundLayer2.path);
            }
            // Unlike applyPresetItem, the loader is passed on without a null check.
            a.applyBackground(drawableSpan);
        }
    }

    /**
     * 选择纯色背景
     * @param color 颜色
     * @param position 颜色位置
     */
    public void applyDrawingStyle(int color, int position) {
        PhotoEditorActivity a=activity;
        if (a.freeBackgroundLayer != null) {
            // Switches the layer to colour mode; no loader is made, the layer only redraws.
            a.freeBackgroundLayer.setShowColor(true);
            FreeBackgroundLayer freeBackgroundLayer=a.freeBackgroundLayer;
            freeBackgroundLayer.customImage = false;
            freeBackgroundLayer.color = color;
            // The color is stored before applyColor so that the call sees the new value. No
            // BackgroundLoader is produced for solid colors.
            freeBackgroundLayer.invalidateLayer();
            FreeBackgroundLayer freeBackgroundLayer2=a.freeBackgroundLayer;
            // A palette colour clears the custom flag and records its palette position; these two
            // fields are set after invalidateLayer.
            freeBackgroundLayer2.isCustomColor = false;
            freeBackgroundLayer2.colorPosition = position;
        }
    }

    /** A custom colour from the colour popup. */
    public void applyCustomColor(BackgroundTransform transform) {
        FreeBackgroundLayer layer = activity.freeBackgroundLayer;
        if (layer != null) {
            layer.setShowColor(true);
            layer.customImage = false;
            // HSVToColor reads hue in degrees 0..360 and saturation and value in 0..1 and returns
            // an opaque ARGB int; for example {0, 1, 1} gives 0xFFFF0000.
            layer.color = Color.HSVToColor(new float[]{transform.hue, transform.saturation, transform.value});
            // Here the custom flag is set before invalidateLayer, and colorPosition is left
            // unchanged.
            layer.isCustomColor = true;
            layer.invalidateLayer();
        }
    }

    /**
     * 排列模式布局选择页面
     */
    public void showLayoutSelectPage() {
        PhotoEditorActivity a=activity;
        FragmentManager supportFragmentManager = a.fragmentManager;
        androidx.fragment.app.FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // Same toggle as the border page: an existing layoutFragment is removed and cleared.
        if (a.layoutFragment != null) {
            beginTransaction.setCustomAnimations(0, R.anim.editor_anim_category_float_exit, 0, 0);
            beginTransaction.remove(a.layoutFragment);
            a.layoutFragment = null;
        } else {
            a.categoryFragment = a.layoutFragment = new LayoutFragment();
            Bundle bundle = new Bundle();
            // The current layoutSelectPosition is handed to the new page under the key
            // "layoutSelectPosition".
            bundle.putInt("layoutSelectPosition", a.layoutSelectPosition);
            a.layoutFragment.setArguments(bundle);
            beginTransaction.setCustomAnimations(R.anim.editor_anim_category_float_enter, R.anim.editor_anim_category_float_exit, 0, 0);
            // A null tag means this fragment cannot be looked up by tag.
            beginTransaction.replace(R.id.editor_categoryFloatFragment, a.layoutFragment, null);
        }
        beginTransaction.commit();
    }

    /**
     * Reapplies a saved FreeBackgroundState to the layer; it returns at once if either the layer
     * or the state is null.
     */
    public void restoreState(FreeBackgroundState value) {
        PhotoEditorActivity a=activity;
        if (a.freeBackgroundLayer == null || value == null) {
            return;
        }
        String str = value.path;
        // All saved fields are copied first, radius and colorPosition included whatever the mode,
        // then one of three branches picks how to redraw.
        a.freeBackgroundLayer.setShowColor(value.showColor);
        FreeBackgroundLayer freeBackgroundLayer=a.freeBackgroundLayer;
        freeBackgroundLayer.customImage = value.customImage;
        freeBackgroundLayer.radius = value.radius;
        freeBackgroundLayer.path = str;
        freeBackgroundLayer.colorPosition = value.colorPosition;
        freeBackgroundLayer.selectedPosition = value.selectedIndex;
        BackgroundLoader drawableSpan = null;
        // A custom image comes before colour: the saved path is loaded if it is non-empty, else
        // the first picked image URI.
        if (a.freeBackgroundLayer.customImage) {
            if (!TextUtils.isEmpty(str)) {
                drawableSpan = a.freeBackgroundLayer.loadPath(str);
            } else {
                drawableSpan = a.freeBackgroundLayer.loadUri(a.imageUris.get(0));
            }
        } else if (value.showColor) {
            int color = value.color;
            FreeBackgroundLayer freeBackgroundLayer2=a.freeBackgroundLayer;
            freeBackgroundLayer2.customImage = false;
            freeBackgroundLayer2.color = color;
            freeBackgroundLayer2.invalidateLayer();
        } else {
            FreeBackgroundLayer freeBackgroundLayer3=a.freeBackgroundLayer;
            freeBackgroundLayer3.selectedPosition = value.selectedIndex;
            drawableSpan = freeBackgroundLayer3.loadPath(str);
        }
        if (drawableSpan != null) {
            a.applyBackground(drawableSpan);
        }
    }

    /**
     * 拼图页面
     */
    public void showCollageLayoutPage() {
        PhotoEditorActivity a=activity;
        FragmentManager supportFragmentManager = a.fragmentManager;
        androidx.fragment.app.FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // Same toggle pattern, here for the collage layout list page.
        if (a.collageLayoutFragment != null) {
            beginTransaction.setCustomAnimations(0, R.anim.editor_anim_category_float_exit, 0, 0);
            beginTransaction.remove(a.collageLayoutFragment);
            a.collageLayoutFragment = null;
        } else {
            a.categoryFragment = a.collageLayoutFragment = new LayoutListFragment();
            Bundle bundle = new Bundle();
            // Shares the "layoutSelectPosition" key and value with the layout select page.
            bundle.putInt("layoutSelectPosition", a.layoutSelectPosition);
            a.collageLayoutFragment.setArguments(bundle);
            beginTransaction.setCustomAnimations(R.anim.editor_anim_category_float_enter, R.anim.editor_anim_category_float_exit, 0, 0);
            beginTransaction.replace(R.id.editor_categoryFloatFragment, a.collageLayoutFragment, "CollageLayoutPageFragment");
        }
        beginTransaction.commit();
        // As with the border page, the activity is told of the current category fragment after the
        // commit.
        PhotoEditorActivity.onCategoryFragmentChanged(a, a.categoryFragment);
    }

    /**
     * 切换底部栏的显示
     */
    public void toggleBottomBar() {
        PhotoEditorActivity a=activity;
        // The lock is cleared on every call, including both early returns below.
        a.bottomBarLocked = false;
        // Without a layouts page (or with one the header's back removed), the layouts page is opened only when both the
        // fragment manager and the main category fragment exist. Otherwise the call does nothing.
        if (a.layoutsFragment == null || !a.layoutsFragment.isAdded()) {
            if (a.fragmentManager != null && a.mainCategoryFragment != null) {
                PhotoEditorActivity.openLayoutsPage(a);
                return;
            }
            return;
        }
        // While the layouts page is attached, the guide and hint views are hidden on every toggle.
        a.guideView.setVisibility(View.GONE);
        a.hintView.setVisibility(View.GONE);
        // In mode 0 the panel flips: hiding takes 200 ms and also hides the shape action view,
        // showing takes 500 ms and shows the bottom bar.
        if (a.layoutsFragment.currentLayoutMode == 0) {
            a.bottomPanelShown = !a.bottomPanelShown;
            if (!a.bottomPanelShown) {
                a.bottomBarLocked = false;
                a.shapeActionView.setVisibility(View.GONE);
                a.layoutsFragment.animateLayoutsMain(200, false);
            } else {
                a.showBottomBar();
                a.layoutsFragment.animateLayoutsMain(500, true);
            }
        } else {
            // In any other mode the bar is always shown and the page is switched back to mode 0;
            // the 500 ms open animation runs only if the panel was hidden.
            a.showBottomBar();
            if (!a.bottomPanelShown) {
                a.bottomPanelShown = true;
                a.layoutsFragment.animateLayoutsMain(500, true);
            }
            LayoutsFragment layoutsFragment = a.layoutsFragment;
            if (layoutsFragment != null) {
                layoutsFragment.showLayoutMode(0);
            }
        }
        // The main category selection mirrors the panel: position 0 when shown, -1 when hidden;
        // mainCategoryFragment must be non-null here.
        a.mainCategoryFragment.setSelectedPosition(a.bottomPanelShown ? 0 : -1, false);
    }

    public void showPosterPanel(boolean show) {
        PhotoEditorActivity a=activity;
        // While processing, the request is deferred: message 5 is removed and re-posted 500 ms
        // later, so repeated calls leave a single pending message. The show argument is not
        // carried with the message.
        if (a.isProcessing && a.handler != null) {
            a.handler.removeMessages(5);
            a.handler.sendEmptyMessageDelayed(5, 500L);
        } else {
            FragmentManager supportFragmentManager = a.fragmentManager;
            androidx.fragment.app.FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            if (a.posterFragment != null) {
                // For an existing poster page, show collapses its panel if it is not already
                // collapsed and marks the float panel shown; hide marks it not shown and calls
                // showPanel with 200 ms.
                if (show) {
                    if (!a.posterFragment.isPanelCollapsed()) {
                        a.posterFragment.togglePanel(200);
                    }
                    a.setFloatPanelShown(true);
                } else {
                    a.setFloatPanelShown(false);
                    a.posterFragment.showPanel(200, true);
                }
            } else {
                // First opening: the float panel is marked shown and the root background set to 0,
                // fully transparent.
                a.setFloatPanelShown(true);
                a.categoryFragment = a.posterFragment = new PosterCoverFragment();
                a.rootView.setBackgroundColor(0);
                Bundle bundle = new Bundle();
                bundle.putString("key_select_path", a.selectPath);
                bundle.putInt("layoutSelectPosition", a.layoutSelectPosition);
                ArrayList<Uri> arrayList = a.imageUris;
                // posterImageSize is left out of the Bundle when imageUris is null.
                if(arrayList!=null){
                    bundle.putInt("posterImageSize", arrayList.size());
                }
                bundle.putBoolean("key_is_domestic", a.isDomestic);
                bundle.putBoolean("layoutInitLoad", a.layoutInitLoad);
                bundle.putBoolean("isImmersiveStatusBar", a.isImmersiveStatusBar);
                // layoutInitLoad is handed over once and then cleared, so any later poster page is
                // created with false.
                a.layoutInitLoad = false;
                a.posterFragment.setArguments(bundle);
                beginTransaction.setCustomAnimations(R.anim.editor_anim_category_float_enter, R.anim.editor_anim_category_float_exit, 0, 0);
                beginTransaction.replace(R.id.editor_categoryFloatFragment, a.posterFragment, null);
            }
            // Committed in every non-deferred case; when the fragment already existed the
            // transaction holds no operations, which commit accepts.
            beginTransaction.commit();
        }
    }

    public void toggleRatioPage() {
        PhotoEditorActivity a=activity;
        FragmentManager supportFragmentManager =a.fragmentManager;
        androidx.fragment.app.FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // The remove branch also clears currentOperateFragment, and categoryFragment is assigned
        // the just-nulled ratioFragment, so it ends as null.
        if (a. ratioFragment != null) {
            beginTransaction.setCustomAnimations(0, R.anim.editor_anim_category_float_exit, 0, 0);
            beginTransaction.remove(a. ratioFragment);
            a. ratioFragment = null;
            a. currentOperateFragment = null;
            a. categoryFragment = a. ratioFragment;
        } else {
            a. ratioFragment = new RatioFragment();
            Bundle bundle = new Bundle();
            // The ratio position is stored under the key "radioSelectPosition", which the reading
            // fragment must use as written.
            bundle.putInt("radioSelectPosition", a. ratioSelectPosition);
            a. ratioFragment.setArguments(bundle);
            a. categoryFragment = a. ratioFragment;
            beginTransaction.setCustomAnimations(R.anim.editor_anim_category_float_enter, R.anim.editor_anim_category_float_exit, 0, 0);
            beginTransaction.replace(R.id.editor_categoryFloatFragment, a. ratioFragment, "CategoryRatioFragment");
        }
        beginTransaction.commit();
        // onCategoryFragmentChanged is static and here is called through the instance, with the
        // activity passed again as its first argument.
        a. onCategoryFragmentChanged(a, a. categoryFragment);
    }

    public void showSplicingPanel(boolean show) {
        PhotoEditorActivity a=activity;
        // Same deferral as the poster panel: message 5 is re-posted 500 ms later and show is not
        // kept.
        if(a.isProcessing && a.handler != null){

            a.handler.removeMessages(5);
            a.handler.sendEmptyMessageDelayed(5, 500);
        }else {
            FragmentManager supportFragmentManager = a. fragmentManager;
            androidx.fragment.app.FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            if (a. splicingFragment != null) {
                // Unlike the poster panel, show toggles the panel without first checking whether
                // it is collapsed.
                if (show){
                    a. splicingFragment.togglePanel(200);
                    a. setFloatPanelShown(true);
                }else {
                    a. setFloatPanelShown(false);
                    a. splicingFragment.showPanel(200, true);
                }
            } else {
                // First opening mirrors the poster page, but without the select path, domestic
                // flag or layoutInitLoad; the image count uses the key "splicingImageSize".
                a. setFloatPanelShown(true);
                a. categoryFragment = a. splicingFragment = new EditorFragment2();
                a. rootView.setBackgroundColor(0);
                Bundle bundle = new Bundle();
                bundle.putInt("layoutSelectPosition", a. layoutSelectPosition);
                ArrayList<Uri> arrayList = a. imageUris;
                if(arrayList!=null){
                    bundle.putInt("splicingImageSize", arrayList.size());
                }
                bundle.putBoolean("isImmersiveStatusBar", a.isImmersiveStatusBar);
                a. splicingFragment.setArguments(bundle);
                beginTransaction.setCustomAnimations(R.anim.editor_anim_category_float_enter, R.anim.editor_anim_category_float_exit, 0, 0);
                beginTransaction.replace(R.id.editor_categoryFloatFragment, a. splicingFragment, null);
            }

            beginTransaction.commit();
        }
    }

    /**
     * Going by the code, true turns the drawing controls off (touch, paint controller and five
     * buttons) and false turns them all back on.
     */
    public void setControlsClickable(boolean z) {
        BrushListener brushListener = activity.brushListener;
        if (brushListener != null) {
            // The cast needs brushListener to be an EditorFrameFragment; any other implementation
            // throws ClassCastException.
            EditorFrameFragment frameFragment = (EditorFrameFragment) brushListener;
            if (z) {
                frameFragment.paintView.touchEnabled = false;
                frameFragment.paintController.enabled = false;
                frameFragment.brushButton.setClickable(false);
                frameFragment.eraserButton.setClickable(false);
                frameFragment.sizeButton.setClickable(false);
                frameFragment.cancelButton.setClickable(false);
                frameFragment.applyButton.setClickable(false);
                return;
            }
            frameFragment.paintView.touchEnabled = true;
            frameFragment.paintController.enabled = true;
            frameFragment.brushButton.setClickable(true);
            frameFragment.eraserButton.setClickable(true);
            frameFragment.sizeButton.setClickable(true);
            frameFragment.cancelButton.setClickable(true);
            frameFragment.applyButton.setClickable(true);
        }
    }

    public void selectShape(ShapeItem shape, boolean changeColorControls) {
        PhotoEditorActivity a=activity;

        // Any pending selection is dropped and the given shape becomes the selected one, redrawn
        // with the editor border colour; shape must be non-null or the border colour assignment
        // throws.
        a.pendingSelection = null;
        a.selectedShape = shape;
        a.floatMenuView.setVisibility(View.GONE);
        a.selectedShape.borderColor = a.getResources().getColor(R.color.editor_color_bolder);
        a.selectedShape.refresh();
        a.selectedShapePosition = a.selectedShape.position;
        // Outside replace and swap modes, changeColorControls true opens the operate panel and
        // false closes it.
        if (!a.replaceMode && !a.swapMode) {
            if (changeColorControls) {
                // A shown bottom panel is hidden, and restoreBottomPanel remembers to show it
                // again when the operate panel closes.
                if (a.bottomPanelShown) {
                    a.restoreBottomPanel = true;
                    a.setBottomPanelShown(false);
                }
                if (a.mainCategoryFragment != null) {
                    a.mainCategoryFragment.refreshCategories();
                }
                PhotoEditorActivity.hideCategoryPanels(a);
                // The operate fragment is created and added once; while it exists, later
                // selections only make it current again.
                if (a.operateFragment == null) {
                    OperateFragment operateFragment = new OperateFragment();
                    a.operateFragment = operateFragment;
                    a.addOperateFragment(operateFragment);
                } else {
                    a.currentOperateFragment = a.operateFragment;
                }
                // 仅在边框控制器允许且当前状态可选时显示
                BorderController borderController = a.borderController;
                // The shape action view appears only when a border controller exists, its
                // selection is enabled and a shape is selected.
                if (borderController == null || !borderController.selectionEnabled) {
                    a.shapeActionView.setVisibility(View.GONE);
                } else if (a.selectedShape == null) {
                    a.shapeActionView.setVisibility(View.GONE);
                } else {
                    a.shapeActionView.setVisibility(View.VISIBLE);
                }
            } else {
                // The bottom panel comes back only if an earlier selection hid it, and the flag is
                // reset so this happens once.
                if (a.restoreBottomPanel) {
                    a.restoreBottomPanel = false;
                    a.setBottomPanelShown(true);
                }
                // Closing removes the operate fragment, clears the border selection and drops the
                // field, so the next open creates a fresh fragment.
                if (a.operateFragment != null) {
                    a.removeOperateFragment(a.operateFragment);
                    if (a.borderController != null) {
                        a.borderController.clearSelection();
                    }
                    a.operateFragment = null;
                }
            }
        } else {
            // In replace or swap mode the operate panel is never opened; false closes it as above,
            // and in swap mode true only clears the border selection.
            if (!changeColorControls) {
                if (a.operateFragment != null) {
                    a.removeOperateFragment(a.operateFragment);
                    if (a.borderController != null) {
                        a.borderController.clearSelection();
                    }
                    a.operateFragment = null;
                }
            }
            if (a.swapMode && changeColorControls && a.borderController != null) {
                a.borderController.clearSelection();
            }
        }
    }

    public void startShapeDrawing(MotionEvent motionEvent) {
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        PhotoEditorActivity a=activity;
        // isShapeDragging is set before the guard, so it is true even when no drag view is
        // created.
        a.isShapeDragging = true;
        // No drag starts with nothing selected, with a drag view already present, or while
        // dragging is disabled.
        if (a.selectedShape == null || a.dragShapeView != null || a.shapeDragDisabled) {
            return;
        }
        RectF rectF = a.selectedShape.bounds;
        if (a.editorContainer != null) {
            // y is the distance from the touch point up to the shape's bottom edge, in the touched
            // view's coordinates.
            float y = rectF.bottom - motionEvent.getY();
            // When the touch is in the upper half, half the height is taken off: with height 200,
            // bottom 300 and touch y 50, y is 250, above 100, so the offset is container top plus
            // topOffset plus 150; touch y 250 gives y 50 and adds 50.
            a.dragOffsetY = y > rectF.height() / 2.0f ? (a.editorContainer.getTop() + a.topOffset) + y - (rectF.height() / 2.0f) : a.editorContainer.getTop() + a.topOffset + y;
            // rawY minus getY gives the touched view's screen offset, and adding top plus half
            // height gives the shape centre on screen; likewise rawX 500, getX 100, left 40, width
            // 120 give x 500.
            float y2 = (rawY - motionEvent.getY()) + rectF.top + (rectF.height() / 2.0f);
            float x = (rawX - motionEvent.getX()) + rectF.left + (rectF.width() / 2.0f);
            // With no editor container the drag view is not made and the method returns silently.
            a.dragShapeView = new ShapeView(a, rectF, x, y2, a.topOffset);
            a.dragShapeView.setBitmap(a.selectedShape.image.bitmap);
            a.dragShapeView.show();
            a.dragShapeView.startDrag();
        }
    }

    public void updateUndoRedo(int value) {
        BrushListener brushListener = activity.brushListener;
        if (brushListener != null) {
            // Same cast rule as setControlsClickable.
            EditorFrameFragment frameFragment = (EditorFrameFragment) brushListener;
            // Codes map to buttons: 2 enables undo only, 1 redo only, 3 neither, and any other
            // value both.
            if (value == 2) {
                frameFragment.undoButton.setEnabled(true);
                frameFragment.redoButton.setEnabled(false);
                return;
            } else if (value == 1) {
                frameFragment.undoButton.setEnabled(false);
                frameFragment.redoButton.setEnabled(true);
                return;
            } else if (value == 3) {
                frameFragment.undoButton.setEnabled(false);
                frameFragment.redoButton.setEnabled(false);
                return;
            } else {
                frameFragment.undoButton.setEnabled(true);
                frameFragment.redoButton.setEnabled(true);
                return;
            }
        }
    }

    /**
     * Moves the preview view so that it follows the given point, measured from the editor
     * container's centre horizontally and shifted up by half the container height.
     */
    public void positionPreview(float x, float y) {
        PhotoEditorActivity a=activity;
        float halfHeight;
        if (a.previewView.getVisibility() == View.GONE) {
            a.previewView.setVisibility(View.VISIBLE);
        }

        // The branches differ only in subtracting the top bar height; at height 0 both give the
        // same result.
        if (a.topBar.getHeight() == 0) {
            // getWidth() / 2 is integer division, so width 301 counts as 150; for example x 600,
            // container left 20, width 400, content left 0 gives 380.
            x = x - a.editorContainer.getLeft() - a.editorContainer.getWidth() / 2 - a.contentLayout.getLeft();
            y = y - a.editorContainer.getTop() - a.contentLayout.getTop() - a.topOffset;
            halfHeight = a.editorContainer.getHeight() / 2;
        } else {
            x = x - a.editorContainer.getLeft() - a.editorContainer.getWidth() / 2 - a.contentLayout.getLeft();
            y = y - a.editorContainer.getTop() - a.contentLayout.getTop() - a.topOffset - a.topBar.getHeight();
            halfHeight = a.editorContainer.getHeight() / 2;
        }
        a.previewView.setTranslationX(x);
        // halfHeight is also integer division; with container height 800, 400 is taken from the
        // translated y.
        a.previewView.setTranslationY(y - halfHeight);
    }

}
