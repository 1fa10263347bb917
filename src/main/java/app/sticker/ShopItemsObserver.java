/*
 * Keeps StickerShopFragment's PhotoEntry list in step with new data and with background downloads.
 * In mode 0 it replaces the fragment's items and carries over which entries are downloading. It
 * then attaches a mode 1 observer to the WorkManager tag of each downloading entry, resets entries
 * whose downloaded file is gone, and refreshes the adapter. Mode 1 instances feed RUNNING progress
 * back into the matching entry. The static observedPaths map, shared by every instance, stops the
 * same download path from being observed twice for one owner.
 */
package app.sticker;

import android.text.TextUtils;

import androidx.appcompat.widget.k_2;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkInfo;

import app.download.model.PhotoEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Behaviour depends on mode. Mode 0 merges a new PhotoEntry list into the fragment; any other mode
 * shows progress from a list of WorkInfo entries.
 */
public final class ShopItemsObserver implements Observer<Object> {
    public final StickerShopFragment fragment;
    public final int mode;
    /**
     * WeakHashMap holds its keys weakly, so an owner's set of paths can be collected along with
     * the owner.
     */
    private static final Map<Object, Set<String>> observedPaths = new WeakHashMap<>();

    public ShopItemsObserver(StickerShopFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * True the first time a download path is seen for this view lifecycle owner, so each
     * downloading entry gets one progress observer however often its list changes.
     */
    static boolean firstObserverFor(Object owner, String path) {
        Set<String> paths = observedPaths.get(owner);
        if (paths == null) {
            paths = new HashSet<>();
            observedPaths.put(owner, paths);
        }
        // Set.add returns false on a repeat, so a second call with the same owner and path gives
        // false. A null path is stored like any other value.
        return paths.add(path);
    }

    public final void onItemsChanged(List list) {
        int i = this.mode;
        StickerShopFragment fragment = this.fragment;
        switch (i) {
            case 0:
                if (list != null && fragment.items != null) {
                    // Ids of entries that were downloading in the old list are collected first.
                    // The incoming entries carry their own downloadState, and without this step
                    // they would lose the downloading flag.
                    ArrayList<Long> pendingIds = new ArrayList<>();
                    Iterator<?> it = fragment.items.iterator();
                    while (it.hasNext()) {
                        PhotoEntry entry = (PhotoEntry) it.next();
                        if (entry.downloadState == 1) { // Downloading state
                            pendingIds.add(entry.id);
                        }
                    }

                    Iterator<?> it2 = list.iterator();
                    while (it2.hasNext()) {
                        PhotoEntry pendingEntry = (PhotoEntry) it2.next();
                        if (pendingIds.contains(pendingEntry.id)) {
                            pendingEntry.downloadState = 1; // Set to Downloading state
                        }
                    }

                    // items is final, so it is cleared and refilled in place instead of being
                    // replaced.
                    fragment.items.clear();
                    fragment.items.addAll(list);

                    for (int i2 = 0; i2 < fragment.items.size(); i2++) {
                        PhotoEntry entry = (PhotoEntry) fragment.items.get(i2);
                        if (entry.downloadState == 1) { // Downloading state
                            // WorkManager is fetched here when the fragment's field is still null.
                            if (fragment.workManager == null) {
                                fragment.workManager = WorkManager.getInstance(fragment.getActivity());
                            }

                            WorkManager workManager = fragment.workManager;
                            if (workManager != null) {
                                // A mode 1 observer is attached per downloading entry, keyed by
                                // entry.downloadPath, to follow its progress.
                                if (firstObserverFor(fragment.n0(), entry.downloadPath)) {
                                    workManager.getWorkInfosByTagLiveData(entry.downloadPath).observe(fragment.n0(), new ShopItemsObserver(fragment, 1));
                                }
                            }
                        }

                        // An entry with freeType 2 whose localPath file no longer exists goes back
                        // to freeType 1, with progress and downloadState both cleared.
                        if (entry.freeType == 2 && !TextUtils.isEmpty(entry.localPath) && !new File(entry.localPath).exists()) {
                            entry.freeType = 1;
                            entry.progress = 0;
                            entry.downloadState = 0; // Reset download state
                            fragment.items.set(i2, entry);

                            // selectPosition is compared with i2 + 1, so here it counts from 1.
                            // For example, resetting the entry at index 3 clears a selection of 4
                            // and sets restartPending.
                            if (fragment.selectPosition == i2 + 1) {
                                fragment.restartPending = true;
                                fragment.selectPosition = -1;
                            }

                            // Further work on the reset entry runs on a newly started thread, not
                            // on the thread that delivers this update.
                            new Thread(new k_2(27, this, entry)).start();
                        }
                    }

                    // The adapter receives the whole list once, after all resets are done, and the
                    // view then scrolls to savedPosition.
                    fragment.adapter.setItems(fragment.items);
                    fragment.recyclerView.scrollToPosition(fragment.savedPosition);
                    return;
                }
                return;

            default:
                if (list != null && list.size() > 0) {
                    Iterator<?> it3 = list.iterator();
                    WorkInfo workInfo = null;
                    // Only the first WorkInfo whose state is RUNNING is used. If none is, nothing is
                    // updated.
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        WorkInfo candidate = (WorkInfo) it3.next();
                        if (candidate.getState() == WorkInfo.State.RUNNING) {
                            workInfo = candidate;
                            break;
                        }
                    }

                    if (workInfo == null) {
                        return;
                    }

                    Data data = workInfo.getProgress();
                    int progress = data.getInt("key-download-progress", 0);
                    String groupId = data.getString("key-download-group-name");

                    // The first PhotoEntry whose groupName equals the reported name is used. With
                    // no match or no adapter, nothing changes.
                    int pendingIndex = -1;
                    if (fragment.items != null && fragment.items.size() > 0 && !TextUtils.isEmpty(groupId)) {
                        for (int j = 0; j < fragment.items.size(); j++) {
                            if (groupId.equals(((PhotoEntry) fragment.items.get(j)).groupName)) {
                                pendingIndex = j;
                                break;
                            }
                        }
                    }

                    if (pendingIndex != -1 && fragment.adapter != null) {
                        PhotoEntry entry2 = (PhotoEntry) fragment.items.get(pendingIndex);
                        entry2.progress = progress; // Set current progress
                        fragment.adapter.updateFreeProgress(entry2, pendingIndex);
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onChanged(Object o) {
        onItemsChanged((List) o);
    }
}
