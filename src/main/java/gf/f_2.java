package gf;

// Play services OnSuccessListener under its shortened name.
public interface f_2 {
    void d(Object result);
}
