/*
 * Each paired default method only forwards: transform to place, onChanged to onScale, rotate to
 * onRotate and release to onDetach, while those hooks do nothing by default. An implementation
 * overrides the hook to react, and callers may use either name.
 */
package transform;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.JsonWriter;

import java.io.IOException;

import app.editor.listener.ChangeListener;

/** A cell shape of a layout, placed into the layout's frame and told when it is scaled or turned. */
public interface Transformable {
    int getId();

    Path getPath();

    RectF getBounds();

    boolean contains(float x, float y);

    void reset();

    void setListener(ChangeListener listener);

    void serialize(JsonWriter writer) throws IOException;

    default void place(float left, float top, float right, float bottom, Matrix matrix) {
    }

    /**
     * Overriding transform instead of place skips the place hook unless the override calls it.
     */
    default void transform(float left, float top, float right, float bottom, Matrix matrix) {
        place(left, top, right, bottom, matrix);
    }

    default void onScale(float scale) {
    }

    default void onChanged(float scale) {
        onScale(scale);
    }

    default void onRotate(float angle) {
    }

    default void rotate(float angle) {
        onRotate(angle);
    }

    default void onDetach() {
    }

    default void release() {
        onDetach();
    }
}
