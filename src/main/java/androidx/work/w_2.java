// WorkManager Logger under its shortened name.
package androidx.work;

public final class w_2 {
    private static final w_2 INSTANCE = new w_2();

    public static w_2 d() { return INSTANCE; }
    public static String f(String tag) { return Logger.tagWithPrefix(tag); }
    public void a(String tag, String msg) { Logger.get().debug(tag, msg); }
}
