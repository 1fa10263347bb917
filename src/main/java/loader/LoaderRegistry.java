package loader;

// Registry that data loaders are built from.
public class LoaderRegistry {
}
