package action;

// Told of a text value.
public interface Action {
    void b(String p0);
}
