/*
 * Request model for a gender-swap picture call, holding an array of GenderInfo settings, an image
 * string, a URL and a response image type. Gson reads and writes the four fields under their
 * serialized names. toMap flattens them into a string map of request parameters under a
 * caller-supplied prefix, and the copy constructor builds a separate duplicate.
 */
package com.tencentcloudapi.ft.v20200304.models;

import com.tencentcloudapi.common.AbstractModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SwapGenderPicRequest extends AbstractModel{

    @Expose
    @SerializedName("GenderInfos")
    private GenderInfo [] GenderInfos;

    @Expose
    @SerializedName("Image")
    private String Image;

    @Expose
    @SerializedName("Url")
    private String Url;

    @Expose
    @SerializedName("RspImgType")
    private String RspImgType;

    public GenderInfo [] getGenderInfos() {
        return this.GenderInfos;
    }

    public String getImage() {
        return this.Image;
    }

    public String getRspImgType() {
        return this.RspImgType;
    }

    public String getUrl() {
        return this.Url;
    }

    public void setGenderInfos(GenderInfo [] GenderInfos) {
        this.GenderInfos = GenderInfos;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setRspImgType(String RspImgType) {
        this.RspImgType = RspImgType;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public SwapGenderPicRequest() {
    }

    /**
     * Deep-copies every non-null field of {@code source}.
     */
    public SwapGenderPicRequest(SwapGenderPicRequest source) {
        // source must not be null, because its fields are read directly. The array gets a fresh
        // array of the same length, and each element is built through GenderInfo's copy
        // constructor rather than sharing element references with source.
        if (source.GenderInfos != null) {
            this.GenderInfos = new GenderInfo[source.GenderInfos.length];
            for (int i = 0; i < source.GenderInfos.length; i++) {
                this.GenderInfos[i] = new GenderInfo(source.GenderInfos[i]);
            }
        }
        if (source.Image != null) {
            this.Image = new String(source.Image);
        }
        if (source.Url != null) {
            this.Url = new String(source.Url);
        }
        if (source.RspImgType != null) {
            this.RspImgType = new String(source.RspImgType);
        }
    }

    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        // With an empty prefix the simple keys are Image, Url and RspImgType. setParamArrayObj
        // writes the GenderInfos elements under keys that start with "GenderInfos.".
        this.setParamArrayObj(map, prefix + "GenderInfos.", this.GenderInfos);
        this.setParamSimple(map, prefix + "Image", this.Image);
        this.setParamSimple(map, prefix + "Url", this.Url);
        this.setParamSimple(map, prefix + "RspImgType", this.RspImgType);
    }
}
