/*
 * Immutable record of an item's index, width and height; size always copies width, so height never
 * affects it.
 */
package com.fenvaro.lib.photos.editor.view;

public final class CategoryItem {
    public final int width;
    public final int height;
    public final int index;
    public final int size;

    public CategoryItem(int index, int width, int height) {
        this.width = width;
        this.height = height;
        this.index = index;
        this.size = width;
    }
}
