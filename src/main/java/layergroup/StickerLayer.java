package layergroup;

import android.content.Context;

import app.editor.callbacks.AppHost;
import app.editor.layer.EditorLayer;

/** A layer holding sticker elements. */
public class StickerLayer extends EditorLayer {
    public StickerLayer(Context context, AppHost host) {
        super(context, host);
    }
}
