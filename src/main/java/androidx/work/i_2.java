// Work Data under its shortened name: b reads an int, c a string.
package androidx.work;

import java.util.Map;

public final class i_2 {
    public final Data data;
    public final Map<String, Object> a;

    public i_2(Map<String, ?> values) { this(new Data.Builder().putAll(values).build()); }

    public i_2(Data data) {
        this.data = data;
        a = data.getKeyValueMap();
    }

    public static void d(i_2 data) { }
    public int b(String key, int def) { return data.getInt(key, def); }
    public String c(String key) { return data.getString(key); }
}
