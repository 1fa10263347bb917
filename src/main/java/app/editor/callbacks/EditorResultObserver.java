/*
 * Turns each emitted list of layouts into an editor layer on the activity, using only the first
 * entry; null or empty lists are ignored. Mode 0 adds a border controller; modes 1, 2 and 3 build
 * poster, splicing and collage layers whose cells pair shape i with the activity's image URI i;
 * the default mode builds a free splicing layer from a placement template plus a background layer.
 * When the activity is restoring from history, each layer first copies the current record's items,
 * and the flow ends with handler message 9 instead of opening a category fragment. Nearly all
 * results are written into activity fields that other code later reads, such as posterLayer,
 * currentFragment and selectPath.
 */
package app.editor.callbacks;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.EditorFragment2;
import com.fenvaro.lib.photos.editor.view.PosterCoverFragment;
import com.fenvaro.lib.photos.editor.widget.EditorView;

import java.util.ArrayList;
import java.util.List;

import app.editor.tab.TabItem2;
import app.editor.layer.BorderController;
import app.editor.layer.EditorBorderView;
import app.editor.layer.EditorPanel;
import app.editor.layer.FreeBackgroundLayer;
import app.editor.layer.FreeSplicingLayer;
import app.mirror.ImageMirrorItem;
import app.mirror.TransformOverlay;
import app.mirror.ImageLayer;
import placement.BackgroundLoader;
import app.editor.layout.Placement;
import app.editor.layout.PlacementTemplate;
import history.EditHistory;
import history.EditRecord;
import layers.LayerType;
import v5.CollageLayout;
import v5.PathShape;
import com.fenvaro.lib.photos.editor.view.ComponentList;
import splicing.model.Layout2;
import splicing.model.ImageElement;
import sweet.selfie.beauty.camera.ar.R;

public final class EditorResultObserver implements Observer {

    public final PhotoEditorActivity activity;
    /**
     * Selects which layout type onChanged expects: 0 to 3 each have a branch and any other value
     * takes the free-layout default.
     */
    public final int mode;

