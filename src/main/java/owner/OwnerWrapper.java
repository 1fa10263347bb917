package owner;

// Holds a storage owner.
public class OwnerWrapper {
    public final StorageOwner owner;

    public OwnerWrapper(StorageOwner owner) {
        this.owner = owner;
    }
}
