package ui;

import app.sticker.StickerDetailFragment2;

import com.fenvaro.lib.photos.editor.view.ChangeObserver;

/**
 * Posted to a sticker download's progress view with a new percent. Kind 1: owner is the
 * ChangeObserver of a StickerDetailFragment2, which keeps the percent as its last shown progress.
 */
public final class ProgressRunnable implements Runnable {
    public final Object owner;
    public final int progress;
    public final int kind;

    public ProgressRunnable(Object owner, int progress, int kind) {
        this.owner = owner;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            StickerDetailFragment2 fragment = (StickerDetailFragment2) ((ChangeObserver) owner).target;
            fragment.lastProgress = progress;
            fragment.downloadProgress.setProgress(progress);
        }
    }
}
