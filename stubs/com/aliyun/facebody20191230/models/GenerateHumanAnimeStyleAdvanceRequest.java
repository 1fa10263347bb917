// Stands in for the Aliyun facebody SDK's anime-style request: the image and the style (AlgoType).
package com.aliyun.facebody20191230.models;

import java.io.InputStream;

public class GenerateHumanAnimeStyleAdvanceRequest {
    public InputStream imageURLObject;
    public String algoType;

    public void setAlgoType(String algoType) {
        this.algoType = algoType;
    }
}
