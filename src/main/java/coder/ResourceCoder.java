package coder;

import java.io.IOException;

// A source that hands a fresh stream to a decoder.
public interface ResourceCoder {
    int readFrom(StreamDecoder decoder) throws IOException;
}
