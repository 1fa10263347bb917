/*
 * Mutable pair of an integer path type and a Path, with no behavior.
 */
package app.cutout;

import android.graphics.Path;

public final class PathHolder {
    public int pathType;
    public Path path;
}
