// Stands in for the cross-promotion service (the vendor's list of promoted apps, V3/PhotoAppList.xml, that its library loads for the
// gift screens): reads the list from the local content server (stubs/cdn/photolib/V3/PhotoAppList.xml) and hands it to the screen's
// callback on the main thread, as the service does once its list is in; with no list nothing is handed on.
package promotion;

import ads.ExitRateAdInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import app.serial.ContextUtils;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import org.xmlpull.v1.XmlPullParser;
import stickers.ContextListenerOwner;

public final class PromotionServiceStandIn {
    private PromotionServiceStandIn() {
    }

    /** Loads the list at path (under the content server) off the main thread; the callback is a ContextListenerOwner or a PromotionCallback. */
    public static void load(Object callback, String path) {
        String base = ContextUtils.getBaseUrl();
        new Thread(() -> {
            ArrayList<ExitRateAdInfo> apps = new ArrayList<>();
            try (InputStream in = new URL(base + path).openStream()) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "app".equals(parser.getName())) {
                        apps.add(new ExitRateAdInfo(parser.getAttributeValue(null, "link"), parser.getAttributeValue(null, "title"),
                                parser.getAttributeValue(null, "description"), parser.getAttributeValue(null, "package"),
                                base + parser.getAttributeValue(null, "icon")));
                    }
                }
            } catch (Exception e) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback instanceof ContextListenerOwner) ((ContextListenerOwner) callback).onStickerListUpdated(apps);
                if (callback instanceof PromotionCallback) ((PromotionCallback) callback).onPromotionListLoaded((ArrayList) apps);
            });
        }).start();
    }
}
