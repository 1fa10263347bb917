// Stand-in for the FaceUnity kit's video decoder (render SDK not available here): it keeps its settings and decodes nothing.
package video;

import android.media.MediaPlayer;
import android.opengl.EGLContext;
import android.os.Handler;

public class PlayerHost {
    public EGLContext sharedContext;
    public boolean frontCam;
    public Handler handler;
    public String path;
    public MediaPlayer mediaPlayer;

    public void stop() {
    }

    public void onPlaybackFailed() {
    }
}
