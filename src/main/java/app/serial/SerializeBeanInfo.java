/*
 * Holds a bean's fields and metadata for serialization and hands out stable int indexes for string
 * keys from one counter starting at 9. enumType is forceEnum or whether context.entries is an enum
 * Class, so context must come from the constructor that stores a Class there.
 */
package app.serial;

import com.alibaba.fastjson.util.FieldInfo;

import java.util.HashMap;

public final class SerializeBeanInfo {

    public final JsonWriterBuffer context;
    public final boolean enumType;
    public int nextIndex;
    public final boolean sorted;

    public final FieldInfo[] fields;
    public final String name;
    public final HashMap indexes;
    public SerializeBeanInfo(FieldInfo[] fields, JsonWriterBuffer context, String name, boolean sorted, boolean forceEnum) {
        this.indexes = new HashMap();
        this.nextIndex = 9;
        this.fields = fields;
        this.name = name;
        this.context = context;
        this.sorted = sorted;
        this.enumType = forceEnum || ((Class) context.entries).isEnum();
    }

    /**
     * A new key gets the counter's current value, which then moves up by one, e.g. "a" gets 9, "b"
     * 10, and "a" again 9.
     */
    public final int assignIndex(String key) {
        HashMap indexes = this.indexes;
        if ((Integer) indexes.get(key) == null) {

            indexes.put(key, this.nextIndex++);
        }
        int index = ((Integer) indexes.get(key)).intValue();
        return index;
    }

    // Reserves two consecutive slots for the key.
    public final int assignWideIndex(String key) {
        HashMap indexes = this.indexes;
        if ((Integer) indexes.get(key) == null) {

            // Shares the counter and map with assignIndex: with nextIndex 9 a new key gets 9 and
            // the next key 11, while a key already assigned keeps its old index.
            indexes.put(key, this.nextIndex);
            this.nextIndex += 2;
        }

        return ((Integer) indexes.get(key)).intValue();
    }
}
