package style;

import com.faceunity.fu_ui.entity.FaceBeautyData;

import beauty.range.BeautyRange;

/** One style of the style panel: icon, name, label look, the beauty values it applies and its filter level range. */
public final class StyleItem {
    public final int iconRes;
    public final int nameRes;
    public final int labelBackground;
    public final int labelColor;
    public final FaceBeautyData faceBeautyData;
    public final BeautyRange range;

    public StyleItem(int iconRes, int nameRes, int labelBackground, int labelColor, FaceBeautyData faceBeautyData, BeautyRange range) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.labelBackground = labelBackground;
        this.labelColor = labelColor;
        this.faceBeautyData = faceBeautyData;
        this.range = range;
    }
}
