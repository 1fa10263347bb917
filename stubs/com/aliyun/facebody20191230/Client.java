// Stands in for the Aliyun facebody SDK client: portrait anime and sketch styles from the local AI server (aicloud.LocalAiClient).
package com.aliyun.facebody20191230;

import aicloud.ImageResponse;
import aicloud.LocalAiClient;
import com.aliyun.facebody20191230.models.GenerateHumanAnimeStyleAdvanceRequest;
import com.aliyun.facebody20191230.models.GenerateHumanSketchStyleAdvanceRequest;
import com.aliyun.teaopenapi.models.Config;
import com.aliyun.teautil.models.RuntimeOptions;

public class Client extends LocalAiClient {
    public Client(Config config) throws Exception {
        super(config, "2019-12-30");
    }

    /**
     * Returns ImageResponse, where the Aliyun SDK returns GenerateHumanAnimeStyleResponse.
     */
    public ImageResponse generateHumanAnimeStyleAdvance(GenerateHumanAnimeStyleAdvanceRequest request, RuntimeOptions runtime) throws Exception {
        return call("GenerateHumanAnimeStyle", "AlgoType", request.algoType, request.imageURLObject, runtime, new ImageResponse());
    }

    /**
     * Returns ImageResponse, where the Aliyun SDK returns GenerateHumanSketchStyleResponse.
     */
    public ImageResponse generateHumanSketchStyleAdvance(GenerateHumanSketchStyleAdvanceRequest request, RuntimeOptions runtime) throws Exception {
        return call("GenerateHumanSketchStyle", "ReturnType", request.returnType, request.imageURLObject, runtime, new ImageResponse());
    }
}
