package json;

import android.util.JsonWriter;

import java.io.IOException;

/** Something an edit project is saved with. */
public interface JsonSerializable {
    void serialize(JsonWriter writer) throws IOException;
}
