package ratio;

import sweet.selfie.beauty.camera.ar.R;

/** Aspect ratios offered by the crop and layout ratio lists, with their list icons. */
public enum AspectRatio {
    Free(0, 0, R.drawable.editor_ratio_free, R.drawable.editor_ratio_free_select),
    Origin(0, 0, R.drawable.editor_ratio_origin, R.drawable.editor_ratio_origin_select),
    OneToOne(1, 1, R.drawable.editor_ratio_1_1, R.drawable.editor_ratio_1_1_select),
    OneToTwo(1, 2, R.drawable.editor_ratio_1_2, R.drawable.editor_ratio_1_2_select),
    TwoToOne(2, 1, R.drawable.editor_ratio_2_1, R.drawable.editor_ratio_2_1_select),
    TwoToThree(2, 3, R.drawable.editor_ratio_2_3, R.drawable.editor_ratio_2_3_select),
    ThreeToTwo(3, 2, R.drawable.editor_ratio_3_2, R.drawable.editor_ratio_3_2_select),
    ThreeToFour(3, 4, R.drawable.editor_ratio_3_4, R.drawable.editor_ratio_3_4_select),
    FourToThree(4, 3, R.drawable.editor_ratio_4_3, R.drawable.editor_ratio_4_3_select),
    NineToSixteen(9, 16, R.drawable.editor_ratio_9_16, R.drawable.editor_ratio_9_16_select),
    SixteenToNine(16, 9, R.drawable.editor_ratio_16_9, R.drawable.editor_ratio_16_9_select),
    FourToFive(4, 5, R.drawable.editor_ratio_4_5, R.drawable.editor_ratio_4_5_select),
    FiveToFour(5, 4, R.drawable.editor_ratio_5_4, R.drawable.editor_ratio_5_4_select);

    /** 0 by 0 for Free and Origin, which take the frame's or the image's own ratio. */
    public final int width;
    public final int height;
    public final int resIconId;
    public final int resSelectIconId;
    public final int layoutIconId;

    AspectRatio(int width, int height, int resIconId, int resSelectIconId) {
        this.width = width;
        this.height = height;
        this.resIconId = resIconId;
        this.resSelectIconId = resSelectIconId;
        this.layoutIconId = resIconId;
    }

    /** Width over height, or 0 when the ratio is not fixed. */
    public final float value() {
        return height == 0 ? 0f : (float) width / height;
    }
}
