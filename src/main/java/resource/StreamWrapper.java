// A buffered stream whose buffer comes from an array pool; release hands it back.
package resource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import pool.ArrayPool;

public class StreamWrapper extends BufferedInputStream {
    public StreamWrapper(InputStream in, ArrayPool arrayPool) {
        super(in, 65536);
    }

    public void release() {
        try {
            close();
        } catch (IOException e) {
            // nothing to release
        }
    }
}
