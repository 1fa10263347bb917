package com.fenvaro.lib.photos.editor.view;

import com.google.android.gms.internal.measurement.h4_2;

import app.cutout.db.DownloadDao;
import app.download.model.VideoEntry;

/**
 * Both modes do the same thing: store the stencil through cutoutDao.
 */
public final class StencilRunnable
implements Runnable {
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
                h4_2.i(this.owner, "this$0");
                h4_2.i(this.cutoutStencil, "$cutoutStencil");
                DownloadDao downloadDao = this.owner.cutoutDao;
                // With no dao set, the stencil is not stored and nothing reports it.
                if (downloadDao != null) {
                    downloadDao.insertCutoutStencil(this.cutoutStencil);
                }
                return;
            }
            default: {
                int defaultZero = CutoutFragment.ZERO;
                h4_2.i(this.owner, "this$0");
                h4_2.i(this.cutoutStencil, "$cutoutStencil");
                DownloadDao downloadDao = this.owner.cutoutDao;
                if (downloadDao != null) {
                    downloadDao.insertCutoutStencil(this.cutoutStencil);
                }
                return;
            }
        }
    }
}
