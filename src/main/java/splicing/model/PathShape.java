/*
 * A shape given by SVG path data, fitted into a rectangle and hit-tested by point. The constructor
 * parses the string once and records its untransformed bounds. place builds a scale-and-translate
 * matrix that maps the base size onto the target rectangle, and updateRegion pushes that matrix
 * through to the transformed path, its bounds and the hit-test region. Until place or onScale has
 * run, getPath returns an empty path, getBounds an empty rect, and contains is always false.
 * serialize writes only the id and the original path text, so placement is not saved.
 */
package splicing.model;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.JsonWriter;

import androidx.core.graphics.PathParser;

import java.io.IOException;

import app.editor.listener.ChangeListener;
import transform.Transformable;

public final class PathShape implements Transformable {
    public final int id;
    public final Path sourcePath;
    public final RectF bounds = new RectF();
    public final String path;
    public final Region region = new Region();
    
    public PathShape(int paramId, int baseWidth, int baseHeight, String path) {
        this.id = paramId;
        this.path = path;
        // The string is parsed once; all later transforms start from this untransformed path.
        this.sourcePath = PathParser.createPathFromPathData(path);

        // Bounds are in the path's own coordinates; updateRegion maps them through the matrix.
        sourcePath.computeBounds(bounds, true);
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    // Transformation attributes.
    public final Path transformedPath = new Path();
    public final Region clipRegion = new Region();
    public final RectF transformedBounds = new RectF();
    public final Matrix matrix = new Matrix();
    
    public final float baseWidth;
    public final float baseHeight;
    public ChangeListener listener;
    
    public final void updateRegion() {
        final Path path = sourcePath;
        final Matrix matrix = this.matrix;
        final Path transformedPath = this.transformedPath;
        path.transform(matrix, transformedPath);
        final RectF transformedBounds = this.transformedBounds;
        matrix.mapRect(transformedBounds, bounds);
        final Region clipRegion = this.clipRegion;
        // Float edges are cut to ints toward zero, so bounds 10.7 to 50.9 give a clip of 10 to 50,
        // and the region holds only the part of the path inside that box.
        clipRegion.set((int)transformedBounds.left, (int)transformedBounds.top, (int)transformedBounds.right, (int)transformedBounds.bottom);
        region.setPath(transformedPath, clipRegion);
    }

    // Transformable implementation.
    @Override public final int getId() {
        return id;
    }
    @Override public final Path getPath() {
        final Path t = transformedPath;
        // Returns the transformed path, which stays empty until the first updateRegion.
        return t == null ? sourcePath : t;
    }
    @Override public final void place(float left, float top, float right, float bottom, Matrix matrix) {
        float width = right - left;
        float height = bottom - top;
        // A zero base size gives an infinite or NaN scale.
        float scaleX = width / baseWidth;
        float scaleY = height / baseHeight;
        Matrix m = this.matrix;
        m.setScale(scaleX, scaleY);
        // Since baseWidth * scaleX equals width, the centering offset comes out as zero and the
        // shift is just the rounded corner. Example: left 10.4, width 200, baseWidth 100 gives
        // scale 2 and a translate of 10.
        m.postTranslate(Math.round(left + (width - baseWidth * scaleX) * 0.5f),
            Math.round(top + (height - baseHeight * scaleY) * 0.5f));
        updateRegion();
    }
    @Override public final RectF getBounds() {
        // A copy is returned, so callers cannot move the stored bounds.
        return new RectF(transformedBounds);
    }
    @Override public final boolean contains(float x, float y) {
        // Coordinates are truncated to ints before the lookup, matching how the region was built.
        return region.contains((int)x, (int)y);
    }
    @Override public final void onRotate(float angle) {
    }
    @Override public final void onScale(float scale) {
        // The scale argument is not used; the region is rebuilt from the current matrix and then
        // any listener is told.
        updateRegion();
        ChangeListener l = this.listener;
        if (l != null) l.onChanged();
    }
    @Override public final void onDetach() {
    }
    @Override public final void reset() {
    }
    @Override public final void setListener(ChangeListener changeListener) {
        this.listener = changeListener;
    }

    // Serialization implementation.
    @Override public final void serialize(JsonWriter writer) throws IOException {
        // Only the id and the source path text are written.
        writer.beginObject();
        writer.name("Id").value(id);
        writer.name("Path").value(path);
        writer.endObject();
    }
}
