package editor;

import crop.CropState;

/** Told when the crop frame's state changes. */
public interface CropListener {
    void updateCropState(CropState cropState);
}
