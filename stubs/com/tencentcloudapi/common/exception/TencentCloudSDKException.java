// Stands in for Tencent Cloud SDK's error: a failed call or an error answer.
package com.tencentcloudapi.common.exception;

public class TencentCloudSDKException extends Exception {
    public TencentCloudSDKException(String message) {
        super(message);
    }
}
