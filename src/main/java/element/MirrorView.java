package element;

import android.graphics.Path;

import app.editor.callbacks.AppHost;

/** The mirror effect: the traced outline of a cut-out figure (raw or widened) and the two halves it is mirrored into. */
public class MirrorView {
    public AppHost holder;
    public boolean flip;
    public int mirrorFlag;
    public Path activePath;
    public final Path topPath = new Path();
    public final Path bottomPath = new Path();

    public void applyMirror(int flag) {
        mirrorFlag = flag;
    }

    public void refresh() {
        if (holder != null && holder.view != null) {
            holder.view.invalidate();
        }
    }
}
