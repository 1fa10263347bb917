/*
 * Holds six public static int arrays of attribute resource ids, grouped by name into gallery,
 * toolbar, slider, menu, color and filter sets. Nothing here reads or builds them, so they act as
 * plain constants.
 */
package app.editor.callbacks;

// Attribute resource id arrays.
public abstract class ResourceIds {

    /**
     * Holds 41 ids, the largest set; the other arrays hold 6, 9, 4, 3 and 6. The values in every
     * array here run in strictly ascending order.
     */
    public static final int[] galleryIds = new int[]{
        2130969153, 2130969154, 2130969155, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
        2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427,
        2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436,
        2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445,
        2130969446, 2130969447, 2130969448, 2130969449, 2130969450
    };

    public static final int[] toolbarIds = new int[]{
        2130968654, 2130969802, 2130969882, 2130970010, 2130970190, 2130970300
    };

    public static final int[] sliderIds = new int[]{
        2130969130, 2130969141, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969152
    };

    public static final int[] menuIds = new int[]{
        2130968837, 2130968840, 2130969131, 2130969132
    };

    public static final int[] colorIds = new int[]{
        2130969137, 2130969138, 2130969139
    };

    public static final int[] filterIds = new int[]{
        2130969133, 2130969134, 2130969136, 2130969140, 2130969142, 2130969143
    };
}
