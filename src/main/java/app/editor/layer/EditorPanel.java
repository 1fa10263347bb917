package app.editor.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;

import java.util.ArrayList;

import app.editor.callbacks.AppHost;
import app.mirror.TransformOverlay;
import v5.CollageLayout;

/** The poster: its picture cells (each a TransformOverlay in a shape of the poster's layout). */
public class EditorPanel extends EditorLayer {
    public final AppHost appHost;
    public final ArrayList<TransformOverlay> cells = new ArrayList<>();
    public final ArrayList historyItems = new ArrayList();
    public final ArrayList<Uri> imageUris = new ArrayList<>();
    public CollageLayout layout;
    /** 8 while a cell is being edited. */
    public int editMode;
    public int quality;

    public EditorPanel(Context context, AppHost host) {
        super(context, host);
        this.appHost = host;
    }

    public void setLayout(CollageLayout layout) {
        this.layout = layout;
        notifyChanged();
    }

    public void clearSelection() {
        for (TransformOverlay cell : cells) {
            cell.state = 32;
        }
        editMode = 0;
        notifyChanged();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (TransformOverlay cell : new ArrayList<>(cells)) {
            cell.draw(canvas);
            cell.drawOutline(canvas);
        }
    }
}
