// Stands in for the Aliyun imageenhan SDK's colourise request: the image.
package com.aliyun.imageenhan20190930.models;

import java.io.InputStream;

public class ColorizeImageAdvanceRequest {
    public InputStream imageURLObject;

    public void setImageURLObject(InputStream imageURLObject) {
        this.imageURLObject = imageURLObject;
    }
}
