// A pool of bitmaps reused by decoders.
package pool;

public class BitmapPool {
}
