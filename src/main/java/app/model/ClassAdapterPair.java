/*
 * Pairs a Class with a ValueAdapter in final fields set once by the constructor.
 */
package app.model;

import codec.ValueAdapter;

public final class ClassAdapterPair {
    public final ValueAdapter adapter;
    public final Class type;

    public ClassAdapterPair(Class cls, ValueAdapter finalValueAdapter) {
        this.type = cls;
        this.adapter = finalValueAdapter;
    }
}
