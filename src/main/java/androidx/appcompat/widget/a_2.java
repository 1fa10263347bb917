package androidx.appcompat.widget;

// R8-merged class; here kotlin-reflect's type enhancement result: b indices consumed, c the new type, a definitely-not-null.
public final class a_2 {
    public final int b;
    public final Object c;
    public final boolean a;

    public a_2(int consumed, Object type, boolean definitelyNotNull) {
        this.b = consumed;
        this.c = type;
        this.a = definitelyNotNull;
    }
}
