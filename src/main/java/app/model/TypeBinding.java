/*
 * Holds a raw class, a target class and a ValueHandler together in final fields set once by the
 * constructor.
 */
package app.model;

import codec.ValueHandler;

public final class TypeBinding {
    public final ValueHandler handler;
    public final Class rawType;
    public final Class targetType;

    public TypeBinding(Class mtype, Class targetType, ValueHandler valueHandler) {
        this.rawType = mtype;
        this.targetType = targetType;
        this.handler = valueHandler;
    }
}
