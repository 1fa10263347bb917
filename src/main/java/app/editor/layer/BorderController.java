package app.editor.layer;

import android.content.Context;

import app.editor.callbacks.AppHost;

public class BorderController extends EditorLayer {
    public BorderController(Context context, AppHost host) {
        super(context, host);
    }
}
