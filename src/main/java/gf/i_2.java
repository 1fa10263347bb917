package gf;

import java.util.concurrent.Executor;

// Play services Task under its shortened name: a adds the listener told of a failure.
public abstract class i_2 {
    public abstract i_2 a(Executor executor, l_2 listener);
}
