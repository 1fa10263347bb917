/*
 * Reacts to LiveData updates for a StickerDetailFragment, with the branch fixed by the kind given
 * at construction. Kinds 0, 1 and 2 receive a splicing sticker, a poster sticker or the free
 * sticker list from the Room queries the fragment starts in onViewCreated. Each of these stores
 * the chosen entry on the fragment, loads its preview through loadImage, records the local path
 * when the entry is downloaded, and refreshes the buttons through updateDownloadState. Any other
 * kind receives WorkInfo for a download started by startDownload and drives the fragment's
 * progress view, calling applySticker on success. All results are written straight into the
 * owner's public fields.
 */
package app.sticker;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import app.download.model.PhotoEntry;
import app.download.model.PlaylistEntry;
import app.download.model.ShareEntry;
import app.serial.ContextUtils;

import java.util.List;

public final class DetailObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for a splicing sticker, 1 for a poster sticker, 2 for the
     * free sticker list, and any other value for download WorkInfo.
     */
    public final int kind;
    public final StickerDetailFragment owner;

    public DetailObserver(StickerDetailFragment ownerRef, int kind) {
        this.kind = kind;
        this.owner = ownerRef;
    }

    @Override
    public final void onChanged(final Object p) {
        final int n =  this.kind;
        final StickerDetailFragment shopDetailFragment = this.owner;
        switch (n) {
            case 0: {
                ShareEntry mergeSticker = (ShareEntry) p;
                // The field is assigned even when the value is null, so a missing row clears
                // splicingSticker; the null check below only skips the UI update.
                shopDetailFragment.splicingSticker = mergeSticker;
                if (mergeSticker != null) {
                    // Type 0 loads thumbPath directly; any other type prefixes it with
                    // ContextUtils.getBasePath().
                    if (mergeSticker.splicingType == 0) {
                        StickerDetailFragment.loadImage(this.owner, this.owner.splicingSticker.thumbPath);
                    } else {
                        StickerDetailFragment.loadImage(this.owner, ContextUtils.getBasePath() + this.owner.splicingSticker.thumbPath);
                    }
                    final boolean selected = this.owner.splicingSticker.downloaded;
                    // Only a downloaded sticker sets imagePath; otherwise imagePath keeps whatever
                    // value it had before.
                    if (selected) {
                        this.owner.imagePath = this.owner.splicingSticker.localPath;
                    }
                    StickerDetailFragment.updateDownloadState(this.owner,selected);
                    return;
                }
                return;
            }
            case 1: {
                final PlaylistEntry poster = (PlaylistEntry) p;
                // Unlike the splicing branch, a null entry leaves posterSticker unchanged.
                // posterList is only checked here and is not modified.
                if (poster == null || shopDetailFragment.posterList == null) {
                    return;
                }
                shopDetailFragment.posterSticker = poster;
                // As for splicing stickers in case 0, posterType 0 (bundled) uses the preview path as is.
                final String loadImage = this.owner.posterSticker.posterType == 0 ? this.owner.posterSticker.thumbPath : ContextUtils.getBasePath() + this.owner.posterSticker.thumbPath;
                final boolean selected2 = this.owner.posterSticker.downloaded;
                if (selected2) {
                    this.owner.imagePath = this.owner.posterSticker.localPath;
                }
                StickerDetailFragment.loadImage(this.owner, loadImage);
                // updateDownloadState returns without change while a download is running, so
                // during a download this update only refreshes the preview.
                StickerDetailFragment.updateDownloadState(this.owner,this.owner.posterSticker.downloaded);

                return;
            }
            case 2: {
                final List<PhotoEntry> freeStickers = (List<PhotoEntry>) p;
                if (freeStickers != null && shopDetailFragment.stickerList != null) {
                    // The fragment's list is replaced with the new query result rather than merged
                    // with it.
                    shopDetailFragment.stickerList.clear();
                    this.owner.stickerList.addAll(freeStickers);
                    // selectPosition is checked against the new list; with 3 entries and
                    // selectPosition 5, freeSticker keeps its earlier value, or stays null and the
                    // block below is skipped.
                    if (this.owner.selectPosition >= 0 && this.owner.selectPosition < freeStickers.size()) {
                        this.owner.freeSticker = freeStickers.get(this.owner.selectPosition);
                    }
                    if (this.owner.freeSticker != null) {
                        // freeType 1 loads from the base path plus downloadPath; any other type
                        // loads localPath directly.
                        if (this.owner.freeSticker.freeType == 1) {
                            StickerDetailFragment.loadImage(this.owner, ContextUtils.getBasePath() + this.owner.freeSticker.downloadPath);
                        } else {
                            StickerDetailFragment.loadImage(this.owner, this.owner.freeSticker.localPath);
                        }
                        final boolean selected3 = this.owner.freeSticker.downloaded;
                        if (selected3) {
                            this.owner.imagePath = this.owner.freeSticker.localPath;
                        }
                        StickerDetailFragment.updateDownloadState(this.owner,selected3);

                    }
                }
                return;
            }
            default: {
                // Only SUCCEEDED, RUNNING and FAILED change the UI; other states such as ENQUEUED
                // or CANCELLED fall through without any effect.
                final WorkInfo workInfo = (WorkInfo) p;
                final Data data = workInfo.getProgress();
                if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    this.owner.downloadProgress = 100;
                    // downloading is cleared before updateDownloadState, because that method
                    // returns early while the flag is true.
                    this.owner.downloading = false;
                    this.owner.progressView.setProgress(100);
                    this.owner.progressView.setText(this.owner.downloadProgress + "%");
                    StickerDetailFragment.updateDownloadState(this.owner,true);
                    // Success leads straight into applying the sticker without another tap; a
                    // NullPointerException from applySticker is logged and not passed on.
                    try {
                        this.owner.applySticker();
                    } catch (NullPointerException ex) {
                        Log.e("ShopDetailFragment", "" + ex);
                    }
                } else if (workInfo.getState() == WorkInfo.State.RUNNING) {
                    // Progress is read from the worker's progress Data under
                    // key-download-progress, defaulting to 0 when the key is absent.
                    this.owner.downloadProgress = data.getInt("key-download-progress", 0);
                    this.owner.progressView.setProgress(this.owner.downloadProgress);
                    this.owner.progressView.setText(this.owner.downloadProgress + "%");
                } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                    // Failure resets progress to 0 and brings back the download button through
                    // updateDownloadState(false).
                    this.owner.downloadProgress = 0;
                    this.owner.downloading = false;
                    this.owner.progressView.setProgress(0);
                    this.owner.progressView.setText(this.owner.downloadProgress + "%");
                    StickerDetailFragment.updateDownloadState(this.owner,false);
                    Toast.makeText(this.owner.getActivity(), "Download failed ", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
