/*
 * Pairs a JsonPath with a name; cursor and handle stay null until assigned.
 */
package app.api.util;

import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;

public final class NamedPath {
    public final JsonPath path;
    public final String name;
    public JsonPath cursor;
    public FieldDeserializer handle;

    public NamedPath(JsonPath path, String name) {
        this.path = path;
        this.name = name;
    }
}
