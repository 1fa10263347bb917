/*
 * A Runnable that stores one VideoEntry as a cutout stencil through the owning CutoutFragment's
 * cutoutDao. Both mode branches do the same work. Each run null-checks both references, throwing
 * if either is null, and skips the insert while the fragment has no dao.
 */
package com.fenvaro.lib.photos.editor.view;

import kotlin.jvm.internal.Intrinsics;

import app.cutout.db.DownloadDao;
import app.download.model.VideoEntry;

public final class StencilRunnable
implements Runnable {
    /**
     * Chooses between two branches with identical bodies, so every value gives the same result.
     */
    public final int mode;
    public final CutoutFragment owner;
    public final VideoEntry cutoutStencil;

    public StencilRunnable(CutoutFragment cutoutFragment, VideoEntry videoEntry, int mode) {
        this.mode = mode;
        this.owner = cutoutFragment;
        this.cutoutStencil = videoEntry;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int defaultZero = CutoutFragment.ZERO;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.cutoutStencil, "$cutoutStencil");
                DownloadDao downloadDao = this.owner.cutoutDao;
                // With no dao the run does nothing, and the entry is not kept for a later attempt.
                if (downloadDao != null) {
                    downloadDao.insertCutoutStencil(this.cutoutStencil);
                }
                return;
            }
            default: {
                int defaultZero = CutoutFragment.ZERO;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.cutoutStencil, "$cutoutStencil");
                DownloadDao downloadDao = this.owner.cutoutDao;
                if (downloadDao != null) {
                    downloadDao.insertCutoutStencil(this.cutoutStencil);
                }
                return;
            }
        }
    }
}
