/*
 * Holds a group of TextController items built from string sources and links their touches and
 * selection to the cutout background fragment. addElement creates each element and attaches it,
 * and while ready is true it returns a GlideImageLoader aimed at that element. Touches go to items
 * of type 8, and each down shows or hides handles depending on the item count. A single tap
 * detaches the selected item, then resets the fragment's cover visibility, panel and stroke
 * pickers. The ready flag is shared: addElement reads it, and updateBounds and onTransform set it
 * back to true.
 */
package app.editor.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment;
import kotlin.jvm.internal.Intrinsics;

import app.mirror.BaseItem;
import app.mirror.EditableItem;
import app.mirror.TextController;
import app.editor.adapter.EditorOptionAdapter;
import editor.adapter.ColorPaletteAdapter;
import app.image.GlideImageLoader;
import app.editor.callbacks.AppHost;
import editor.adapter.CutoutBackgroundListener;

import app.gesture.GestureInfo;
import app.pipeline.PipelineFragmentBase;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Group of TextController items. listener is cast to CutoutBackgroundFragment wherever it is used,
 * so any other CutoutBackgroundListener implementation throws ClassCastException.
 */
public final class ElementGroupLayer extends EditorLayer {
    /**
     * Every non-empty source passed to addElement, in order, duplicates included.
     */
    public final ArrayList elementList = new ArrayList();
    public CutoutBackgroundListener listener;
    public TextController mainElement;
    public TextController anchorElement;
    public final boolean multiSelect = true;
    /**
     * Width limit handed to each GlideImageLoader.
     */
    public int maxWidth = 1440;
    /**
     * Starts true, so addElement returns loaders at once and updateBounds and onTransform return
     * false until something clears it.
     */
    public boolean ready = true;
    /**
     * Lets the outside-touch check in onDown run only on the first down that sees a single item.
     */
    public boolean firstTouch = true;
    public boolean snapEnabled = true;

