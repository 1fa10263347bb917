// Stands in for Tencent Cloud SDK's credential: holds nothing, as the local AI server asks for no key.
package com.tencentcloudapi.common;

public class Credential {
    public Credential(String secretId, String secretKey) {
    }
}
