/*
 * Abstract view model that builds a fixed starting list of outline background choices and
 * publishes it as state, leaving errors, loading, progress, selection, lookup by id and refresh to
 * subclasses. The constructor fills outlineItems with eleven props, copies that list into
 * outlineItemsFlow and exposes the same flow read-only as readOnlyOutlines. Observers therefore
 * see the construction-time list until a new value is set on the flow.
 */
package com.faceunity.fu_ui.view;

import app.background.BackgroundProp;
import app.background.OutlineStyle;
import app.config.ResourcePaths;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public abstract class OutlineViewModel extends androidx.lifecycle.ViewModel {
    /**
     * A separate ArrayList from the flow's value, so adding to it alone is not seen by observers
     * of either flow.
     */
    public final ArrayList outlineItems;
    public final kotlinx.coroutines.flow.u0_2 outlineItemsFlow;
    public final kotlinx.coroutines.flow.StateFlow readOnlyOutlines;

    public OutlineViewModel() {
        ArrayList items = new ArrayList();
        ArrayList defaults = new ArrayList();
        // First entry is the "add background" button, the rest are built-in outline styles.
        defaults.add(new BackgroundProp((String) null, R.mipmap.ic_sticker_bg_add, (OutlineStyle) null, null, 0));
        // Every built-in entry shares the human outline bundle and a trailing 2, differing in
        // thumbnail and its five OutlineStyle values; the add entry has a null path, a null style
        // and 0.
        defaults.add(new BackgroundProp(ResourcePaths.humanOutlineBundle, R.mipmap.human_outline_1, new OutlineStyle(255, 255, 255, 20, 10), null, 2));
        defaults.add(new BackgroundProp(ResourcePaths.humanOutlineBundle, R.mipmap.human_outline_2, new OutlineStyle(159, 255, 255, 1, 3), null, 2));
        defaults.add(new BackgroundProp(ResourcePaths.humanOutlineBundle, R.mipmap.human_outline_3, new OutlineStyle(73, 255, 103, 18, 5), null, 2));
        defaults.add(new BackgroundProp(ResourcePaths.humanOutlineBundle, R.mipmap.human_outline_4, new OutlineStyle(255, 135, 255, 26, 7), null, 2));
        defaults.add(new BackgroundProp(ResourcePaths.humanOutlineBundle, R.mipmap.human_outline_5, new OutlineStyle(0, 255, 255, 11, 10), null, 2));
        defaults.add(new BackgroundProp(ResourcePaths.humanOutlineBundle, R.mipmap.human_outline_6, new OutlineStyle(56, 56, 255, 26, 18), null, 2));
        defaults.add(new BackgroundProp(ResourcePaths.humanOutlineBundle, R.mipmap.human_outline_7, new OutlineStyle(255, 255, 111, 14, 20), null, 2));
        defaults.add(new BackgroundProp(ResourcePaths.humanOutlineBundle, R.mipmap.human_outline_8, new OutlineStyle(0, 0, 0, 25, 25), null, 2));
        defaults.add(new BackgroundProp(ResourcePaths.humanOutlineBundle, R.mipmap.human_outline_9, new OutlineStyle(255, 0, 0, 50, 25), null, 2));
        defaults.add(new BackgroundProp(ResourcePaths.humanOutlineBundle, R.mipmap.human_outline_10, new OutlineStyle(255, 255, 255, 39, 41), null, 2));
        items.addAll(defaults);
        this.outlineItems = items;
        // Passing a copy keeps later edits to outlineItems from changing the flow's current list
        // in place; the copy is shallow, so both lists share the same prop objects.
        kotlinx.coroutines.flow.u0_2 flow = kotlinx.coroutines.flow.l_2.b(new ArrayList(items));
        this.outlineItemsFlow = flow;
        // A read-only view of the same flow: values set on outlineItemsFlow reach it, but holders
        // of this view cannot set one.
        this.readOnlyOutlines = kotlinx.coroutines.flow.FlowKt.asStateFlow(flow);
    }

    public abstract kotlinx.coroutines.flow.Flow getErrorFlow();

    public abstract kotlinx.coroutines.flow.StateFlow getOutlineFlow();

    public abstract kotlinx.coroutines.flow.Flow getLoadingFlow();

    public abstract kotlinx.coroutines.flow.Flow getProgressFlow();

    public abstract kotlinx.coroutines.flow.Flow getSelectedOutline();

    public abstract kotlinx.coroutines.flow.Flow loadOutline(String id);

    public abstract void refresh();
}
