// Stands in for Tencent Cloud's FT (face transformation) client: posts the request as JSON to the local AI server named by "app.ai.url", never to the cloud.
package com.tencentcloudapi.ft.v20200304;

import aicloud.LocalAiClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.ft.v20200304.models.ChangeAgePicRequest;
import com.tencentcloudapi.ft.v20200304.models.ChangeAgePicResponse;

import java.net.URI;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FtClient {
    private final Gson gson = new Gson();
    private final String region;

    /**
     * The credential is ignored and requests carry no signature, whereas the Tencent Cloud SDK
     * signs each one with the secret key.
     */
    public FtClient(Credential credential, String region) {
        this.region = region;
    }

    public ChangeAgePicResponse ChangeAgePic(ChangeAgePicRequest request) throws TencentCloudSDKException {
        return call("ChangeAgePic", request, ChangeAgePicResponse.class);
    }

    private <T> T call(String action, Object request, Class<T> type) throws TencentCloudSDKException {
        URI url = LocalAiClient.endpoint();
        if (url == null) {
            throw new TencentCloudSDKException("app.ai.url is not set");
        }
        Request post = new Request.Builder().url(url.toString()).header("X-TC-Action", action).header("X-TC-Version", "2020-03-04")
                .header("X-TC-Region", region).post(RequestBody.create(gson.toJson(request), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(post).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("Response");
            if (answer == null || answer.has("Error")) {
                // The message is the raw Error JSON, or the HTTP status if no Response came back;
                // the SDK gives code and message apart.
                throw new TencentCloudSDKException(answer == null ? "HTTP " + response.code() : answer.get("Error").toString());
            }
            return gson.fromJson(answer, type);
        } catch (TencentCloudSDKException e) {
            throw e;
        } catch (Exception e) {
            throw new TencentCloudSDKException(e.toString());
        }
    }
}
