package decoder;

import java.util.Set;

// Lists the request managers under a node of the request tree.
public interface ImageDecoder {
    Set collectImages();
}
