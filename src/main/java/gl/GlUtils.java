// OpenGL error checks.
package gl;

import android.opengl.GLES20;
import android.util.Log;

public final class GlUtils {
    private GlUtils() {
    }

    /**
     * Logs at most one queued GL error per call and never throws; for example,
     * GL_INVALID_OPERATION logs "draw: glError 0x502".
     */
    public static void checkError(String operation) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("GlUtils", operation + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
