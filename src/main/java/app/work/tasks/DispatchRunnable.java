/*
 * Runnable that carries one of four tasks, picked by kind, which each constructor sets along with
 * the objects that task needs. Kind 0 stops work through a WorkManager Processor and logs the
 * result, 1 sets the wallpaper, and 2 passes the stored frame, flag and value into calls on the
 * p50 target. Any other kind requests layout of a BottomAppBar. source and target are untyped and
 * cast back in run, so kind must keep matching what the constructor stored. It is public and not
 * final, and a changed kind makes run throw ClassCastException.
 */
package app.work.tasks;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.Logger;

import com.google.android.gms.internal.ads.p50;
import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Map;

public final class DispatchRunnable implements Runnable {
    // selects which task run() performs
    public int kind;
    public final boolean flag;
    public final Object source;
    public final Object target;
    public final int value;

    public DispatchRunnable(p50 ad, FrameLayout frame, boolean flag, int value) {
        this.kind = 2;
        this.target = ad;
        this.source = frame;
        this.flag = flag;
        this.value = value;
    }

    public DispatchRunnable(BottomAppBar bar, ActionMenuView menuView, int value, boolean flag) {
        this.kind = 3;
        this.source = bar;
        this.target = menuView;
        this.value = value;
        this.flag = flag;
    }

    /**
     * Defaults flag to true, so run takes the stopForegroundWork path with reason -512.
     */
    public DispatchRunnable(Processor processor, StartStopToken token) {
        this(processor, token, true, -512);
    }

    public DispatchRunnable(WallpaperManager manager, final String path) {
        this.kind = 1;
        this.target = manager;
        this.source = path;
        this.flag = false;
        this.value = -1;
    }

    public DispatchRunnable(Processor processor, StartStopToken token, boolean flag, int value) {
        this.kind = 0;
        this.target = processor;
        this.source = token;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Processor processor = (Processor) this.target;
                StartStopToken token = (StartStopToken) this.source;
                // value carries the stop reason handed to the Processor.
                int reason = this.value;
                // Forced stop goes through stopForegroundWork, which skips the foreground and
                // token-ownership checks; otherwise stopWork makes them.
                boolean stopped = this.flag ? processor.stopForegroundWork(token, reason) : processor.stopWork(token, reason);

                String tag = Logger.tagWithPrefix("StopWorkRunnable");
                StringBuilder report = new StringBuilder("StopWorkRunnable for ");
                report.append(token.getId().getWorkSpecId());
                report.append("; Processor.stopWork = ");
                report.append(stopped);
                Logger.get().debug(tag, report.toString());
                return;
            case 1:
                try {
                    // With flag set, value is a resource id and -1 means none. Otherwise source is
                    // a file path decoded into a bitmap.
                    if (this.flag) {
                        if (this.value != -1) {
                            ((WallpaperManager) this.target).setResource(this.value);
                        }
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // ARGB_8888 stores 4 bytes per pixel, so a 1000×1000 image needs about 4
                        // MB.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // decodeFile returns null for a missing or undecodable file.
                        Bitmap bitmap = BitmapFactory.decodeFile((String) this.source, options);
                        ((WallpaperManager) this.target).setBitmap(bitmap);
                    }
                    // This break, and the one in the Exception handler, skip System.gc, so only
                    // the OutOfMemoryError path reaches it.
                    break;
                } catch (Exception e) {
                    // failures to apply the wallpaper are ignored
                    break;
                } catch (OutOfMemoryError e) {
                    // release memory after running out
                }

                System.gc();
                return;
            case 2:
                p50 ad = (p50) this.target;
                // The frame stored by the constructor is passed on as a plain View.
                View container = (View) this.source;
                View view = ad.u.g();
                Map primaryMap = ad.u.m();
                Map secondaryMap = ad.u.p();
                ImageView.ScaleType scaleType = ad.j();
                ad.l.n(container, view, primaryMap, secondaryMap, this.flag, scaleType, this.value);
                return;
            default:
                // getActionMenuViewTranslationX is protected: a layout pass has the bar translate
                // its menu view for its current alignment mode.
                ((BottomAppBar) this.source).requestLayout();
        }

    }
}
