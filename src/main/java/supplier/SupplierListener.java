package supplier;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

// Opens and closes the data stream for a file.
public interface SupplierListener {
    Object openFileStream(File file) throws FileNotFoundException;

    void closeStream(Object data) throws IOException;

    Class getRawType();
}
