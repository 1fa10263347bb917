/*
 * A LiveData observer for PosterShopFragment whose behaviour is picked by mode. Mode 0 hands a
 * non-null list to an EditorTask built on the fragment, but only once the fragment has an items
 * list. Any other mode reads download progress from a list of WorkInfo and pushes it into the
 * matching PlaylistEntry and the fragment's adapter. onChanged casts the observed value to a List
 * and forwards it to onItemsChanged.
 */
package app.sticker;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import app.cutout.ui.EditorTask;
import app.download.model.PlaylistEntry;

import java.util.Iterator;
import java.util.List;

public final class BackgroundItemsObserver implements Observer<Object> {
    public final PosterShopFragment fragment;
    public final int mode;

    public BackgroundItemsObserver(PosterShopFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void onItemsChanged(List list) {
        int i = this.mode;
        PosterShopFragment fragment = this.fragment;
        switch (i) {
            case 0:
                if (list != null && fragment.items != null) {
                    // The observed list is passed as the only argument of execute. This method
                    // does not change fragment.items itself.
                    new EditorTask(fragment, 11).execute(new List[]{list});
                    return;
                }
                return;
            default:
                if (list != null && list.size() > 0) {
                    Iterator<?> it = list.iterator();
                    WorkInfo workInfo = null;
                    // Only the first WorkInfo whose state is RUNNING counts. Without one, no progress is
                    // shown.
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        WorkInfo candidate = (WorkInfo) it.next();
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
                    String groupName = data.getString("key-download-group-name");

                    // The entry is found by matching the reported group name against each
                    // PlaylistEntry.groupName, and the first match wins. An index of -1 means no
                    // match, and an empty or missing group name skips the search entirely.
                    int index = -1;
                    if (fragment.items != null && fragment.items.size() > 0 && !TextUtils.isEmpty(groupName)) {
                        for (int i2 = 0; i2 < fragment.items.size(); i2++) {
                            if (groupName.equals(((PlaylistEntry) fragment.items.get(i2)).groupName)) {
                                index = i2;
                                break;
                            }
                        }
                    }

                    // Progress is written into the entry just before the adapter is told. When the
                    // fragment has no adapter yet, the progress is not stored at all.
                    if (index != -1 && fragment.adapter != null) {
                        PlaylistEntry entry = (PlaylistEntry) fragment.items.get(index);
                        entry.progress = progress;
                        fragment.adapter.updatePosterProgress(entry, index);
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
