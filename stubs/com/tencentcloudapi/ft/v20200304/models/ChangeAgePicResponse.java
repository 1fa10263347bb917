// Stands in for Tencent Cloud FT's age change answer: the result as base64 or as an address.
package com.tencentcloudapi.ft.v20200304.models;

import com.google.gson.annotations.SerializedName;

public class ChangeAgePicResponse {
    @SerializedName("ResultImage")
    public String resultImage;

    @SerializedName("ResultUrl")
    public String resultUrl;
}
