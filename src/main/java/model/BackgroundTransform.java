package model;

/** Where the colour picker stood: the hue wheel angle, the picker point, and the picked saturation and value. */
public final class BackgroundTransform {
    public float hue;
    public float moveX;
    public float moveY;
    public float saturation;
    public float value;
}
