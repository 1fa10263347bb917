package util;

import sweet.selfie.beauty.camera.ar.R;

/** The shape groups of the cutout tool (base, animal, plant, letter, vehicle, fruit): icons and titles. */
public final class CutoutShapeConstants {
    private static final int[] ICONS = {R.drawable.ic_cutout_shape1, R.drawable.ic_cutout_shape2,
            R.drawable.ic_cutout_shape3, R.drawable.ic_cutout_shape4, R.drawable.ic_cutout_shape5,
            R.drawable.ic_cutout_shape6, R.drawable.ic_cutout_shape7, R.drawable.ic_cutout_shape8,
            R.drawable.ic_cutout_shape9, R.drawable.ic_cutout_shape10, R.drawable.ic_cutout_shape11,
            R.drawable.ic_cutout_shape12};
    /** Icons of each group's shapes, one per path in the group's string array. */
    public static final int[][] shapeTypes = {ICONS, ICONS, ICONS, ICONS, ICONS, ICONS};
    /** Each group's title (the shape picker's tab text). */
    public static final int[] pointCounts = {R.string.cutout_shape_group_base, R.string.cutout_shape_group_animal,
            R.string.cutout_shape_group_plant, R.string.cutout_shape_group_letter, R.string.cutout_shape_group_vehicle,
            R.string.cutout_shape_group_fruit};

    private CutoutShapeConstants() {
    }
}
