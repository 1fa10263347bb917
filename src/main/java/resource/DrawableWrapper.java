// A bitmap resource whose bitmap goes back to the pool it came from.
package resource;

import android.graphics.Bitmap;

import pool.BitmapPool;

public class DrawableWrapper {
    public final Bitmap bitmap;
    public final BitmapPool pool;

    public DrawableWrapper(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }
}
