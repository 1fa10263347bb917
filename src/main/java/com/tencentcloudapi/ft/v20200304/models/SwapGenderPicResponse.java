/*
 * Response model for the gender-swap picture call, carrying a result image string, a result URL
 * and a request id. Gson fills the fields by their serialized names. toMap writes the three values
 * back into a flat parameter map under a given prefix.
 */
package com.tencentcloudapi.ft.v20200304.models;

import com.tencentcloudapi.common.AbstractModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SwapGenderPicResponse extends AbstractModel{

    @Expose
    @SerializedName("ResultImage")
    private String ResultImage;

    @Expose
    @SerializedName("ResultUrl")
    private String ResultUrl;

    @Expose
    @SerializedName("RequestId")
    private String RequestId;

    public String getResultImage() {
        return this.ResultImage;
    }

    public String getResultUrl() {
        return this.ResultUrl;
    }

    public String getRequestId() {
        return this.RequestId;
    }

    public void setResultImage(String ResultImage) {
        this.ResultImage = ResultImage;
    }

    public void setResultUrl(String ResultUrl) {
        this.ResultUrl = ResultUrl;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public SwapGenderPicResponse() {
    }

    /**
     * Deep-copies every non-null field of {@code source}.
     */
    public SwapGenderPicResponse(SwapGenderPicResponse source) {
        // Fields that are null in source stay null in the copy, just as they are in an instance
        // made with the no-argument constructor.
        if (source.ResultImage != null) {
            this.ResultImage = new String(source.ResultImage);
        }
        if (source.ResultUrl != null) {
            this.ResultUrl = new String(source.ResultUrl);
        }
        if (source.RequestId != null) {
            this.RequestId = new String(source.RequestId);
        }
    }

    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        // Example: prefix "Resp." gives the keys Resp.ResultImage, Resp.ResultUrl and
        // Resp.RequestId.
        this.setParamSimple(map, prefix + "ResultImage", this.ResultImage);
        this.setParamSimple(map, prefix + "ResultUrl", this.ResultUrl);
        this.setParamSimple(map, prefix + "RequestId", this.RequestId);
    }
}
