package loader;

// Loads the data for a model.
public interface DataLoader {
}
