/*
 * Maps the state of one WorkManager job onto the list entry at position, in one of three shop
 * fragments chosen by mode. Mode 0 uses StickerShopFragment with PhotoEntry, mode 1 uses
 * PosterShopFragment with PlaylistEntry, and any other mode uses SplicingShopFragment with
 * ShareEntry. Each branch stages the progress in a fragment field, overrides it according to the
 * job's state, copies it back into the entry and asks that fragment's adapter to redraw the
 * position. The fragment is cast without a check, so it must be the type its mode expects.
 */
package app.sticker;

import android.widget.Toast;

import androidx.fragment.app.g0_2;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import app.download.model.PhotoEntry;
import app.download.model.PlaylistEntry;
import app.download.model.ShareEntry;

public final class DownloadProgressObserver implements Observer<Object> {
    public final int position;
    public final g0_2 fragment;
    public final int mode;

    public DownloadProgressObserver(g0_2 fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    public final void onWorkInfoChanged(WorkInfo workInfo) {
        int i = this.mode;
        int i2 = this.position;
        g0_2 fragment = this.fragment;
        switch (i) {
            case 0:
                Data data = workInfo.getProgress();
                if (data != null) {
                    StickerShopFragment poster = (StickerShopFragment) fragment;
                    // A position at or past the end of the list is ignored, which covers a list
                    // that has shrunk since this observer was created.
                    if (poster.items != null && i2 < poster.items.size()) {
                        PhotoEntry entry = (PhotoEntry) poster.items.get(i2);
                        // The entry's current progress is the starting value. States other than
                        // SUCCEEDED, RUNNING and FAILED, such as ENQUEUED, leave both progress and
                        // downloadState as they were but still refresh the row.
                        poster.progress = entry.progress;

                        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                            poster.progress = 100;
                            entry.downloadState = 2; // Downloaded state
                        } else if (workInfo.getState() == WorkInfo.State.RUNNING) {
                            // key-download-progress falls back to 0 when the worker has not
                            // reported it yet.
                            poster.progress = data.getInt("key-download-progress", 0);
                            entry.downloadState = 1; // Downloading state
                        } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                            // In this mode a failure resets the entry to progress 0 and
                            // downloadState 0 and shows a message.
                            entry.downloadState = 0;
                            poster.progress = 0;
                            Toast.makeText(poster.getActivity(), "Download failed ", Toast.LENGTH_SHORT).show();
                        }
                        // Copying the value back after every branch keeps entry.progress and
                        // poster.progress equal when the adapter redraws.
                        entry.progress = poster.progress;
                        poster.adapter.updateFreeProgress(entry, i2); // Update UI
                    }
                }
                return;

            case 1:
                Data data1 = workInfo.getProgress();
                if (data1 != null) {
                    PosterShopFragment poster1 = (PosterShopFragment) fragment;
                    if (poster1.items != null && i2 < poster1.items.size()) {
                        PlaylistEntry entry2 = (PlaylistEntry) poster1.items.get(i2);
                        // In this mode cachedCount holds the progress value that is copied into the
                        // entry below.
                        poster1.cachedCount = entry2.progress;

                        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                            poster1.cachedCount = 100;
                            entry2.downloadState = 2;
                        } else if (workInfo.getState() == WorkInfo.State.RUNNING) {
                            poster1.cachedCount = data1.getInt("key-download-progress", 0);
                            entry2.downloadState = 1;
                        } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                            // Unlike mode 0, a failure here also sets posterType to 1, besides
                            // clearing progress and downloadState.
                            entry2.posterType = 1;
                            entry2.progress = 0;
                            entry2.downloadState = 0;
                            poster1.cachedCount = 0;
                            Toast.makeText(poster1.getActivity(), "Download failed ", Toast.LENGTH_SHORT).show();
                        }
                        // For example, an entry at 40 whose RUNNING data reports 65 ends with
                        // cachedCount and entry2.progress both at 65 and downloadState at 1.
                        entry2.progress = poster1.cachedCount;
                        poster1.adapter.updatePosterProgress(entry2, i2); // Update UI
                    }
                }
                return;

            default:
                Data data2 = workInfo.getProgress();
                if (data2 != null) {
                    SplicingShopFragment poster2 = (SplicingShopFragment) fragment;
                    if (poster2.stickerList != null && i2 < poster2.stickerList.size()) {
                        ShareEntry entry3 = poster2.stickerList.get(i2);
                        // This mode stages the value in the same way, but through pendingCount and
                        // stickerList. A failure also sets splicingType to 1.
                        poster2.pendingCount = entry3.progress;

                        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                            poster2.pendingCount = 100;
                            entry3.downloadState = 2;
                        } else if (workInfo.getState() == WorkInfo.State.RUNNING) {
                            poster2.pendingCount = data2.getInt("key-download-progress", 0);
                            entry3.downloadState = 1;
                        } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                            entry3.splicingType = 1;
                            entry3.progress = 0;
                            entry3.downloadState = 0;
                            poster2.pendingCount = 0;
                            Toast.makeText(poster2.getActivity(), "Download failed ", Toast.LENGTH_SHORT).show();
                        }
                        entry3.progress = poster2.pendingCount;
                        poster2.stickerAdapter.updateSplicingProgress(entry3, i2); // Update UI
                    }
                }
                return;
        }
    }

    @Override
    public final void onChanged(Object o) {
        // The value is cast to a single WorkInfo, so this observer only works on a source that
        // emits one WorkInfo rather than a list.
        onWorkInfoChanged((WorkInfo) o);
    }
}