    public EditorResultObserver(PhotoEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (mode) {
            case 0:
                ComponentList list = (ComponentList) value;
                if (list != null && list.size() > 0) {
                    TabItem2 tabItem2 = (TabItem2) list.get(0);
                    // This controller is handed straight to the layer host and not kept in an
                    // activity field, so each non-empty emission adds another one.
                    BorderController controller = new BorderController(activity, activity.layerConfig);
                    controller.setLayout(tabItem2);
                    activity.layerCallback.addLayer(controller);
                }
                break;
            case 1:
                ComponentList list4 = (ComponentList) value;
                if (list4 != null && list4.size() > 0) {
                    // The full list is kept on the activity for later use, while only its first
                    // layout shapes the new layer.
                    activity.posterLayouts = list4;
                    CollageLayout collageLayout = (CollageLayout) list4.get(0);
                    int i = collageLayout.width;
                    int i2 = collageLayout.height;
                    EditorView editorView = activity.editorView;
                    if (editorView != null) {
                        // Multiplying by 1.0F forces float division: a 3 by 4 layout gives 0.75
                        // instead of integer 0. A zero height gives infinity or NaN rather than an
                        // exception.
                        editorView.setRadio(i * 1.0F / i2);
                    }
                    // The panel is built only on the first emission; later emissions reuse it and
                    // only redo the background, the selected path and the fragment steps below.
                    if (activity.posterLayer == null) {
                        activity.posterLayer = new EditorPanel(activity, activity.layerConfig);
                        EditHistory editHistory = activity.editHistory;
                        // When restoring, the panel's history list is replaced by the current
                        // record's items before setLayout runs.
                        if (editHistory != null && activity.fromHistory) {
                            EditRecord editRecord = editHistory.getCurrent();
                            List historyItems = editRecord.items;
                            ArrayList panelHistory = activity.posterLayer.historyItems;
                            if (panelHistory != null) {
                                panelHistory.clear();
                                panelHistory.addAll(historyItems);
                            }
                        }
                        activity.posterLayer.setLayout(collageLayout);
                        EditorPanel panel = activity.posterLayer;
                        ArrayList imageUris = panel.imageUris;
                        // Clearing before adding makes the panel's URI list an exact copy of the
                        // activity's, with no leftovers.
                        imageUris.clear();
                        imageUris.addAll(activity.imageUris);
                        CollageLayout panelLayout = panel.layout;
                        if (panelLayout != null) {
                            ArrayList shapes = panelLayout.paths;
                            int size = imageUris.size();
                            // Checked before any cell is created: a layout with 3 shapes and 2
                            // images throws InflateException and leaves the panel without cells.
                            if (shapes.size() != size) {
                                throw new InflateException("deSerialize PosterLayer failed:[Shape.size != element.Size]");
                            }
                            for (int index = 0; index < size; index++) {
                                PathShape shape = (PathShape) shapes.get(index);
                                TransformOverlay element = new TransformOverlay(panel, shape);
                                // Cell i gets shape i and image i, so list order decides which
                                // photo lands in which shape.
                                element.imageUri = (Uri) imageUris.get(index);
                                element.fromPoster = true;
                                panel.cells.add(element);
                            }
                        }
                        activity.posterLayer.quality = activity.posterQuality;
                        activity.layerCallback.addLayer(activity.posterLayer);
                    }
                    String path = "file:///android_asset/editor_posters" + "/posterCollage" + activity.imageUris.size() + "/highRes/poster_" + activity.imageUris.size() + "_" + 1 + ".webp";
                    PhotoEditorActivity.loadPosterBackground(activity, path, collageLayout);
                    // Only an empty selectPath is replaced, so a path chosen earlier survives
                    // later emissions.
                    if (TextUtils.isEmpty(activity.selectPath)) {
                        activity.selectPath = path;
                    }
                    if (!activity.fromHistory) {
                        if (activity.fragmentManager != null) {
                            FragmentManager fragmentManager = activity.fragmentManager;
                            // the strip of a single-layout editor (a multi-photo editor shows its posters on its layouts page)
                            if (activity.mainCategoryFragment != null && !activity.isNewMultiple) {
                                if (activity.mainCategoryFragment.adapter != null) {
                                    // The first item of the category strip is marked selected and
                                    // redrawn to match the default poster.
                                    activity.mainCategoryFragment.selectedPosition = 0;
                                    activity.mainCategoryFragment.adapter.notifyItemChanged(0);
                                }
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                activity.setFloatVisible(true);
                                // A new fragment goes into both posterFragment and
                                // currentFragment; EditorFragmentCallbacks nulls currentFragment
                                // again when this fragment is destroyed.
                                activity.currentFragment = activity.posterFragment = new PosterCoverFragment();
                                activity.floatContainer.setBackgroundColor(Color.TRANSPARENT);
                                Bundle bundle = new Bundle();
                                bundle.putInt("layoutSelectPosition", activity.layoutSelectPosition);
                                if (activity.imageUris != null) {
                                    bundle.putInt("posterImageSize", activity.imageUris.size());
                                }
                                bundle.putString("key_select_path", activity.selectPath);
                                bundle.putBoolean("layoutInitLoad", activity.layoutInitLoad);
                                bundle.putBoolean("isImmersiveStatusBar", activity.immersiveStatusBar);
                                bundle.putBoolean("key_is_domestic", activity.isDomestic);
                                // Reset after the old value was written to the bundle, so only the
                                // first fragment shown sees an initial load.
                                activity.layoutInitLoad = false;
                                activity.posterFragment.setArguments(bundle);
                                transaction.setCustomAnimations(R.anim.editor_anim_category_float_enter, R.anim.editor_anim_category_float_exit, 0, 0);
                                // Replace swaps out whatever fragment is in the float container;
                                // the zero pop animations mean a back-stack pop runs without
                                // animation.
                                transaction.replace(R.id.editor_categoryFloatFragment, activity.posterFragment, null);
                                transaction.commit();
                            }
                        }
                    } else {
                        // When restoring from history no fragment is shown; message 9 goes to the
                        // activity's handler, when it has one.
                        if (activity.handler != null) {
                            activity.handler.sendEmptyMessage(9);
                        }
                    }
                    // Inside the non-empty check, so a null or empty list leaves the loading view
                    // as it was.
                    activity.loadingView.setVisibility(View.GONE);
                }
                break;
            case 2:
                ComponentList list5 = (ComponentList) value;
                if (list5 != null && list5.size() > 0) {
                    activity.splicingLayouts = list5;
                    Layout2 splicingLayout = (Layout2) list5.get(0);
                    // The first splicing layout is also stored on the activity, unlike the poster
                    // branch.
                    activity.splicingLayout = splicingLayout;
                    int layoutWidth = splicingLayout.width;
                    int layoutHeight = splicingLayout.height;
                    EditorView editorView = activity.editorView;
                    if (editorView != null) {
                        editorView.setRadio(layoutWidth * 1.0F / layoutHeight);
                    }
                    // As with the poster panel, the splicing layer is created once and reused by
                    // later emissions.
                    if (activity.splicingLayer == null) {
                        activity.splicingLayer = new EditorBorderView(activity, activity.layerConfig);
                        EditHistory editHistory = activity.editHistory;
                        if (editHistory != null && activity.fromHistory) {
                            EditRecord editRecord = editHistory.getCurrent();
                            List historyItems = editRecord.items;
                            ArrayList borderHistory = activity.splicingLayer.historyItems;
                            if (borderHistory != null) {
                                borderHistory.clear();
                                borderHistory.addAll(historyItems);
                            }
                        }
                        // Restored history items are copied in before this setLayout call,
                        // matching the poster branch's order.
                        activity.splicingLayer.setLayout(splicingLayout, false);
                        EditorBorderView borderView = activity.splicingLayer;
                        ArrayList imageUris = borderView.imageUris;
                        imageUris.clear();
                        imageUris.addAll(activity.imageUris);
                        Layout2 borderLayout = borderView.layout;
                        if (borderLayout != null) {
                            ArrayList shapes = borderLayout.pathShapes;
                            // Shapes give the geometry; the layout's image entries, when present,
                            // give per-cell border settings.
                            ArrayList cells = borderLayout.images;
                            int size = imageUris.size();
                            if (shapes.size() != size) {
                                throw new InflateException("deSerialize SplicingHelper failed:[Shape.size != element.Size]");
                            }
                            for (int index = 0; index < size; index++) {
                                splicing.model.PathShape shape = (splicing.model.PathShape) shapes.get(index);
                                ImageLayer element = new ImageLayer(borderView, shape);
                                // Border settings are copied only when the layout has image
                                // entries and the layer was not restored; cell i reads entry i, so
                                // that list needs at least as many entries as there are images.
                                // Otherwise the cell gets no border.
                                if (cells != null && !borderView.restored && cells.size() > 0) {
                                    ImageElement cell = (ImageElement) cells.get(index);
                                    element.setBorderConfig(cell);
                                    float offset = element.paddingTop = cell.paddingTop;
                                    Layout2 currentLayout = borderView.layout;
                                    element.topHeight = currentLayout.topHeight;
                                    element.layoutWidth = currentLayout.width;
                                    // The last entry records its top padding as lastOffset and the
                                    // layout's bottom height as totalOffset; with 3 entries this
                                    // happens at index 2.
                                    if (index == cells.size() - 1) {
                                        borderView.lastOffset = offset;
                                        borderView.totalOffset = borderView.layout.bottomHeight;
                                    }
                                } else {
                                    element.hasBorder = false;
                                }
                                element.imageUri = (Uri) imageUris.get(index);
                                // A restored layer marks each cell as already loaded, and each
                                // cell's layerIndex is its position in the list.
                                element.loaded = borderView.restored;
                                element.layerIndex = index;
                                borderView.layers.add(element);
                            }
                        }
                        activity.splicingLayer.quality = activity.splicingQuality;
                        activity.layerCallback.addLayer(activity.splicingLayer);
                    }
                    String path = "file:///android_asset/editor_splicings" + "/splicingCollage" + activity.imageUris.size() + "/highRes/splicing_" + activity.imageUris.size() + "_" + 1 + ".webp";
                    activity.loadSplicingBackground(path, splicingLayout);
                    if (activity.splicingBackground != null) {
                        activity.splicingBackground.useTemplates = splicingLayout.useTemplates;
                        String color = splicingLayout.backgroundColor;
                        activity.splicingBackground.customImage = false;
                        // Color.parseColor throws IllegalArgumentException for a color string it
                        // cannot parse, which would abort the rest of this branch.
                        activity.splicingBackground.fillPaint.setColor(Color.parseColor(color));
                        activity.splicingBackground.refresh();
                    }

                    if (!activity.fromHistory) {
                        if (activity.fragmentManager != null) {
                            FragmentManager fragmentManager = activity.fragmentManager;
                            if (activity.categoryFragment != null) {
                                if (activity.mainCategoryFragment.adapter != null) {
                                    activity.mainCategoryFragment.selectedPosition = 0;
                                    activity.mainCategoryFragment.adapter.notifyItemChanged(0);
                                }

                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                activity.setFloatVisible(true);
                                // The new fragment becomes both splicingFragment and
                                // currentFragment and gets the selected path as initSelectPath.
                                activity.currentFragment = activity.splicingFragment = new EditorFragment2();
                                activity.floatContainer.setBackgroundColor(Color.TRANSPARENT);
                                Bundle bundle = new Bundle();
                                bundle.putInt("layoutSelectPosition", activity.layoutSelectPosition);
                                if (activity.imageUris != null) {
                                    bundle.putInt("splicingImageSize", activity.imageUris.size());
                                }
                                bundle.putBoolean("layoutInitLoad", activity.layoutInitLoad);
                                bundle.putString("initSelectPath", activity.selectPath);
                                bundle.putInt("deviceLevel", activity.deviceLevel);
                                bundle.putBoolean("isImmersiveStatusBar", activity.immersiveStatusBar);
                                activity.layoutInitLoad = false;
                                activity.splicingFragment.setArguments(bundle);
                                transaction.setCustomAnimations(R.anim.editor_anim_category_float_enter, R.anim.editor_anim_category_float_exit, 0, 0);
                                transaction.replace(R.id.editor_categoryFloatFragment, activity.splicingFragment, null);
                                transaction.commit();
                            }
                        }
                        // Runs on every non-history emission, after any fragment has received the
                        // path in its bundle.
                        activity.selectPath = null;
                    } else {
                        // On restore, notifyHandler chooses between sending message 9 and making
                        // the layouts fragment reselect its current splicing position.
                        if (activity.notifyHandler) {
                            if (activity.handler != null) {
                                activity.handler.sendEmptyMessage(9);
                            }
                        } else {
                            if (activity.layoutsFragment != null) {
                                activity.layoutsFragment.selectSplicingItem(activity.layoutsFragment.getSplicingPosition());
                            }
                        }
                    }
                    activity.loadingView.setVisibility(View.GONE);
                }
                break;
            case 3:
                ComponentList list6 = (ComponentList) value;
                if (list6 != null && list6.size() > 0) {
                    activity.collageLayouts = list6;
                    TabItem2 tabItem2 = (TabItem2) list6.get(0);
                    // Unlike the poster and splicing layers, a new controller replaces
                    // activity.borderController on every non-empty emission.
                    activity.borderController = new BorderController(activity, activity.layerConfig);
                    EditHistory editHistory = activity.editHistory;
                    if (editHistory != null && activity.fromHistory) {
                        EditRecord editRecord = editHistory.getCurrent();
                        List historyItems = editRecord.items;
                        ArrayList controllerHistory = activity.borderController.historyItems;
                        if (controllerHistory != null) {
                            controllerHistory.clear();
                            controllerHistory.addAll(historyItems);
                        }
                    }
                    activity.borderController.setLayout(tabItem2);
                    BorderController controller = activity.borderController;
                    ArrayList imageUris = controller.imageUris;
                    imageUris.clear();
                    imageUris.addAll(activity.imageUris);
                    TabItem2 controllerLayout = controller.layout;
                    if (controllerLayout != null) {
                        ArrayList shapes = controllerLayout.shapes;
                        int size = imageUris.size();
                        if (shapes.size() != size) {
                            throw new InflateException("deSerialize CollageLayer failed:[Shape.size != element.Size]");
                        }
                        for (int index = 0; index < size; index++) {
                            PathShape shape = (PathShape) shapes.get(index);
                            // Only this branch resets each shape before wrapping it in a cell.
                            shape.reset();
                            TransformOverlay element = new TransformOverlay(controller, shape);
                            element.imageUri = (Uri) imageUris.get(index);
                            controller.cells.add(element);
                        }
                    }
                    activity.borderController.quality = activity.collageQuality;
                    activity.layerCallback.addLayer(activity.borderController);
                    // The loading view is hidden before the restore message; message 9 is sent
                    // only when restoring from history and a handler exists.
                    activity.loadingView.setVisibility(View.GONE);
                    if (activity.handler != null && activity.fromHistory) {
                        activity.handler.sendEmptyMessage(9);
                    }
                }
                break;
            default:
                ComponentList list7 = (ComponentList) value;
                if (list7 != null && list7.size() > 0) {
                    PlacementTemplate size = (PlacementTemplate) list7.get(0);
                    activity.freeLayouts = list7;
                    // A new free layer is built on every non-empty emission, using the application
                    // context.
                    activity.freeSplicingLayer = new FreeSplicingLayer(activity.getApplicationContext(), activity.layerConfig);
                    EditHistory editHistory = activity.editHistory;
                    if (editHistory != null && activity.fromHistory) {
                        EditRecord editRecord = editHistory.getCurrent();
                        List historyItems = editRecord.items;
                        ArrayList layerHistory = activity.freeSplicingLayer.historyItems;
                        if (layerHistory != null) {
                            layerHistory.clear();
                            layerHistory.addAll(historyItems);
                        }
                    }
                    activity.freeSplicingLayer.applyStyle(activity.freeStyle);
                    ArrayList imageUris = activity.freeSplicingLayer.imageUris;
                    imageUris.clear();
                    imageUris.addAll(activity.imageUris);
                    FreeSplicingLayer freeLayer = activity.freeSplicingLayer;
                    freeLayer.template = size;
                    ArrayList uris = freeLayer.imageUris;
                    // Unlike modes 1 to 3, a count mismatch between images and placements throws
                    // nothing: the layer is added with no items.
                    if (uris != null && uris.size() > 0 && size != null) {
                        ArrayList items = size.placements;
                        if (items != null && uris.size() == items.size()) {
                            for (int index = 0; index < uris.size(); index++) {
                                Placement item = (Placement) items.get(index);
                                // The placement and its item share the same index, equal to the
                                // image's position in the list.
                                item.index = index;
                                Uri uri = (Uri) uris.get(index);
                                ImageMirrorItem element = new ImageMirrorItem(freeLayer, item);
                                element.imageUri = uri;
                                element.index = item.index;
                                element.selected = false;
                                element.pressed = false;
                                element.selectable = true;
                                element.scale = 1.0F;
                                freeLayer.attach(element);
                                element.setFlag(16);
                                freeLayer.items.add(element);
                                if (freeLayer.iconEnabled) {
                                    LayerType type = LayerType.Icon;
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                }
                            }
                        }
                    }
                    activity.layerCallback.addLayer(activity.freeSplicingLayer);
                    String path;
                    // The saved path is used once, on the initial load when it is not empty, and
                    // layoutInitLoad is consumed; every other case uses the bundled free_1.png
                    // asset.
                    if (activity.layoutInitLoad && !TextUtils.isEmpty(activity.selectPath)) {
                        activity.layoutInitLoad = false;
                        path = activity.selectPath;
                    } else {
                        path = "file:///android_asset/editor_frees/freeCollage1/highRes/free_1.png";
                    }
                    // An existing background layer is only reconfigured and reapplied; it is not
                    // added to the host a second time.
                    if (activity.freeBackgroundLayer != null) {
                        activity.freeBackgroundLayer.setShowColor(false);
                        activity.freeBackgroundLayer.customImage = false;
                        activity.freeBackgroundLayer.path = path;
                        activity.freeBackgroundLayer.selectedPosition = 1;
                        activity.applyBackground(activity.freeBackgroundLayer.loadPath(path));
                    } else {
                        activity.freeBackgroundLayer = new FreeBackgroundLayer(activity, activity.layerConfig);
                        activity.freeBackgroundLayer.setShowColor(false);
                        activity.freeBackgroundLayer.customImage = false;
                        activity.freeBackgroundLayer.path = path;
                        activity.freeBackgroundLayer.selectedPosition = 1;
                        BackgroundLoader cutoutInfo = activity.freeBackgroundLayer.loadPath(path);
                        // A new background layer is added to the host, host index 1 is selected,
                        // and then the loaded background is applied.
                        activity.layerCallback.addLayer(activity.freeBackgroundLayer);
                        activity.layerCallback.select(1);
                        activity.applyBackground(cutoutInfo);
                    }
                    if (activity.handler != null && activity.fromHistory) {
                        activity.handler.sendEmptyMessage(9);
                    }
                }
                // Outside the non-empty check, so the default branch hides the loading view even
                // for a null or empty list, unlike the other branches.
                activity.loadingView.setVisibility(View.GONE);
                break;
        }
    }

}
