package store;

// The one app-wide shared store, made on first use.
public final class SharedStore {
    public static volatile SharedStore instance;
}
