/*
 * Vector shape built from path data, scaled into a target rectangle and hit-tested. The
 * constructor parses the path string and measures its exact bounds once. transform and onChanged
 * rebuild the matrix-applied path, its bounds and a Region, so getPath, getBounds and contains
 * reflect the last such call. Serialization writes just the id and the original path string.
 */
package v5;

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
    public final float baseWidth;
    public final float baseHeight;
    public final RectF bounds;
    public final String pathData;
    public final Path basePath;
    public final Path transformedPath;
    /**
     * Pixels covered by the transformed path, clipped to its integer bounds; contains reads this.
     */
    public final Region hitRegion;
    public final Region clip;
    public final RectF transformedBounds;
    public final Matrix matrix;
    public ChangeListener listener;

    /**
     * baseWidth and baseHeight are the design size that transform scales from.
     */
    public PathShape(int id, int baseWidth, int baseHeight, String pathData) {
        Path path;
        this.bounds = new RectF();
        this.transformedPath = new Path();
        this.hitRegion = new Region();
        this.clip = new Region();
        this.transformedBounds = new RectF();
        this.matrix = new Matrix();
        this.id = id;
        this.pathData = pathData;
        // PathParser throws on malformed path data, so a bad string fails construction.
        this.basePath = path = PathParser.createPathFromPathData(pathData);
        path.computeBounds(this.bounds, true);
        this.baseWidth = (float)baseWidth;
        this.baseHeight = (float)baseHeight;
    }

    public final void updateShape() {
        this.basePath.transform(this.matrix, this.transformedPath);
        this.matrix.mapRect(this.transformedBounds, this.bounds);
        Region clip = this.clip;
        RectF mappedBounds = this.transformedBounds;
        // Bounds are truncated to ints, so an edge at 10.7 clips at 10.
        clip.set((int)mappedBounds.left, (int)mappedBounds.top, (int)mappedBounds.right, (int)mappedBounds.bottom);
        this.hitRegion.setPath(this.transformedPath, this.clip);
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public Path getPath() {
        // Empty until the first transform or onChanged, since transformedPath starts as a new
        // Path.
        Path path = this.transformedPath;
        return path != null ? path : this.basePath;
    }

    @Override
    public void release() {
    }

    @Override
    public void transform(float left, float top, float right, float bottom, Matrix matrix) {
        float width = right - left;
        float height = bottom - top;
        // Example: base 100x200 into (10,20,60,120) gives scales of 0.5 and 0.5 and a centering
        // term of 0, so the shape is translated to (10,20).
        float scaleX = width / this.baseWidth;
        float scaleY = height / this.baseHeight;
        this.matrix.setScale(scaleX, scaleY);
        this.matrix.postTranslate(Math.round(
                (width - this.baseWidth * scaleX) * 0.5F + left),
                Math.round((height - this.baseHeight * scaleY) * 0.5F + top));
        this.updateShape();
    }

    @Override
    public RectF getBounds() {
        // Returns a copy, so callers can change it without moving the shape.
        return new RectF(this.transformedBounds);
    }

    @Override
    public boolean contains(float x, float y) {
        // Coordinates are truncated, so 5.9 tests pixel 5.
        return this.hitRegion.contains((int)x, (int)y);
    }

    @Override
    public void onChanged(float matrix) {
        // Rebuilds the path and region from the current matrix before notifying, so the listener
        // sees the updated shape.
        this.updateShape();
        ChangeListener listener = this.listener;
        if (listener != null) {
            listener.onChanged();
        }

    }

    @Override
    public void rotate(float left) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void serialize(JsonWriter writer) throws IOException {
        // Only the id and the source path are written, so scale and position are not saved.
        writer.beginObject();
        writer.name("Id");
        writer.value((long)this.id);
        writer.name("Path");
        writer.value(this.pathData);
        writer.endObject();
    }
}
