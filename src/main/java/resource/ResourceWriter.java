package resource;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import java.io.File;

// Glide ResourceEncoder under its shortened name: m writes a resource to a file, i tells how it is cached.
public interface ResourceWriter {
    boolean m(Object resource, File file, Options options);

    EncodeStrategy i(Options options);
}
