package views;

import java.util.WeakHashMap;

public final class ViewFinder {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewFinder() {
    }
}
