/*
 * Matrix helpers: a shared identity matrix, and a centre-crop MVP matrix worked out by
 * glutil.GlUtils.
 */
package gl;

import android.opengl.Matrix;

import glutil.GlUtils;

public final class MatrixUtils {
    /**
     * One array built once and shared by all callers, so writing into it changes it for every
     * user.
     */
    public static final float[] DEFAULT_MATRIX = identity();

    private MatrixUtils() {
    }

    public static float[] changeMvpMatrixCrop(float viewWidth, float viewHeight, float texWidth, float texHeight) {
        return GlUtils.computeCropMatrix(viewWidth, viewHeight, texWidth, texHeight);
    }

    private static float[] identity() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }
}
