package ak;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// SuspendLambda look-alike: base of suspend lambda classes.
public abstract class h_2 extends SuspendLambda implements kotlin.coroutines.h_2<Object> {
    public h_2(int arity, Continuation completion) {
        super(arity, completion);
    }
}
