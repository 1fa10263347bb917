// Stand-in for Play Core's split APK scan callback.
package splitcopy;

import java.io.IOException;
import java.util.HashSet;
import java.util.zip.ZipFile;

public interface ZipScanCallback {
    void process(ZipFile file, HashSet entries) throws IOException;
}
