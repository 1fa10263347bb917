// Stands in for Tencent Cloud FT's age setting of one face.
package com.tencentcloudapi.ft.v20200304.models;

import com.google.gson.annotations.SerializedName;

public class AgeInfo {
    @SerializedName("Age")
    public Long age;
}
