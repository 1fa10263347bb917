// Stand-in for the vendor image library's native object base (native library not available here).
package jni;

/** Holds the native handle its subclass creates; the handle is made on first use. */
public abstract class NativeObject {
    private long nativeHandle;

    public abstract long createNativeHandle();

    public long getNativeHandle() {
        if (nativeHandle == 0) {
            nativeHandle = createNativeHandle();
        }
        return nativeHandle;
    }
}