    public ElementGroupLayer(FragmentActivity fragment, AppHost host) {
        super(fragment, host);
        touchable = true;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        ArrayList arrayList = items;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                BaseItem item = (BaseItem) it.next();
                if (item instanceof EditableItem) {
                    EditableItem editableItem = (EditableItem) item;
                    if (editableItem != null && editableItem.type == 8) {
                        editableItem.onTouch(motionEvent);
                    }
                }
            }
            CutoutBackgroundListener bgPropEvent = listener;
            // Absorb mode ends only after the items have received the event, and only when items
            // is non-null.
            if (bgPropEvent != null && absorbing) {
                ((CutoutBackgroundFragment) bgPropEvent).exitAbsorbMode();
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        ArrayList arrayList = items;
        // With exactly one item its handles are hidden; with none or several, every item shows
        // handles.
        if (!(arrayList != null && arrayList.size() == 1)) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((EditableItem) it.next()).showHandles = true;
            }
        } else {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((EditableItem) it.next()).showHandles = false;
            }
        }
        if (items != null && items.size() == 1 && firstTouch) {
            firstTouch = false;
            ArrayList arrayList2 = items;
            if (arrayList2 != null) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    EditableItem item = (EditableItem) it.next();
                    // Flag 1 << 5 (32) is set on a type 8 item only when this first touch falls
                    // outside it.
                    if (item.type == 8 &&
                            !item.containsPoint(motionEvent.getX(), motionEvent.getY())) {
                        item.setFlag(1 << 5);
                    }
                }
            }
        }
        // The return value comes from the parent's handling of the down.
        return super.onDown(motionEvent);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // super runs before selected is read, so the item detached is whatever is selected after
        // the parent has handled the tap.
        boolean result = super.onSingleTapUp(motionEvent);
        EditableItem selected = this.selected;
        if (selected != null) {
            // The selected item leaves the group before the fragment is updated.
            detachItem(selected);
            CutoutBackgroundFragment fragment = (CutoutBackgroundFragment) listener;
            if (fragment != null) {
                boolean noCutoutImage = false;
                boolean transparentImage = false;
                int mode = fragment.basedMode;
                // noCutoutImage means basedMode is 0 and the cover layer is at opacity 0.
                if (mode == 0) {
                    ImageLayer imageLayer = fragment.coverRequest;
                    if (imageLayer != null) {
                        int opacity = imageLayer.opacity;
                        if (opacity == 0) {
                            noCutoutImage = true;
                        }
                    }
                }
                // transparentImage means an image processor exists, the cover is at opacity 0 and
                // the background was not loaded by path (mode 5). checkNotNull throws here if
                // coverRequest is null.
                if (fragment.imageProcessor != null) {
                    ImageLayer imageLayerCover = fragment.coverRequest;
                    Intrinsics.checkNotNull(imageLayerCover);
                    if (imageLayerCover.opacity == 0) {
                        CutoutBackgroundLayer imageProcessor = fragment.imageProcessor;
                        Intrinsics.checkNotNull(imageProcessor);
                        if (imageProcessor.mode != 5) {
                            transparentImage = true;
                        }
                    }
                }
                // Either condition hides the cover; if neither holds, the cover's visibility is
                // left as it was.
                if (noCutoutImage || transparentImage) {
                    fragment.setCoverVisible(false);
                }
                fragment.panelMode = 0;
                fragment.updatePanel();
                // The stroke pickers follow the item selected in the fragment's cutout layer,
                // which is cast to TextController.
                EditorLayer layer = fragment.cutoutRequest;
                if (layer != null) {
                    TextController exposureElement = (TextController) layer.selected;
                    if (exposureElement != null) {
                        // With no colour, no texture or stroke index 0, the colour picker shows no
                        // selection. Otherwise it selects colorValue and scrolls to colorPosition.
                        if (exposureElement.noColor || exposureElement.noTexture || exposureElement.strokeIndex == 0) {
                            ColorPaletteAdapter adapter = fragment.strokeColorAdapter;
                            Intrinsics.checkNotNull(adapter);
                            adapter.setSelected(-1);
                            RecyclerView recyclerView = fragment.strokeColorRecycler;
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(-1);
                            } else {
                                // throw null raises a NullPointerException after Intrinsics.throwUninitializedPropertyAccessException runs.
                                Intrinsics.throwUninitializedPropertyAccessException("strokeColorRecycler");
                                throw null;
                            }
                        } else {
                            ColorPaletteAdapter adapter = fragment.strokeColorAdapter;
                            Intrinsics.checkNotNull(adapter);
                            adapter.selectColor(exposureElement.colorValue);
                            RecyclerView recyclerView = fragment.strokeColorRecycler;
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(exposureElement.colorPosition);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("strokeColorRecycler");
                                throw null;
                            }
                        }
                        EditorOptionAdapter adapter2 = fragment.strokeAdapter;
                        Intrinsics.checkNotNull(adapter2);
                        // The stroke list is synced to strokeIndex whichever colour branch ran.
                        adapter2.updateSelection(exposureElement.strokeIndex);
                        RecyclerView recyclerView2 = fragment.recyclerStroke;
                        if (recyclerView2 != null) {
                            recyclerView2.scrollToPosition(exposureElement.strokeIndex);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerStroke");
                            throw null;
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void notifyChanged() {
        AppHost layerHost = host;
        if (layerHost != null) {
            layerHost.notifyChanged();
        }
    }

    @Override
    public boolean acceptsGesture(GestureInfo gestureInfo) {
        return false;
    }

    @Override
    public PipelineFragmentBase createFragment() {
        return null;
    }

    public GlideImageLoader addElement(String str, boolean addSuccessful) {
        // TextUtils.isEmpty covers both null and an empty string; either returns null and adds
        // nothing.
        if (!TextUtils.isEmpty(str)) {
            elementList.add(str);
            TextController textElement = new TextController(this, str);
            // With snapping off, the element is fixed at zero offset.
            if (!snapEnabled) {
                textElement.fixed = true;
                textElement.offsetX = 0.0f;
                textElement.offsetY = 0.0f;
            }
            textElement.editable = false;
            textElement.isMain = addSuccessful;
            // The main element links to anchorElement, takes its anchorValue as both base
            // coordinates and starts hidden. Other elements are visible only when snapping is on.
            if (addSuccessful) {
                mainElement = textElement;
                TextController textController = anchorElement;
                textElement.linkedElement = textController;
                if (textController != null) {
                    float linkedObjectY = textController.anchorValue;
                    textElement.baseX = linkedObjectY;
                    textElement.baseY = linkedObjectY;
                }
                textElement.visible = false;
            } else {
                textElement.visible = snapEnabled;
            }
            attachItem(textElement);
            textElement.owner = this;
            // Handles depend on the count after attaching: the first element gets none, and the
            // second and later ones get them. Earlier elements are not changed here.
            if (items != null && items.size() > 1) {
                textElement.showHandles = true;
                textElement.refresh();
            } else {
                textElement.showHandles = false;
                textElement.refresh();
            }
            // When ready is false the element stays attached, but the caller gets null and no
            // loader.
            if (ready) {
                GlideImageLoader loader = new GlideImageLoader(context, str, maxWidth);
                loader.target = textElement;
                return loader;
            }
        }
        return null;
    }

    public int getElementCount() {
        ArrayList list = items;
        // A null items list counts as 1.
        return (list != null) ? list.size() : 1;
    }

    public void setAllLocked() {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            EditableItem item = (TextController) it.next();
            if (item != null) {
                // Sets flag 1 << 4 (16) on each item; an item that is not a TextController throws
                // ClassCastException.
                item.setFlag(1 << 4);
            }
        }
    }

    public void setAllLockedState(boolean locked) {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            EditableItem item = (TextController) it.next();
            // movable is cleared whatever value locked has.
            item.locked = locked;
            item.movable = false;
        }
    }

    @Override
    public AppHost getHost() {
        return host;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public boolean onTouchTarget(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean updateBounds(RectF newBounds, RectF oldBounds, RectF outBounds, boolean flag) {
        super.updateBounds(newBounds, oldBounds, outBounds, flag);
        // The first call after ready is cleared sets it again and returns true if any item exists;
        // every other call returns false. onTransform follows the same rule.
        if (!ready) {
            ready = true;
            if (multiSelect && items.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTransform(float dx, float dy, float startLeft, float startTop, Matrix matrix, boolean flag) {
        super.onTransform(dx, dy, startLeft, startTop, matrix, flag);
        if (!ready) {
            ready = true;
            if (multiSelect && items.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void serialize(JsonWriter jsonWriter) {
    }

    @Override
    public void drawLayer(Canvas canvas) {
        super.drawLayer(canvas);
    }
}
