// Stand-in for Play split install's local-testing config reader: a the parser, b the config being built (c: error codes by module).
package sg;

import org.xmlpull.v1.XmlPullParser;

public class b_2 {
    public static final class Config {
        public Object c;
    }

    public XmlPullParser a;
    public final Config b = new Config();
}
