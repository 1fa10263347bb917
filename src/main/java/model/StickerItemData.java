package model;

/** An entry of the multiple-sticker menu: its icon and name. */
public class StickerItemData {
    public Integer icon;
    public String name;
}
