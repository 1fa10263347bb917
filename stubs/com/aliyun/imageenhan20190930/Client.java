// Stands in for the Aliyun imageenhan SDK client: colourise and super-resolution from the local AI server (aicloud.LocalAiClient).
package com.aliyun.imageenhan20190930;

import aicloud.ImageResponse;
import aicloud.LocalAiClient;
import com.aliyun.imageenhan20190930.models.ColorizeImageAdvanceRequest;
import com.aliyun.imageenhan20190930.models.MakeSuperResolutionImageAdvanceRequest;
import com.aliyun.teaopenapi.models.Config;
import com.aliyun.teautil.models.RuntimeOptions;

public class Client extends LocalAiClient {
    public Client(Config config) throws Exception {
        super(config, "2019-09-30");
    }

    public ImageResponse colorizeImageAdvance(ColorizeImageAdvanceRequest request, RuntimeOptions runtime) throws Exception {
        return call("ColorizeImage", null, null, request.imageURLObject, runtime, new ImageResponse());
    }

    public ImageResponse makeSuperResolutionImageAdvance(MakeSuperResolutionImageAdvanceRequest request, RuntimeOptions runtime) throws Exception {
        // The request's mode is not sent, unlike the Aliyun client, which passes Mode along with
        // UpscaleFactor.
        return call("MakeSuperResolutionImage", "UpscaleFactor", request.upscaleFactor, request.urlObject, runtime, new ImageResponse());
    }
}
