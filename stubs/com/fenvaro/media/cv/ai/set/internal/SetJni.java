// Stands in for the native key store (JNI) of the cloud AI keys: gives no key; the local AI server asks for none.
package com.fenvaro.media.cv.ai.set.internal;

public final class SetJni {
    public static String a(String supplier) {
        return null;
    }

    public static String b(String supplier) {
        return null;
    }

    public static String getSecretId(String supplier) {
        return null;
    }

    public static String getSecretKey(String supplier) {
        return null;
    }
}
