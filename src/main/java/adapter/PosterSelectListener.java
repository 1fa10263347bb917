/*
 * Told the selected poster's position and its ItemInfo.
 */
package adapter;

import v5.ItemInfo;

public interface PosterSelectListener {
    void onPosterSelected(int position, ItemInfo info);
}
