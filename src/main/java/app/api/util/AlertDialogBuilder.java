package app.api.util;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a config file of the app's servers (type 0 dialog, 1 gift, 2 equalizer; version is the
 * format version): every element with attributes becomes one map of its name and attributes.
 */
public class AlertDialogBuilder {
    public final Context context;
    public final int type;
    public final int version;

    public AlertDialogBuilder(Context context, int type, int version) {
        this.context = context;
        this.type = type;
        this.version = version;
    }

    public List<HashMap<String, String>> parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        List<HashMap<String, String>> items = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getAttributeCount() > 0) {
                HashMap<String, String> item = new HashMap<>();
                item.put("tag", parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    item.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                items.add(item);
            }
        }
        return items;
    }
}
