package gf;

// Play services OnCanceledListener under its shortened name.
public interface c_2 {
    void b();
}
