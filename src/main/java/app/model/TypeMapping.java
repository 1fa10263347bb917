/*
 * Holds a raw class with a ValueMapper in final fields set once.
 */
package app.model;

import codec.ValueMapper;

public final class TypeMapping {
    public final ValueMapper mapper;
    public final Class rawType;

    public TypeMapping(Class mtype, ValueMapper valueMapper) {
        this.rawType = mtype;
        this.mapper = valueMapper;
    }
}
