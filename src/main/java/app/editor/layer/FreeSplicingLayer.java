/*
 * Editor layer for the free splicing layout: it holds mirror image items, fits them to a
 * PlacementTemplate, builds preview render tasks for them and saves them as JSON. A single tap
 * moves the tapped item to the end of the list, rebuilds the list of image ids in that order, and
 * opens or closes the activity's free operate fragment. The initialized and enabled flags let the
 * first call of onTransformBegin or onLayoutChanged report true once, if items exist and no render
 * chain has been built yet. Selection state is read and cleared on children, while rendering,
 * templates and saving use items.
 */
package app.editor.layer;

import android.view.View;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.JsonWriter;
import android.view.MotionEvent;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.FreeOperateFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.editor.callbacks.EditorHolder;
import app.editor.layout.Placement;
import app.editor.layout.PlacementTemplate;
import app.editor.mode.EditMode;
import editing.EditSession;
import filter.FilterOptions;
import app.editor.transform.FlipDirection;
import app.mirror.ImageController;
import app.mirror.ImageMirrorItem;
import app.pipeline.PipelineFragmentBase;
import app.editor.process.JsonContext;
import app.editor.process.ProcessChain;
import app.editor.callbacks.AppHost;
import app.editor.process.ProcessItem;

import sweet.selfie.beauty.camera.ar.R;

public final class FreeSplicingLayer extends EditorLayer implements EditSession {
    /**
     * Image URIs of items in list order, rebuilt after each tap that reaches the reorder step.
     */
    public final ArrayList itemIds = new ArrayList<>();
    public boolean initialized = false;
    /**
     * True until buildRenderTask runs; it gates the one-time true result of onTransformBegin and
     * onLayoutChanged.
     */
    public boolean enabled = true;
    public final ArrayList items;
    /**
     * Appended to every render task that buildRenderTask creates.
     */
    public final ArrayList workList;
    public final ArrayList historyItems = new ArrayList();
    public final ArrayList imageUris = new ArrayList();
    public PlacementTemplate template;
    public boolean tapped;
    /**
     * Link to the activity; while it is null, onSingleTapUp skips all activity handling and only
     * selects the tapped element.
     */
    public EditorHolder holder;
    public boolean iconEnabled;
    public int style;

    public FreeSplicingLayer(Context context, AppHost host) {
        super(context, host);
        this.items = new ArrayList<>();
        this.workList = new ArrayList<>();
        this.selectable = true;
    }

    /** The free layout's style, as the activity keeps it. */
    public final void applyStyle(int style) {
        this.style = style;
        notifyChanged();
    }

    @Override
    public final int getNameRes() {
        return R.string.fenvaro_stickers;
    }

