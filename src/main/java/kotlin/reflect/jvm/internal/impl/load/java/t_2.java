package kotlin.reflect.jvm.internal.impl.load.java;

// R8-merged class: m is lazy's "not yet initialised" marker; the type also stands for an HTTP event listener.
public class t_2 {
    public static final Object m = new Object();
}
