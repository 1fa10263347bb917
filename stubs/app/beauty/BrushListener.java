// Stands in for FaceUnity's AI kit: keeps the loaded AI bundles and the face and human limits it is given.
package app.beauty;

import face.types.AiType;
import java.util.HashMap;

public final class BrushListener {
    public static final BrushListener e = new BrushListener();
    public static int maxFaces;
    public static int maxHumans;
    public final HashMap<AiType, String> bundles = new HashMap<>();
    public int b;
    public int c;

    public BrushListener e() {
        return this;
    }

    public void h(String path, AiType type) {
        bundles.put(type, path);
    }

    public static void b(int count) {
        maxFaces = count;
    }

    public static void f(int count) {
        maxHumans = count;
    }
}
