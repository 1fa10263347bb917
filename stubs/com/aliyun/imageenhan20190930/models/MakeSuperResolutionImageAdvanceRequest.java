// Stands in for the Aliyun imageenhan SDK's super-resolution request: the image, the upscale factor and the mode.
package com.aliyun.imageenhan20190930.models;

import java.io.InputStream;

public class MakeSuperResolutionImageAdvanceRequest {
    public InputStream urlObject;
    public Long upscaleFactor;
    public String mode;
}
