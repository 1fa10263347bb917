// Stands in for the ads SDK's native-ad image download; ads are not served, so it fails.
package camera;

import com.google.android.gms.internal.ads.uq;
import java.io.IOException;

public final class CameraModeAction implements Runnable {
    private final String url;
    private final uq result;

    public CameraModeAction(String url, uq result) {
        this.url = url;
        this.result = result;
    }

    @Override
    public void run() {
        result.fail(new IOException("Ads are not served: " + url));
    }
}
