// Draws a 2D texture over the current viewport with the given texture and vertex (MVP) matrices.
package render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Each draw builds, uses and deletes its own program, so no GL state is kept between calls; it
 * needs a current GL context.
 */
public final class TextureRenderer {
    /**
     * The position is the MVP matrix times the corner. The texture coordinate is the texture
     * matrix times the coordinate, keeping xy.
     */
    private static final String VERTEX = "uniform mat4 uMVP;uniform mat4 uTex;attribute vec4 aPos;attribute vec4 aCoord;"
            + "varying vec2 vCoord;void main(){gl_Position=uMVP*aPos;vCoord=(uTex*aCoord).xy;}";
    private static final String FRAGMENT = "precision mediump float;varying vec2 vCoord;uniform sampler2D uTexture;"
            + "void main(){gl_FragColor=texture2D(uTexture,vCoord);}";
    /**
     * Triangle-strip corners cover clip space from -1 to 1; COORDS maps the same corners to 0 to 1
     * in the texture.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final int kind;

    public TextureRenderer(int kind) {
        this.kind = kind;
    }

    public void draw(int textureId, float[] textureMatrix, float[] vertexMatrix) {
        int program = GLES20.glCreateProgram();
        int vertexShader = shader(GLES20.GL_VERTEX_SHADER, VERTEX);
        int fragmentShader = shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT);
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPos");
        int coord = GLES20.glGetAttribLocation(program, "aCoord");
        GLES20.glEnableVertexAttribArray(position);
        // The stride of 8 bytes is two floats per vertex, matching the x,y pairs in QUAD and
        // COORDS.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, buffer(QUAD));
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 8, buffer(COORDS));
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVP"), 1, false, vertexMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, textureMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler reads unit 0, which was made active and given textureId above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        GLES20.glDeleteProgram(program);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer buffer(float[] values) {
        // Four bytes per float in native byte order, as GL reads direct buffers.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
