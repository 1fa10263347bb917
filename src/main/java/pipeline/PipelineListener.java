package pipeline;

import cache.TransformOptions;

import java.io.File;

// Writes data to a file, returning whether it was written.
public interface PipelineListener {
    boolean encodeToFile(Object data, File file, TransformOptions options);
}
