package util;

public final class FreeSticker {
    private FreeSticker() {
    }

    public static void checkNotNull(Object value) {
        java.util.Objects.requireNonNull(value);
    }
}
