package editor;

import android.graphics.RectF;

import crop.CropState;

/** The surface a crop is shown on and finally handed to. */
public interface EditorCanvas {
    void updateCrop(RectF viewRect, RectF cropRect, CropState cropState, boolean commit);
}
