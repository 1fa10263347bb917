// Stand-in for Play split install's local-testing XML element handler.
package sg;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParserException;

public interface h_2 {
    void zza() throws IOException, XmlPullParserException;
}
