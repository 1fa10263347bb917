// Stands in for Tencent Cloud FT's age change request: base64 image, answer type (base64 or url) and target ages.
package com.tencentcloudapi.ft.v20200304.models;

import com.google.gson.annotations.SerializedName;

public class ChangeAgePicRequest {
    @SerializedName("Image")
    public String image;

    @SerializedName("RspImgType")
    public String rspImgType;

    @SerializedName("AgeInfos")
    public AgeInfo[] ageInfos;
}
