package coder;

import java.io.File;

// Writes a resource to a cache file.
public interface ResourceEncoder {
    EncodeStrategy getEncodeStrategy(TransformOptions options);

    boolean encode(Object data, File file, TransformOptions options);
}
