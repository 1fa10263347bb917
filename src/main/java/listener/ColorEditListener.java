package listener;

/** Takes the colours picked for the four colour slots of an element. */
public interface ColorEditListener {
    void setPrimaryColor(int color);

    void setSecondaryColor(int color);

    void setTertiaryColor(int color);

    void setQuaternaryColor(int color);
}
