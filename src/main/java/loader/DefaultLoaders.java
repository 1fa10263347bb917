package loader;

// The data loader used when no other loader is registered.
public final class DefaultLoaders implements DataLoader {
    public static final DefaultLoaders INSTANCE = new DefaultLoaders();
}
