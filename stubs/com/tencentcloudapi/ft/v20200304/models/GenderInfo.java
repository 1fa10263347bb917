// Stands in for Tencent Cloud FT's gender setting of one face (used by SwapGenderPicRequest).
package com.tencentcloudapi.ft.v20200304.models;

import com.tencentcloudapi.common.AbstractModel;

import java.util.HashMap;

public class GenderInfo extends AbstractModel {
    public Long gender;

    public GenderInfo(GenderInfo source) {
        gender = source.gender;
    }

    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        setParamSimple(map, prefix + "Gender", gender);
    }
}
