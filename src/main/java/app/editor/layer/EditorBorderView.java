package app.editor.layer;

import android.content.Context;

import app.editor.callbacks.AppHost;

public class EditorBorderView extends EditorLayer {
    public EditorBorderView(Context context, AppHost host) {
        super(context, host);
    }
}