    @Override
    public final boolean onTransformBegin(float f, float f2, float f3, float f4, Matrix matrix, boolean z) {
        super.onTransformBegin(f, f2, f3, f4, matrix, z);
        // Only the first call of this method or onLayoutChanged can return true, and only if
        // enabled is set and items exist at that moment.
        if (!this.initialized) {
            this.initialized = true;
            if (this.enabled && this.items.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
    }

    @Override
    public final PipelineFragmentBase buildRenderTask() {
        // Clearing enabled stops a later first transform or layout call from reporting true once a
        // chain exists.
        this.enabled = false;
        ProcessChain chain = new ProcessChain(JsonContext.Preview, null);
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ImageMirrorItem p = (ImageMirrorItem) it.next();
            // Each item gets a preview task of kind 1 that carries its URI and the shared
            // workList, and the item's needsLoad flag is set.
            ProcessItem task = new ProcessItem(JsonContext.Preview, 1);
            task.uri = p.imageUri;
            p.needsLoad = true;
            task.append(this.workList);
            task.element = p;
            chain.add(task);
        }
        return chain;
    }

    @Override
    public final void onTouchMove(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onTouchDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return super.onDown(motionEvent);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        boolean z;
        int i = 0;
        this.tapped = true;
        // The parent handles the tap first; its result and the current element, read just after,
        // decide what happens below.
        boolean result = super.onSingleTapUp(motionEvent);
        ImageController currentMars = this.currentElement;
        EditorHolder callback = this.holder;
        if (callback != null) {
            PhotoEditorActivity activity = callback.activity;
            activity.pendingSelection = null;
            // Activity handling runs only when the d_2.G(200) check passes and the editor is in
            // Free mode; otherwise selections are cleared unless the operate fragment is showing.
            if (com.bumptech.glide.d_2.G(200) && activity.editMode == EditMode.Free) {
                // A pending clear request is used up by this tap: selections are cleared and
                // nothing else changes.
                if (activity.clearSelectionOnTap) {
                    activity.clearSelectionOnTap = false;
                    FreeSplicingLayer layer = activity.freeSplicingLayer;
                    if (layer != null) {
                        layer.clearSelections();
                    }
                } else {
                    ImageMirrorItem iterItem = null;
                    activity.selectedItem = (ImageMirrorItem) currentMars;
                    FreeSplicingLayer layer = activity.freeSplicingLayer;
                    if (layer != null) {
                        ArrayList itemList = layer.items;
                        if (itemList != null && itemList.size() > 0) {
                            // The search compares by identity; if the element is not in the list,
                            // the index and item are reset and the order stays as it was.
                            while (true) {
                                if (i >= itemList.size()) {
                                    i = 0;
                                    iterItem = null;
                                    break;
                                } else if (currentMars == itemList.get(i)) {
                                    iterItem = (ImageMirrorItem) itemList.get(i);
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            // move the tapped item to the end of the list
                            if (iterItem != null) {
                                itemList.remove(i);
                                itemList.add(iterItem);
                            }
                            // Ids are rebuilt whether or not the order changed. E.g. with items A,
                            // B, C and A tapped, the items become B, C, A and the ids become uriB,
                            // uriC, uriA.
                            ArrayList idList = layer.itemIds;
                            if (idList != null) {
                                idList.clear();
                                Iterator iter = itemList.iterator();
                                while (iter.hasNext()) {
                                    ImageMirrorItem nextItem = (ImageMirrorItem) iter.next();
                                    idList.add(nextItem.imageUri);
                                }
                            }
                        }
                    }
                    if (activity.menuShown) {
                        activity.menuShown = false;
                        activity.showMenu(false);
                    }
                    // With a panel or dialog open, the operate fragment is only removed, and only
                    // when the parent did not handle the tap.
                    if (activity.panelOpen || activity.dialogOpen) {
                        if (activity.freeOperateFragment != null && !result) {
                            activity.removeFragment(activity.freeOperateFragment);
                            activity.freeOperateFragment = null;
                        }
                    } else if (!result) {
                        if (activity.freeOperateFragment != null) {
                            activity.removeFragment(activity.freeOperateFragment);
                            activity.freeOperateFragment = null;
                        }
                    } else {
                        // When the parent handled the tap, an existing operate fragment becomes
                        // the current one; otherwise panels are closed and a new fragment is
                        // shown. In both cases the bottom bar is hidden.
                        if (activity.freeOperateFragment != null) {
                            activity.currentFragment = activity.freeOperateFragment;
                        } else {
                            if (activity.backgroundFragment != null) {
                                activity.backgroundFragment.setDismissing(true);
                            }
                            PhotoEditorActivity.closePanels(activity);
                            if (activity.categoryFragment != null) {
                                activity.mainCategoryFragment.refreshCategories();
                            }
                            FreeOperateFragment operateFragment = new FreeOperateFragment();
                            activity.freeOperateFragment = operateFragment;
                            activity.showFragment(operateFragment);
                        }
                        activity.bottomBar.setVisibility(View.GONE);
                    }
                }
            } else {
                FreeSplicingLayer layer = activity.freeSplicingLayer;
                if (layer != null && activity.freeOperateFragment == null) {
                    layer.clearSelections();
                }
            }
            z = result;
        } else {
            z = result;
        }
        // Selection runs after all activity handling, and even when there is no holder, but only
        // for a non-null element.
        if (currentMars != null) {
            select(currentMars);
        }
        return z;
    }

    public final void clearSelections() {
        ArrayList itemList = this.children;
        if (itemList != null) {
            Iterator iter = itemList.iterator();
            while (iter.hasNext()) {
                ImageController currentMars = (ImageController) ((ImageMirrorItem) iter.next());
                // Only items in state 8 change; they move to state 32 and are redrawn.
                if (currentMars.state == 8) {
                    currentMars.updateState(32);
                    currentMars.invalidate();
                }
            }
        }
    }

    public final boolean hasActiveItem() {
        ArrayList itemList = this.children;
        if (itemList != null) {
            Iterator iter = itemList.iterator();
            while (iter.hasNext()) {
                // Returns true as soon as any child is in state 8, and false for a null or empty
                // list.
                if (((ImageController) iter.next()).getState() == 8) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void applyTemplate(PlacementTemplate layout) {
        int index;
        this.template = layout;
        if (this.template != null && this.items != null) {
            ArrayList itemList = this.items;
            // Item i takes placement i, so the template must have at least as many placements as
            // there are items, or get throws IndexOutOfBoundsException.
            ArrayList placementList = this.template.placements;
            for (index = 0; index < itemList.size(); index++) {
                Placement placement = (Placement) placementList.get(index);
                placement.index = index;
                ImageMirrorItem stentItem = (ImageMirrorItem) itemList.get(index);
                stentItem.placement = placement;
                // Every item gets its placement and loses any flip, even when it has no bitmap.
                stentItem.mirrorMode = FlipDirection.NONE;
                if (stentItem.bitmap != null) {
                    // E.g. a placement scale of 0.5 and a fitScale of 2 give 1.0.
                    float newScale = placement.scale * stentItem.fitScale;
                    RectF normalizedBounds = new RectF(0.0f, 0.0f,
                            stentItem.bitmap.getWidth(), stentItem.bitmap.getHeight());
                    // Items not marked restored have their translation, rotation, view bounds,
                    // transform and scale reset; restored items keep them.
                    if (!stentItem.restored) {
                        stentItem.translateX = 0.0f;
                        stentItem.translateY = 0.0f;
                        stentItem.rotation = 0.0f;
                        stentItem.viewBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
                        stentItem.transform.reset();
                        stentItem.scaleX = 1.0f;
                        stentItem.scaleY = 1.0f;
                    }
                    Matrix scalingMatrix = new Matrix();
                    stentItem.bounds = new RectF();
                    // Scaling about the bitmap centre keeps the bounds centred on it: a 100 by 200
                    // bitmap at 0.5 maps to 25, 50, 75, 150.
                    scalingMatrix.postScale(newScale, newScale, normalizedBounds.centerX(), normalizedBounds.centerY());
                    scalingMatrix.mapRect(stentItem.bounds, normalizedBounds);
                    stentItem.matrix.set(scalingMatrix);
                    stentItem.layoutPlacement = stentItem.placement;
                    stentItem.updateBounds();
                    stentItem.invalidate();
                }
            }
        }
    }

    @Override
    public final List collectTextures() {
        ArrayList textures = new ArrayList();
        Iterator iter = this.items.iterator();
        while (true) {
            if (iter.hasNext()) {
                ImageMirrorItem data = (ImageMirrorItem) iter.next();
                // Items without layerData are skipped, so the list can be shorter than items.
                if (data.layerData != null) {
                    textures.add(data.layerData);
                }
            } else {
                return textures;
            }
        }
    }

    @Override
    public final List processList(List previousItems, boolean logging) {
        return null;
    }

    @Override
    public final List buildTasks(List previousItems, FilterOptions filterOptions) {
        ArrayList items = new ArrayList();
        Iterator iter = this.items.iterator();
        while (iter.hasNext()) {
            ImageMirrorItem p = (ImageMirrorItem) iter.next();
            // Works like buildRenderTask but uses kind 2, the filter type from filterOptions and
            // the given previousItems; filterOptions is dereferenced only when items is non-empty.
            ProcessItem item = new ProcessItem(JsonContext.Preview, 2);
            item.uri = p.imageUri;
            item.filterType = filterOptions.filterType;
            item.append(previousItems);
            item.element = p;
            items.add(item);
        }
        return items;
    }

    @Override
    public final void serialize(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("LAYER");
        writer.value("FreeEffectSplicingLayer");
        // template is dereferenced unconditionally, so applyTemplate must have set a non-null
        // template before saving.
        this.template.serialize(writer);
        writer.name("FreeElement");
        writer.beginArray();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ImageMirrorItem element = (ImageMirrorItem) it.next();
            element.serialize(writer);
        }
        writer.endArray();
        writer.endObject();
    }

    @Override
    public final boolean onLayoutChanged(RectF f, RectF f2, RectF f3, boolean z) {
        // Shares initialized with onTransformBegin, so the true result happens at most once across
        // both methods.
        super.onLayoutChanged(f, f2, f3, z);
        if (!this.initialized) {
            this.initialized = true;
            if (this.enabled && this.items.size() > 0) {
                return true;
            }
        }
        return false;
    }
}
