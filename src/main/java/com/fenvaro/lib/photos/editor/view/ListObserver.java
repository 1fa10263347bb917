package com.fenvaro.lib.photos.editor.view;

import editor.adapter.CutoutBackgroundAdapter;
import model.BackgroundEntry;
import app.download.model.ImageEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Receives list updates for the cutout screen. Kind 0 handles image entries, kind 1 handles
 * backgrounds while filtering is on, and any other kind handles backgrounds while it is off.
 */
public final class ListObserver implements androidx.lifecycle.t0_2 {
    public final int kind;
    public final CutoutBackgroundFragment fragment;

    public ListObserver(CutoutBackgroundFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                CutoutBackgroundFragment fragment = this.fragment;
                List list = (List) value;
                if (list != null) {
                    // When entries are already shown and no refresh is forced, the list must be
                    // non-empty, because its first item is read.
                    if (fragment.imageEntries.size() != 0 && !fragment.forceRefresh) {
                        // Only refresh when the new list belongs to the current category
                        if (((ImageEntry) list.get(0)).category.equals(fragment.currentCategory)) {
                            fragment.prepareImages(list);
                            fragment.imageEntries.clear();
                            fragment.imageEntries.addAll((Collection) list);
                            CutoutBackgroundAdapter imageAdapter = fragment.imageAdapter;
                            imageAdapter.setItems(fragment.imageEntries);
                            ArrayList entries = fragment.imageEntries;
                            boolean found = false;
                            // Scans while holding the fragment's monitor, so code that locks the
                            // fragment cannot run meanwhile.
                            synchronized (fragment) {
                                Iterator iterator = entries.iterator();
                                while (iterator.hasNext()) {
                                    if (((ImageEntry) iterator.next()).name.equals(fragment.selectedName)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (found) {
                                fragment.pendingSelect = false;
                                // The entry applied is the one at selectedIndex, not the one whose
                                // name matched. Entries with status 1 are not applied.
                                ImageEntry entry = (ImageEntry) fragment.imageEntries.get(fragment.selectedIndex);
                                if (entry.status != 1) {
                                    fragment.applyImage(entry);
                                }
                            }
                        }
                    } else {
                        // On first load or a forced refresh, this replaces the list and restores
                        // the highlight from currentSelection without applying anything.
                        fragment.prepareImages(list);
                        fragment.imageEntries.clear();
                        fragment.imageEntries.addAll((Collection) list);
                        CutoutBackgroundAdapter imageAdapter = fragment.imageAdapter;
                        imageAdapter.setItems(fragment.imageEntries);
                        CutoutBackgroundAdapter selectionAdapter = fragment.imageAdapter;
                        selectionAdapter.setSelectedPosition(fragment.findPosition(fragment.currentSelection));
                    }
                }
                // Reset even when the list is null, so a forced refresh covers only one update.
                fragment.forceRefresh = false;
                return;
            }
            case 1: {
                List list = (List) value;
                CutoutBackgroundFragment fragment = this.fragment;
                // Runs only while filtering is on; the default kind handles the off case.
                if (fragment.filterEnabled) {
                    fragment.prepareBackgrounds(list);
                    ArrayList backgrounds = fragment.backgroundEntries;
                    if (backgrounds != null) {
                        // Keep only the enabled entries
                        ArrayList filtered = new ArrayList<>();
                        for (BackgroundEntry entry : (List<BackgroundEntry>) list) {
                            if (entry.enabled) {
                                filtered.add(entry);
                            }
                        }
                        // The filtered copy is built before clearing, so this also works when list
                        // is backgroundEntries itself.
                        backgrounds.clear();
                        backgrounds.addAll(filtered);
                    }
                    CutoutBackgroundAdapter backgroundAdapter = fragment.backgroundAdapter;
                    backgroundAdapter.setItems(backgrounds);
                    if (fragment.pendingSelect) {
                        int index = fragment.selectedIndex;
                        // An out-of-range index leaves pendingSelect set, so a later update can
                        // still apply the selection.
                        if (index >= 0 && index < backgrounds.size()) {
                            BackgroundEntry entry = (BackgroundEntry) backgrounds.get(fragment.selectedIndex);
                            if (entry != null && entry.status != 1) {
                                fragment.applyBackground(entry);
                            }
                            // Cleared even when the entry is skipped for status 1.
                            fragment.pendingSelect = false;
                        }
                    }
                    CutoutBackgroundAdapter selectionAdapter = fragment.backgroundAdapter;
                    selectionAdapter.setSelectedPosition(fragment.findPosition(fragment.currentSelection));
                }
                return;
            }
            default: {
                CutoutBackgroundFragment fragment = this.fragment;
                List list = (List) value;
                // A null list, or filtering being on, leaves everything untouched, including
                // forceRefresh.
                if (list != null && !fragment.filterEnabled) {
                    if (fragment.backgroundEntries.size() != 0 && !fragment.forceRefresh) {
                        // Only refresh when the new list belongs to the current category
                        if (((BackgroundEntry) list.get(0)).category.equals(fragment.currentCategory)) {
                            fragment.prepareBackgrounds(list);
                            fragment.backgroundEntries.clear();
                            fragment.backgroundEntries.addAll((Collection) list);
                            ArrayList backgrounds = fragment.backgroundEntries;
                            boolean found = false;
                            synchronized (fragment) {
                                Iterator iterator = backgrounds.iterator();
                                while (iterator.hasNext()) {
                                    if (((BackgroundEntry) iterator.next()).name.equals(fragment.selectedName)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (found) {
                                int index = fragment.selectedIndex;
                                if (index >= 0) {
                                    BackgroundEntry entry = (BackgroundEntry) fragment.backgroundEntries.get(index);
                                    if (entry != null && entry.status != 1) {
                                        fragment.applyBackground(entry);
                                    }
                                    fragment.pendingSelect = false;
                                }
                            }
                        }
                    } else {
                        fragment.prepareBackgrounds(list);
                        fragment.backgroundEntries.clear();
                        fragment.backgroundEntries.addAll((Collection) list);
                        CutoutBackgroundAdapter backgroundAdapter = fragment.backgroundAdapter;
                        backgroundAdapter.setItems(fragment.backgroundEntries);
                        CutoutBackgroundAdapter selectionAdapter = fragment.backgroundAdapter;
                        selectionAdapter.setSelectedPosition(fragment.findPosition(fragment.currentSelection));
                    }
                    fragment.forceRefresh = false;
                }
                return;
            }
        }
    }
}
