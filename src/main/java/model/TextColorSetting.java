package model;

/** How a text's colour was picked: a palette position, a custom value, or a gradient. */
public final class TextColorSetting {
    public String colorValue;
    public int colorPosition = -1;
    public boolean isCustomColor;
    public boolean isGradient;
}
