package app.editor.layer;

import android.content.Context;

import app.editor.callbacks.AppHost;

/** A layer of sticker shapes. */
public class StickerLayer extends EditorLayer {
    public StickerLayer(Context context, AppHost host) {
        super(context, host);
    }
}
