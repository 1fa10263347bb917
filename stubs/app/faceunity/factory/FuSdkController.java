// Stands in for FaceUnity's SDK controller (its configuration).
package app.faceunity.factory;

public final class FuSdkController {
    public static final SdkConfig a = new SdkConfig();
}
