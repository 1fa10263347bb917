// Stand-in for the ads SDK's bundled Tink secret bytes (merged under this name): N copies key bytes.
package androidx.appcompat.app;

public final class r0_2 {
    public static Object N(byte[] bytes) {
        return bytes.clone();
    }
}
