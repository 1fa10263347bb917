package app.sticker;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.work.k0_2;
import androidx.work.l0_2;

import app.download.model.PhotoEntry;
import app.download.model.PlaylistEntry;
import app.download.model.ShareEntry;
import app.serial.ContextUtils;

import java.util.List;

/**
 * One observer for four sources, chosen by kind: 0 is a splicing sticker, 1 a poster sticker, 2
 * the free sticker list, and any other value download work info. Each branch refreshes the owner's
 * preview and its download or apply button.
 */
public final class DetailObserver implements Observer {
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
                shopDetailFragment.splicingSticker = mergeSticker;
                if (mergeSticker != null) {
                    // With storageType 0 the preview path is used as is. Any other value prefixes
                    // it with ContextUtils.getBasePath().
                    if (mergeSticker.storageType == 0) {
                        StickerDetailFragment.loadImage(this.owner, this.owner.splicingSticker.previewPath);
                    } else {
                        StickerDetailFragment.loadImage(this.owner, ContextUtils.getBasePath() + this.owner.splicingSticker.previewPath);
                    }
                    final boolean selected = this.owner.splicingSticker.selected;
                    // A selected sticker shows the apply state instead of the download button.
                    if (selected) {
                        this.owner.imagePath = this.owner.splicingSticker.mimeType;
                    }
                    StickerDetailFragment.updateDownloadState(this.owner,selected);
                    return;
                }
                return;
            }
            case 1: {
                final PlaylistEntry poster = (PlaylistEntry) p;
                if (poster == null || shopDetailFragment.posterList == null) {
                    return;
                }
                shopDetailFragment.posterSticker = poster;
                // Poster previews always get the base path prefix, unlike splicing stickers in
                // case 0.
                final String loadImage = ContextUtils.getBasePath() + this.owner.posterSticker.previewPath;
                final boolean selected2 = this.owner.posterSticker.selected;
                if (selected2) {
                    this.owner.imagePath = this.owner.posterSticker.mimeType;
                }
                StickerDetailFragment.loadImage(this.owner, loadImage);
                StickerDetailFragment.updateDownloadState(this.owner,this.owner.posterSticker.selected);

                return;
            }
            case 2: {
                final List<PhotoEntry> freeStickers = (List<PhotoEntry>) p;
                if (freeStickers != null && shopDetailFragment.stickerList != null) {
                    shopDetailFragment.stickerList.clear();
                    this.owner.stickerList.addAll(freeStickers);
                    // If selectPosition is out of range, the previous freeSticker is kept. If that
                    // is null, nothing is shown.
                    if (this.owner.selectPosition >= 0 && this.owner.selectPosition < freeStickers.size()) {
                        this.owner.freeSticker = freeStickers.get(this.owner.selectPosition);
                    }
                    if (this.owner.freeSticker != null) {
                        // storageType 1 loads the base path plus path. Other values load mimeType
                        // as the image source.
                        if (this.owner.freeSticker.storageType == 1) {
                            StickerDetailFragment.loadImage(this.owner, ContextUtils.getBasePath() + this.owner.freeSticker.path);
                        } else {
                            StickerDetailFragment.loadImage(this.owner, this.owner.freeSticker.mimeType);
                        }
                        final boolean selected3 = this.owner.freeSticker.selected;
                        if (selected3) {
                            this.owner.imagePath = this.owner.freeSticker.mimeType;
                        }
                        StickerDetailFragment.updateDownloadState(this.owner,selected3);

                    }
                }
                return;
            }
            default: {
                final l0_2 workInfo = (l0_2) p;
                final androidx.work.i_2 data = workInfo.e;
                // On success, downloading is cleared before updateDownloadState, which ignores
                // calls while downloading. Only then is the sticker applied. A
                // NullPointerException from applySticker is logged and not rethrown.
                if (workInfo.b == k0_2.SUCCEEDED) {
                    this.owner.downloadProgress = 100;
                    this.owner.downloading = false;
                    this.owner.progressView.setProgress(100);
                    this.owner.progressView.setText(this.owner.downloadProgress + "%");
                    StickerDetailFragment.updateDownloadState(this.owner,true);
                    try {
                        this.owner.applySticker();
                    } catch (NullPointerException ex) {
                        Log.e("ShopDetailFragment", "" + ex);
                    }
                } else if (workInfo.b == k0_2.RUNNING) {
                    // Progress is read under "key-download-progress" and is 0 when absent.
                    this.owner.downloadProgress = data.b("key-download-progress", 0);
                    this.owner.progressView.setProgress(this.owner.downloadProgress);
                    this.owner.progressView.setText(this.owner.downloadProgress + "%");
                } else if (workInfo.b == k0_2.FAILED) {
                    this.owner.downloadProgress = 0;
                    this.owner.downloading = false;
                    this.owner.progressView.setProgress(0);
                    this.owner.progressView.setText(this.owner.downloadProgress + "%");
                    StickerDetailFragment.updateDownloadState(this.owner,false);
                    Toast.makeText(this.owner.d0(), "Download failed ", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
