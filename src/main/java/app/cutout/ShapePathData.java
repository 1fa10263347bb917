/*
 * Plain mutable holder grouping a Path with flags, a raw point list, a start index and a point
 * count.
 */
package app.cutout;

import android.graphics.Path;

import java.util.List;

public final class ShapePathData {
    public Path path;
    public int flags;
    public List points;
    public int startIndex;
    public int pointCount;
}
