/*
 * Static GL ES helpers. The GLES20 calls need a current GL context on the calling thread, and each
 * texture helper leaves its new texture bound. The version probe reads ActivityManager, and the
 * crop matrix is plain math that needs no context.
 */
package glutil;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

/** GL ES helpers for the camera renderer: textures and the centre-crop matrix. */
public final class GlUtils {
    private GlUtils() {
    }

    /** 3 when the device supports GL ES 3, else 2. */
    public static int getGlVersion(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x30000 is 3.0. A
        // missing ActivityManager gives 0, which counts as version 2.
        int version = am == null ? 0 : am.getDeviceConfigurationInfo().reqGlEsVersion;
        return version >= 0x30000 ? 3 : 2;
    }

    public static int createTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        // An external OES texture with linear filtering and edge clamping; it has no mipmaps and
        // no storage is allocated here.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ids[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    public static int loadBitmapTexture(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Uploads mip level 0 in the bitmap's own format and type; the wrap mode stays at the GL
        // default.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return ids[0];
    }

    public static void deleteTextures(int[] ids) {
        GLES20.glDeleteTextures(ids.length, ids, 0);
    }

    /** An MVP matrix that scales a texture of the given size to fill the view, cropping the overflow. */
    public static float[] computeCropMatrix(float viewWidth, float viewHeight, float texWidth, float texHeight) {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        // Any size that is zero or negative returns the identity, which keeps the divisions below
        // off zero.
        if (viewWidth <= 0 || viewHeight <= 0 || texWidth <= 0 || texHeight <= 0) {
            return matrix;
        }
        float viewRatio = viewWidth / viewHeight;
        float texRatio = texWidth / texHeight;
        // For example, a 1080x1920 view has ratio 0.5625 and a 1280x720 texture has ratio 1.778. X
        // is scaled by about 3.16, so the height fits and the sides are cropped. A narrower
        // texture takes the other branch and stretches y.
        if (texRatio > viewRatio) {
            Matrix.scaleM(matrix, 0, texRatio / viewRatio, 1f, 1f);
        } else {
            Matrix.scaleM(matrix, 0, 1f, viewRatio / texRatio, 1f);
        }
        return matrix;
    }
}
