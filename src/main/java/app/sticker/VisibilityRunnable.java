/*
 * Shows or hides a StickerShopFragment2's recycler views with animation, based on the style of the
 * tab at currentPage: type 0 shows them and any other type hides them. A poster tab affects only
 * posterRecyclerView, a filmstrip tab affects both posterRecyclerView and splicingRecyclerView,
 * and any other style changes nothing.
 */
package app.sticker;

import app.layout.ImageStyle;

public final class VisibilityRunnable implements Runnable {
    public final StickerShopFragment2 owner;
    /**
     * 0 runs the show branch in run; any other value runs the hide branch.
     */
    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                if (this.owner.tabItems.get(this.owner.currentPage).style == ImageStyle.poster) {

                    this.owner.showAnimated(this.owner.posterRecyclerView, this.owner.posterHeight, 0);
                } else if (this.owner.tabItems.get(this.owner.currentPage).style == ImageStyle.filmstrip) {
                    this.owner.showAnimated(this.owner.posterRecyclerView, this.owner.posterHeight, 4);
                    this.owner.showAnimated(this.owner.splicingRecyclerView, this.owner.splicingHeight, 0);

                }
                return;
            default:
                if (this.owner.tabItems.get(this.owner.currentPage).style == ImageStyle.poster) {

                    this.owner.hideAnimated(this.owner.posterRecyclerView, this.owner.posterHeight);
                } else if (this.owner.tabItems.get(this.owner.currentPage).style == ImageStyle.filmstrip) {
                    this.owner.hideAnimated(this.owner.posterRecyclerView, this.owner.posterHeight);
                    this.owner.hideAnimated(this.owner.splicingRecyclerView, this.owner.splicingHeight);


                }
        }
    }

    public VisibilityRunnable(StickerShopFragment2 shopFragment2, int b) {
        this.type = b;
        this.owner = shopFragment2;
    }
}
