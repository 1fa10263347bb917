/*
 * Handles player errors either for the gallery's video view or for a separate player host, chosen
 * by mode. For the view, it logs both codes, sets current and target state to -1, and offers the
 * error first to the view's own error listener. A dialog is considered only when that listener is
 * absent or returns false and the view is attached to a window.
 */
package app.gallery.dispatch;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Window;

import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerDialogClickListener;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;
import com.fenvaro.photos.gallery.simple.widget.CompatVideoView;

import sweet.selfie.beauty.camera.ar.R;

/**
 * A {@link MediaPlayer.OnErrorListener} which, for a {@link CompatVideoView} (mode 0), marks the view as failed and shows an
 * error dialog unless the view's own error listener handles the error; in any other mode it resets the player and notifies
 * its host. Always returns {@code true}.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final int mode;
    public final Object target;

    public VideoErrorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        switch (mode) {
            case 0:
                CompatVideoView videoView = (CompatVideoView) target;
                Log.d(videoView.tag, "Error: " + what + "," + extra);
                videoView.currentState = -1;
                videoView.targetState = -1;
                // getWindowToken is null while the view is detached, so no dialog is built for a
                // view that is not in a window.
                if ((videoView.onErrorListener == null || !videoView.onErrorListener.onError(videoView.mediaPlayer, what, extra)) && videoView.getWindowToken() != null) {
                    Context context = videoView.context;
                    context.getResources();
                    // 200 is MediaPlayer's invalid-progressive-playback code; every other code
                    // gets the generic message.
                    int messageId = (what == 200) ?
                            R.string.cgallery_VideoView_error_text_invalid_progressive_playback :
                            R.string.cgallery_VideoView_error_text_unknown;
                    boolean showDialog = false;

                    // Only show the dialog while the view's on-screen x position lies within [0, width).
                    int[] location = new int[2];
                    videoView.getLocationOnScreen(location);
                    // For a view 1080 px wide, x = 0 or 500 shows the dialog, while x = 1080 or -1
                    // does not.
                    if (location[0] >= 0 && location[0] < videoView.getWidth()) {
                        showDialog = true;
                    }

                    // A dialog that is still showing blocks a new one; a dismissed one is replaced
                    // by a fresh dialog stored on the view.
                    if (showDialog && (videoView.alertDialog == null || !videoView.alertDialog.isShowing())) {
                        boolean isDarkTheme = DetailHelper.getThemeHelper(context).isDarkTheme();

                        AlertDialog.Builder builder = new AlertDialog.Builder(videoView.getContext());
                        builder.setMessage(messageId)
                                .setPositiveButton(android.R.string.ok,
                                        new PickerDialogClickListener(this, 1))
                                .setCancelable(false);
                        videoView.alertDialog = builder.create();
                        videoView.alertDialog.show();
                        Window window = videoView.alertDialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawableResource(
                                    isDarkTheme ? R.color.dark_dialog_bg : R.color.dialog_bg);
                        }
                    }
                }

                // Returning true marks the error handled, so MediaPlayer does not go on to call
                // its completion listener.
                return true;
            default:
                // reset puts the player back in its idle state before the host is told playback
                // failed; in this mode the target must be a video.PlayerHost.
                mp.reset();
                ((video.PlayerHost) target).onPlaybackFailed();
                return true;
        }
    }
}
