package owner;

// Owner of a storage area.
public interface StorageOwner {
}
