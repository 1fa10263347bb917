package coder;

import java.io.IOException;
import java.io.InputStream;

import pool.ArrayPool;

// Reads a value (such as an image type or orientation) from a stream.
public interface StreamDecoder {
    int decode(InputStream stream, ArrayPool arrayPool) throws IOException;
}
