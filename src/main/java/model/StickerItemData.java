package model;

/** An entry of the multiple-sticker menu: its icon and name (resource ids). */
public class StickerItemData {
    public Integer icon;
    public Integer name;

    public StickerItemData(Integer icon, Integer name) {
        this.icon = icon;
        this.name = name;
    }
}
