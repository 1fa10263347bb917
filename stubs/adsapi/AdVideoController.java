// Stand-in for Google Mobile Ads' video controller: keeps the response info of the last load (never an ad here).
package adsapi;

import app.ads.ResponseInfoInterface;

public final class AdVideoController {
    public ResponseInfoInterface responseInfo;

    public void update(ResponseInfoInterface responseInfo) {
        this.responseInfo = responseInfo;
    }
}
