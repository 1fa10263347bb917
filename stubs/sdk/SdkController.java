// Stands in for FaceUnity's SDK controller; with no native library set up there is no state to reset.
package sdk;

public final class SdkController {
    private SdkController() {
    }

    public static void reset() {
    }
}
