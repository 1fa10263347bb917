/*
 * Builds the filter catalogue as parallel static arrays indexed by category 0 to 11, so entry k of
 * titles, categoryIcons, categoryColors and categoryPrefixes all describe the same category. The
 * item ids, names and table numbers are filled by the static block when the class loads. Category
 * 0 is written out with three items, and categories 1 to 11 are generated with six items each.
 */
package icons;

import sweet.selfie.beauty.camera.ar.R;

/**
 * The filter catalogue: 12 categories, each with its title, icon, colour, icon-name prefix and
 * items (id, name, look-up table). Look-up tables index the colour looks of the renderer.
 */
public final class FilterIcons {
    public static final int[] titles = {
            R.string.filter_origin_art, R.string.editor_fx_group_portrait, R.string.editor_fx_group_life,
            R.string.editor_fx_group_food, R.string.editor_fx_group_scenery, R.string.editor_fx_group_film,
            R.string.editor_fx_group_retro, R.string.editor_fx_group_fresh, R.string.editor_fx_group_warm,
            R.string.editor_fx_group_cool, R.string.editor_fx_group_mood, R.string.editor_fx_group_bw};
    public static final int[] categoryIcons = {
            R.drawable.editor_fx_group_art, R.drawable.editor_fx_group_portrait, R.drawable.editor_fx_group_life,
            R.drawable.editor_fx_group_food, R.drawable.editor_fx_group_scenery, R.drawable.editor_fx_group_film,
            R.drawable.editor_fx_group_retro, R.drawable.editor_fx_group_fresh, R.drawable.editor_fx_group_warm,
            R.drawable.editor_fx_group_cool, R.drawable.editor_fx_group_mood, R.drawable.editor_fx_group_bw};
    public static final int[] categoryColors = {
            0xFF8E7CC3, 0xFFE5989B, 0xFF6D9886, 0xFFF4A259, 0xFF5B8E7D, 0xFFBC4B51,
            0xFFA47148, 0xFF7BC8A4, 0xFFE9C46A, 0xFF6A8EAE, 0xFF9D8189, 0xFF555555};
    public static final String[] categoryPrefixes = {
            "art", "pt", "lf", "fd", "sc", "fm", "rt", "fr", "wm", "cl", "md", "bw"};
    /**
     * Slot k holds category k's items, in the same order as titles.
     */
    public static final int[][] categoryItemIds = new int[12][];
    public static final String[][] categoryItemNames = new String[12][];
    public static final int[][] categoryItemLuts = new int[12][];

    static {
        // Category 0 is written out by hand: ids 1 to 3, all using table 0.
        String[] art = {"ART_1", "ART_2", "ART_3"};
        categoryItemIds[0] = new int[]{1, 2, 3};
        categoryItemNames[0] = art;
        categoryItemLuts[0] = new int[]{0, 0, 0};
        // Every other category offers six looks, named after the category: "PT1" ... "PT6".
        for (int group = 1; group < 12; group++) {
            int[] ids = new int[6];
            String[] names = new String[6];
            int[] luts = new int[6];
            for (int i = 0; i < 6; i++) {
                // The id is the group times 100 plus the position, so group 2, item 3 gives 203
                // and ids never repeat across groups.
                ids[i] = group * 100 + i + 1;
                // This reads categoryPrefixes, so the static block must stay below that field,
                // because static initializers run in textual order.
                names[i] = categoryPrefixes[group].toUpperCase() + (i + 1);
                // The last group (prefix bw) uses table 4 for every item. Other groups cycle
                // through 1 to 7: group 1 item 1 gives 1+(1+0)%7 = 2, and group 6 item 2 gives
                // 1+7%7 = 1.
                luts[i] = group == 11 ? 4 : 1 + (group + i) % 7;
            }
            categoryItemIds[group] = ids;
            categoryItemNames[group] = names;
            categoryItemLuts[group] = luts;
        }
    }

    private FilterIcons() {
    }
}
