/*
 * An androidx.lifecycle Observer that copies a newly delivered list into a
 * CutoutBackgroundFragment and its adapters. Kind 0 fills backgroundItems with ImageEntry values
 * for backgroundAdapter. Kind 1 runs only while filterEnabled is set and fills stencilItems with
 * the VideoEntry values whose isCutoutShow flag is set. Any other kind runs only while
 * filterEnabled is clear and fills stencilItems with the full list. After a refresh the adapter's
 * highlighted position may be recomputed from currentSelection, or the entry at
 * selectedStencilIndex may be applied, depending on the fragment's forceRefresh and
 * hasPendingSelection flags.
 */
package com.fenvaro.lib.photos.editor.view;

import editor.adapter.CutoutBackgroundAdapter;
import app.download.model.VideoEntry;
import app.download.model.ImageEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ListObserver implements androidx.lifecycle.Observer<Object> {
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
                    // A list already shown with no forced refresh counts as an update. An empty
                    // current list or a set forceRefresh counts as a first or full load, which the
                    // else branch handles.
                    if (fragment.backgroundItems.size() != 0 && !fragment.forceRefresh) {
                        // Only refresh when the new list belongs to the current category
                        if (((ImageEntry) list.get(0)).cutoutGroupName.equals(fragment.currentCoverPath)) {
                            // prepareImages sees the new list before it replaces the contents. The
                            // adapter is handed the fragment's own backgroundItems list, not the
                            // delivered one.
                            fragment.prepareImages(list);
                            fragment.backgroundItems.clear();
                            fragment.backgroundItems.addAll((Collection) list);
                            CutoutBackgroundAdapter imageAdapter = fragment.backgroundAdapter;
                            imageAdapter.setItems(fragment.backgroundItems);
                            ArrayList entries = fragment.backgroundItems;
                            boolean found = false;
                            // The search for an entry whose fileName equals currentStencilPath
                            // holds the fragment's monitor, so it cannot interleave with other
                            // code synchronized on the fragment.
                            synchronized (fragment) {
                                Iterator iterator = entries.iterator();
                                while (iterator.hasNext()) {
                                    if (((ImageEntry) iterator.next()).fileName.equals(fragment.currentStencilPath)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            // Without a match, hasPendingSelection keeps whatever value it had.
                            if (found) {
                                fragment.hasPendingSelection = false;
                                // The entry applied is the one at selectedStencilIndex, not the one whose
                                // name matched. Entries with status 1 are not applied.
                                int index = fragment.selectedStencilIndex;
                                if (index >= 0 && index < fragment.backgroundItems.size()) {
                                    ImageEntry entry = (ImageEntry) fragment.backgroundItems.get(index);
                                    if (entry.downloadState != 1) {
                                        fragment.selectBackground(entry);
                                    }
                                }
                            }
                        }
                    } else {
                        // On a first or forced load no group check is made: the list replaces
                        // backgroundItems, and the adapter highlights the position that
                        // findPosition gives for currentSelection.
                        fragment.prepareImages(list);
                        fragment.backgroundItems.clear();
                        fragment.backgroundItems.addAll((Collection) list);
                        CutoutBackgroundAdapter imageAdapter = fragment.backgroundAdapter;
                        imageAdapter.setItems(fragment.backgroundItems);
                        CutoutBackgroundAdapter selectionAdapter = fragment.backgroundAdapter;
                        selectionAdapter.selectPosition(fragment.findPosition(fragment.currentSelection));
                    }
                }
                // In this kind forceRefresh is cleared after every delivery, including null lists
                // and rejected groups, so a forced refresh covers just one update.
                fragment.forceRefresh = false;
                return;
            }
            case 1: {
                List list = (List) value;
                CutoutBackgroundFragment fragment = this.fragment;
                // While filterEnabled is clear, this kind ignores the delivery entirely and the
                // default kind handles it.
                if (fragment.filterEnabled) {
                    // prepareBackgrounds receives the unfiltered list; only the copy placed in
                    // stencilItems is filtered. For example, entries A (shown), B (hidden) and C
                    // (shown) leave stencilItems as [A, C].
                    fragment.prepareBackgrounds(list);
                    ArrayList backgrounds = fragment.stencilItems;
                    if (backgrounds != null) {
                        // Keep only the enabled entries
                        ArrayList filtered = new ArrayList<>();
                        for (VideoEntry entry : (List<VideoEntry>) list) {
                            if (entry.isCutoutShow) {
                                filtered.add(entry);
                            }
                        }
                        backgrounds.clear();
                        backgrounds.addAll(filtered);
                    }
                    CutoutBackgroundAdapter backgroundAdapter = fragment.stencilAdapter;
                    backgroundAdapter.setItems(backgrounds);
                    // The pending selection is looked up in the filtered list, so
                    // selectedStencilIndex counts only shown entries: with [A, C], index 1 selects
                    // C.
                    if (fragment.hasPendingSelection) {
                        int index = fragment.selectedStencilIndex;
                        // An out-of-range index leaves hasPendingSelection set, so a later update can
                        // still apply the selection.
                        if (index >= 0 && index < backgrounds.size()) {
                            VideoEntry entry = (VideoEntry) backgrounds.get(fragment.selectedStencilIndex);
                            if (entry != null && entry.downloadState != 1) {
                                fragment.selectStencil(entry);
                            }
                            // When the index is in range, the pending flag is cleared even if the
                            // entry is null or has downloadState 1 and so is not applied.
                            fragment.hasPendingSelection = false;
                        }
                    }
                    CutoutBackgroundAdapter selectionAdapter = fragment.stencilAdapter;
                    // The highlight is recomputed after every filtered delivery, whether or not a
                    // pending selection was applied.
                    selectionAdapter.selectPosition(fragment.findPosition(fragment.currentSelection));
                }
                return;
            }
            default: {
                CutoutBackgroundFragment fragment = this.fragment;
                List list = (List) value;
                // Null lists, and deliveries while filterEnabled is set, are skipped here; in
                // those cases forceRefresh keeps its value.
                if (list != null && !fragment.filterEnabled) {
                    // Same split between update and full load as kind 0, applied to stencilItems
                    // and stencilAdapter.
                    if (fragment.stencilItems.size() != 0 && !fragment.forceRefresh) {
                        // Only refresh when the new list belongs to the current category
                        if (((VideoEntry) list.get(0)).cutoutGroupName.equals(fragment.currentCoverPath)) {
                            fragment.prepareBackgrounds(list);
                            fragment.stencilItems.clear();
                            fragment.stencilItems.addAll((Collection) list);
                            CutoutBackgroundAdapter backgroundAdapter = fragment.stencilAdapter;
                            backgroundAdapter.setItems(fragment.stencilItems);
                            ArrayList backgrounds = fragment.stencilItems;
                            boolean found = false;
                            synchronized (fragment) {
                                Iterator iterator = backgrounds.iterator();
                                while (iterator.hasNext()) {
                                    if (((VideoEntry) iterator.next()).fileName.equals(fragment.currentStencilPath)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            // A match on currentStencilPath applies the entry at
                            // selectedStencilIndex, not the matched one, and clears
                            // hasPendingSelection. Entries with downloadState 1 are not applied.
                            if (found) {
                                int index = fragment.selectedStencilIndex;
                                if (index >= 0) {
                                    VideoEntry entry = (VideoEntry) fragment.stencilItems.get(index);
                                    if (entry != null && entry.downloadState != 1) {
                                        fragment.selectStencil(entry);
                                    }
                                    fragment.hasPendingSelection = false;
                                }
                            }
                        }
                    } else {
                        fragment.prepareBackgrounds(list);
                        fragment.stencilItems.clear();
                        fragment.stencilItems.addAll((Collection) list);
                        CutoutBackgroundAdapter backgroundAdapter = fragment.stencilAdapter;
                        backgroundAdapter.setItems(fragment.stencilItems);
                        CutoutBackgroundAdapter selectionAdapter = fragment.stencilAdapter;
                        selectionAdapter.selectPosition(fragment.findPosition(fragment.currentSelection));
                    }
                    fragment.forceRefresh = false;
                }
                return;
            }
        }
    }
}
