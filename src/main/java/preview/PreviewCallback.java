/*
 * Callback interface that hands each camera preview frame, as CameraInfo, to its implementer.
 */
package preview;

import com.faceunity.core.camera.CameraInfo;

public interface PreviewCallback {
    void onPreviewFrame(CameraInfo previewData);
}
