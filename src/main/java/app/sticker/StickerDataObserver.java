/*
 * Reacts to LiveData changes for a SplicingShopFragment, in one of two roles chosen by kind. Kind
 * 0 receives a group's ShareEntry list, rebuilds owner.stickerList, attaches kind 1 observers for
 * downloading entries, resets entries whose local file is missing and refreshes the adapter. Kind
 * 1 receives WorkInfo lists from WorkManager and copies the progress of the running work into the
 * matching entry. Both roles act through the owner's fields, adapter and recycler view, so they
 * need the owner's view to exist.
 */
package app.sticker;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.work.WorkManager;
import androidx.work.WorkInfo;

import app.download.model.ShareEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StickerDataObserver implements Observer<Object> {
    // 0: sticker entries of a group, otherwise: download work infos
    public final int kind;
    public final SplicingShopFragment owner;

    public StickerDataObserver(SplicingShopFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Shared by both kinds; elements are cast to ShareEntry or WorkInfo according to kind, so each
     * observer must be attached only to LiveData with the matching element type.
     */
    public final void onListChanged(List list) {
        switch (this.kind) {
            case 0:
                if (list != null && this.owner.stickerList != null) {
                    List stickers = this.owner.stickerList;
                    ArrayList sortedList = new ArrayList();
                    Iterator iterator;
                    Object item;
                    if (list != null) {
                        iterator = list.iterator();

                        // pinned entries go first
                        while(iterator.hasNext()) {
                            item = iterator.next();
                            ShareEntry entry = (ShareEntry)item;
                            if (entry.isHot) {
                                // Each hot entry goes before all earlier ones, so [A, B hot, C, D
                                // hot] becomes [D, B, A, C] while non-hot entries keep their
                                // order.
                                sortedList.add(0, entry);
                            } else {
                                sortedList.add(entry);
                            }
                        }
                    }

                    // Cleared in place because stickerAdapter holds this same list instance.
                    stickers.clear();
                    // With shuffle on, the hot-first order is discarded and the incoming list is
                    // shuffled instead.
                    if (this.owner.shuffle) {
                        this.owner.stickerList.addAll(list);
                        Collections.shuffle(this.owner.stickerList);
                    } else {
                        this.owner.stickerList.addAll(sortedList);
                    }
                    ShareEntry current;
                    for(int index = 0; index < this.owner.stickerList.size(); ++index) {
                        current = this.owner.stickerList.get(index);
                        // Every entry with downloadState 1 gets one kind 1 observer on the work
                        // infos of its workTag, per view lifecycle.
                        if (current.downloadState == 1) {
                            if (this.owner.workManager == null) {
                                // Created here when the owner has none yet.
                                this.owner.workManager = WorkManager.getInstance(this.owner.getActivity());
                            }

                            if (this.owner.workManager != null) {
                                // A kind 1 observer is attached only when firstObserverFor returns
                                // true, and the entry's downloadPath serves as the work tag.
                                if (ShopItemsObserver.firstObserverFor(this.owner.n0(), current.downloadPath)) {
                                    this.owner.workManager.getWorkInfosByTagLiveData(current.downloadPath).observe(this.owner.n0(), new StickerDataObserver(this.owner, 1));
                                }
                            }
                        }

                        // a downloaded entry whose file is gone is reset to not downloaded
                        if (current.splicingType == 2) {
                            if (!TextUtils.isEmpty(current.localPath) && !(new File(current.localPath)).exists()) {
                                sortedList = (ArrayList)this.owner.stickerList;
                                current.splicingType = 1;
                                current.progress = 0;
                                current.downloadState = 0;
                                sortedList.set(index, current);
                                // The comparison uses index + 1, so a selectPosition of 3 is
                                // dropped when the entry at index 2 is reset.
                                if (this.owner.selectPosition == index + 1) {
                                    this.owner.selectPosition = -1;
                                }
                                // A DispatchTask of kind 0 for the reset entry is started on its
                                // own thread, off the main thread that delivers LiveData changes.
                                Thread thread = new Thread(new DispatchTask(0, this, current));
                                thread.start();
                            }
                        }
                    }
                    // The adapter gets the list once, after all resets, and the grid then jumps to
                    // owner.position, which loadStickers set to 0.
                    this.owner.stickerAdapter.setItems(this.owner.stickerList);
                    this.owner.recyclerView.scrollToPosition(this.owner.position);
                }
                break;
            default:
                List<WorkInfo> workInfoList = list;
                // Only the first RUNNING work info is used; an empty list, or one with no running
                // work, changes nothing.
                if (workInfoList != null && workInfoList.size() > 0) {
                    WorkInfo workInfo = null;
                    int i = 0;

                    int progress;
                    for(int size = workInfoList.size(); i < size; ++i) {
                        WorkInfo workInfoItem = workInfoList.get(i);
                        if (workInfoItem.getState() == WorkInfo.State.RUNNING) {
                            workInfo = workInfoItem;
                            break;
                        }
                    }

                    if (workInfo == null) {
                        return;
                    }

                    androidx.work.Data outputData = workInfo.getProgress();
                    progress = outputData.getInt("key-download-progress", 0);
                    String downloadGroupName = outputData.getString("key-download-group-name");
                    List entries = this.owner.stickerList;
                    i = 0;
                    // find the entry of the downloading group, -1 when there is none
                    matchSearch:
                    if (entries != null && this.owner.stickerList.size() > 0) {
                        if (!TextUtils.isEmpty(downloadGroupName)) {
                            i = 0;

                            for(int count = this.owner.stickerList.size(); i < count; ++i) {
                                if (downloadGroupName.equals(this.owner.stickerList.get(i).groupName)) {
                                    // Leaving the labeled block keeps i at the match, while ending
                                    // the loop or an empty group name reaches i = -1. For groups
                                    // [g1, g2, g3] and the name g2, i ends as 1.
                                    break matchSearch;
                                }
                            }
                        }

                        i = -1;
                    } else {
                        i = -1;
                    }

                    if (i != -1 && this.owner.stickerAdapter != null) {
                        ShareEntry matched = this.owner.stickerList.get(i);
                        // The entry is updated in place before the adapter is told which position
                        // to redraw.
                        matched.progress = progress;
                        this.owner.stickerAdapter.updateSplicingProgress(matched, i);
                    }
                }
                break;
        }
    }

    @Override
    public final void onChanged(Object value) {
        // Both kinds go to onListChanged, which does the branching on kind itself.
        switch (this.kind) {
            case 0:
                onListChanged((List) value);
                return;
            default:
                onListChanged((List) value);
                return;
        }
    }
}
