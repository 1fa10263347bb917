package render;

import com.google.android.gms.internal.measurement.j3_2;

import frame.FrameData;
import frame.InputData;

/**
 * Hears a GL renderer's life: surface created/changed, each frame before and after rendering, and surface destroyed.
 * The app's implementers read onStart as "surface destroyed" (the camera releases the kit there) and onRelease as
 * "surface created" (both the camera and the editor load the AI processors there).
 */
public interface RenderListener {
    /** The GL surface is destroyed. */
    void onStart();

    void onSurfaceChanged(int width, int height);

    void onPreFrame(InputData frameData);

    void onFrame(j3_2 outputData, FrameData frameData);

    void onUpdate();

    /** The GL surface was created. */
    void onRelease();
}
