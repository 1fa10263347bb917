package render;

import com.google.android.gms.internal.measurement.j3_2;

import frame.FrameData;
import frame.InputData;

/** Hears a GL renderer's life: surface created/changed, each frame before and after rendering, and release. */
public interface RenderListener {
    void onStart();

    void onSurfaceChanged(int width, int height);

    void onPreFrame(InputData frameData);

    void onFrame(j3_2 outputData, FrameData frameData);

    void onUpdate();

    void onRelease();
}
