/*
 * Fills three parallel arrays once, when the class loads, from the list AsyncLoader.tuneItems
 * returns; index i of each array describes the same item.
 */
package tune;

import java.util.ArrayList;

import effect.EffectId;
import loader.AsyncLoader;

/** The adjust panel's twelve adjustments in order: the effect, name and icon of each. */
public final class TuneConfig {
    public static final EffectId[] adjustTypes;
    public static final int[] titleIds;
    public static final int[] iconIds;

    static {
        ArrayList<TuneItem> items = AsyncLoader.tuneItems();
        // All three arrays take the list's size, so an empty list leaves them empty.
        adjustTypes = new EffectId[items.size()];
        titleIds = new int[items.size()];
        iconIds = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            adjustTypes[i] = items.get(i).filterId;
            titleIds[i] = items.get(i).title;
            iconIds[i] = items.get(i).iconId;
        }
    }

    private TuneConfig() {
    }
}
