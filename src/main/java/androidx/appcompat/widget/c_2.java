// Click listener of the shop screens under its shortened name: kinds 2-4 start a list item's download, kind 5 closes a dialog.
package androidx.appcompat.widget;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.download.model.MediaEntry;
import app.download.model.PhotoEntry;
import app.download.model.PlaylistEntry;
import app.download.model.ShareEntry;
import app.sticker.BackgroundItemsObserver;
import app.sticker.PosterShopFragment;
import app.sticker.ShopItemsObserver;
import app.sticker.SplicingShopFragment;
import app.sticker.StickerDataObserver;
import app.sticker.StickerShopFragment;
import app.sticker.ui.StickerBackgroundAdapter;

import com.fenvaro.lib.photos.download.remote.DownLoadSingleFileWork;

public final class c_2 implements View.OnClickListener {
    private final int kind;
    private final Object owner;
    private final Object target;

    public c_2(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Kind 5 only dismisses target as a Dialog; owner is not read.
        if (kind == 5) {
            ((Dialog) target).dismiss();
            return;
        }
        // For the download kinds, target is the adapter and owner is the row's ViewHolder.
        StickerBackgroundAdapter adapter = (StickerBackgroundAdapter) target;
        int position = ((RecyclerView.ViewHolder) owner).getAbsoluteAdapterPosition();
        // Stops when the holder has no adapter position (NO_POSITION, -1), when no listener is
        // set, or when the position is past the end of the items list.
        if (position == -1 || adapter.listener == null || position >= adapter.items.size()) return;
        MediaEntry entry = (MediaEntry) adapter.items.get(position);
        // Each kind runs one sequence for its entry type. It ignores the tap while downloadState
        // is 1, marks the entry 1, and refreshes the row's progress. It then enqueues the file
        // download and observes the work's info, tagged by downloadPath, with the matching
        // observer.
        if (kind == 2) {
            PhotoEntry item = (PhotoEntry) entry;
            // Because downloadState is already 1, a second tap during the download does nothing,
            // so one entry enqueues only once.
            if (item.downloadState == 1) return;
            item.downloadState = 1;
            adapter.updateFreeProgress(item, position);
            StickerShopFragment fragment = (StickerShopFragment) adapter.listener;
            DownLoadSingleFileWork.enqueueDownload(fragment.getActivity(), entry);
            // WorkManager is fetched on first need and kept on the fragment for later taps.
            if (fragment.workManager == null) fragment.workManager = WorkManager.getInstance(fragment.getActivity());
            fragment.workManager.getWorkInfosByTagLiveData(entry.downloadPath).observe(fragment.n0(), new ShopItemsObserver(fragment, 1));
        } else if (kind == 3) {
            PlaylistEntry item = (PlaylistEntry) entry;
            if (item.downloadState == 1) return;
            item.downloadState = 1;
            adapter.updatePosterProgress(item, position);
            PosterShopFragment fragment = (PosterShopFragment) adapter.listener;
            DownLoadSingleFileWork.enqueueDownload(fragment.getActivity(), entry);
            if (fragment.workManager == null) fragment.workManager = WorkManager.getInstance(fragment.getActivity());
            fragment.workManager.getWorkInfosByTagLiveData(entry.downloadPath).observe(fragment.n0(), new BackgroundItemsObserver(fragment, 1));
        } else {
            // Any kind other than 2, 3 or 5 lands here, so the adapter's item must be a
            // ShareEntry, or the cast fails.
            ShareEntry item = (ShareEntry) entry;
            if (item.downloadState == 1) return;
            item.downloadState = 1;
            adapter.updateSplicingProgress(item, position);
            SplicingShopFragment fragment = (SplicingShopFragment) adapter.listener;
            DownLoadSingleFileWork.enqueueDownload(fragment.getActivity(), entry);
            if (fragment.workManager == null) fragment.workManager = WorkManager.getInstance(fragment.getActivity());
            fragment.workManager.getWorkInfosByTagLiveData(entry.downloadPath).observe(fragment.n0(), new StickerDataObserver(fragment, 1));
        }
    }
}
