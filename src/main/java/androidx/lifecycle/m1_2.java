package androidx.lifecycle;

import extras.ModelExtras;

public final class m1_2 implements z1_2 {
    @Override
    public final w1_2 b(Class modelClass, ModelExtras extras) {
        // Ignores modelClass and extras and always returns a new p1_2.
        return new p1_2();
    }
}
