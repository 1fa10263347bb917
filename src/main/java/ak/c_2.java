package ak;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ContinuationImpl look-alike: base of the hand-written suspend state machines.
public abstract class c_2 extends ContinuationImpl implements kotlin.coroutines.h_2<Object> {
    public c_2(Continuation completion) {
        super(completion);
    }
}
