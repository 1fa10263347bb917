package app.editor.layer;

import android.content.Context;

import app.editor.callbacks.AppHost;

/** A layer drawing one piece of content (an image, a background) that can be replaced. */
public abstract class ContentLayer extends EditorLayer {
    public Object content;

    public ContentLayer(Context context, AppHost host) {
        super(context, host);
    }

    @Override
    public void setContent(Object content) {
        this.content = content;
        super.setContent(content);
    }
}
