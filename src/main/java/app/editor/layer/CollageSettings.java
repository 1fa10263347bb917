package app.editor.layer;

import model.BackgroundTransform;

/** The collage background and ratio picked so far, so their panels reopen on them. */
public final class CollageSettings {
    public int blurRadius;
    public int colorPosition;
    public int selectColor;
    public int selectPosition;
    public int pageSelectPosition;
    public int ratioPosition;
    public int selectedRatio;
    public boolean isCustomColor;
    public boolean isCustomImage;
    public boolean isShowColor;
    public BackgroundTransform transform;
    public int displayMode;
}
