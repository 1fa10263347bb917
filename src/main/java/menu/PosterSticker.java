package menu;

// Reads the weight and slant of a font style.
public interface PosterSticker {
    int getWeight(Object style);

    boolean isItalic(Object style);
}
