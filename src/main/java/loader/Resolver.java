package loader;

// Resolves a name from two parts.
public interface Resolver {
    String resolveName(String first, String second);
}
