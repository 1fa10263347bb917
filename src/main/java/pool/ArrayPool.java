// A pool of byte arrays reused by streams.
package pool;

public class ArrayPool {
}
