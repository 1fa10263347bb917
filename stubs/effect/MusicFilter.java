// Stands in for the FaceUnity SDK's music filter model: a bundle whose effect follows the playing track's time.
package effect;

import app.propdata.TextureBundle;
import com.faceunity.core.model.d_2;

public final class MusicFilter extends d_2 {
    public MusicFilter(TextureBundle bundle) {
        super(bundle);
    }

    public void setMusicTime(long timeMs) {
        e(timeMs, "music_time");
    }
}
