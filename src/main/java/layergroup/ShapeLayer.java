/*
 * Editor layer for shapes; it only passes its context and host to EditorLayer.
 */
package layergroup;

import android.content.Context;

import app.editor.callbacks.AppHost;
import app.editor.layer.EditorLayer;

/** A layer holding shape elements. */
public class ShapeLayer extends EditorLayer {
    public ShapeLayer(Context context, AppHost host) {
        super(context, host);
    }
}
