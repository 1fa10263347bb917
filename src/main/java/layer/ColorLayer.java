package layer;

public class ColorLayer {
}
