// R8 outline helpers: string concatenation, data-class hash steps and MMKV setting reads.
package androidx.activity;

import android.util.Log;
import com.tencent.mmkv.MMKV;

public final class h_2 {
    /**
     * Adds v's hash to acc, then multiplies by m: one step of a running hash. For example, acc 0,
     * v 5 and m 31 give 155.
     */
    public static int c(long v, int acc, int m) { return (acc + Long.hashCode(v)) * m; }
    public static int d(String s, int acc, int m) { return (acc + s.hashCode()) * m; }
    /**
     * Reads key from the given MMKV instance, falling back to def.
     */
    public static Boolean g(Boolean def, MMKV mmkv, String key) { return mmkv.decodeBool(key, def); }

    @SuppressWarnings("unchecked")
    public static <T> T h(String key, T def) {
        MMKV m = MMKV.defaultMMKV();
        Object v;
        // Picks the MMKV decode call by def's runtime type. Any other type, null included, is read
        // as a String, so def must then be a String or null, or the cast fails.
        if (def instanceof Boolean) v = m.decodeBool(key, (Boolean) def);
        else if (def instanceof Integer) v = m.decodeInt(key, (Integer) def);
        else if (def instanceof Long) v = m.decodeLong(key, (Long) def);
        else if (def instanceof Float) v = m.decodeFloat(key, (Float) def);
        else if (def instanceof Double) v = m.decodeDouble(key, (Double) def);
        else if (def instanceof byte[]) v = m.decodeBytes(key, (byte[]) def);
        else v = m.decodeString(key, (String) def);
        return (T) v;
    }

    public static String l(String a, int b) { return a + b; }
    public static String m(String a, int b, String c) { return a + b + c; }
    public static String o(String a, Class<?> b) { return a + b; }
    public static String p(String a, String b) { return a + b; }
    public static String q(String a, String b, String c) { return a + b + c; }
    public static void v(Object o) { }
    /**
     * Logs msg with code appended, under tag at error level.
     */
    public static void w(String msg, int code, String tag) { Log.e(tag, msg + code); }
    public static String z(Object a, String b) { return a + b; }
}
