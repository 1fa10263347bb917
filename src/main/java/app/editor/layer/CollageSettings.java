package app.editor.layer;

import android.graphics.Color;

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
    public boolean isColorMode = true;
    public boolean isImageMode;
    public boolean isPatternMode;
    public boolean isBlurMode;
    public int backgroundColor = Color.WHITE;
    public Object background;
    /** The background as last confirmed, which a cancel brings back. */
    public Object savedBackground;
    public int savedBackgroundColor = Color.WHITE;
    public boolean savedColorMode = true;
    public boolean savedBlurMode;
    public int savedColorPosition;
    public int savedPagePosition;
    public int savedGroupPosition;
    /** The collage's background layer, which draws what applyBackground hands it. */
    public BackgroundLayer layer;

    public void applyBackground() {
        if (layer == null) {
            return;
        }
        layer.useColor = isColorMode;
        layer.useImage = isImageMode;
        layer.useBlur = isBlurMode;
        layer.color = backgroundColor;
        layer.colorPosition = colorPosition;
        layer.selectIndex = selectPosition;
        layer.pageIndex = pageSelectPosition;
        layer.refresh();
    }
}
