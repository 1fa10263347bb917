package beauty.repository;

import java.util.ArrayList;
import java.util.List;

import app.facebeauty.BeautyConfig;
import beauty.item.BeautyValueItem;

/** Skin and shape presets of one beauty panel: clear (no effect), recover (defaults) and the slider items. */
public abstract class BeautyRepository {
    public abstract void clearSkin(BeautyConfig faceBeauty);

    public abstract void clearShape(BeautyConfig faceBeauty);

    public abstract void recoverSkin(BeautyConfig faceBeauty);

    public abstract void recoverShape(BeautyConfig faceBeauty);

    /** The skin slider items. */
    public abstract ArrayList createItems(BeautyConfig faceBeauty);

    /** The shape slider items. */
    public abstract ArrayList createPresetItems(BeautyConfig faceBeauty);

    /** Copies the config's current values into the items after a preset changed it. */
    public static void syncItems(BeautyConfig faceBeauty, List<BeautyValueItem> items) {
        for (BeautyValueItem item : items) {
            item.value = faceBeauty.get(item.key);
        }
    }
}
