package app.editor.layer;

import android.content.Context;

import app.editor.callbacks.AppHost;

public class EditorPanel extends EditorLayer {
    public EditorPanel(Context context, AppHost host) {
        super(context, host);
    }
}
