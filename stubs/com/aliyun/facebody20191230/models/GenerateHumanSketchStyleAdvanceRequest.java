// Stands in for the Aliyun facebody SDK's sketch-style request: the image and head or full (ReturnType).
package com.aliyun.facebody20191230.models;

import java.io.InputStream;

public class GenerateHumanSketchStyleAdvanceRequest {
    public InputStream imageURLObject;
    public String returnType;

    public void setImageURLObject(InputStream imageURLObject) {
        this.imageURLObject = imageURLObject;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }
}
