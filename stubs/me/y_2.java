// Stands in for Play services' sign-in coordinator: d scopes, f the sign-in client, g the callbacks.
package me;

import java.util.Set;

public class y_2 {
    public interface SignInClient {
        void d();
    }

    public static final pe.b_2 h = new pe.b_2();
    public Set<Object> d;
    public SignInClient f;
    public mb.b_2 g;
}
