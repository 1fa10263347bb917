/*
 * Key-value persistence over a process-wide MMKV instance: encode writes a supported value
 * according to its runtime type and then hands a StringEvent carrying the written key to
 * stateFlow, so observers can tell which key changed. mmkv must be assigned before any encode
 * call, otherwise getMmkv throws.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.k3_2;
import com.tencent.mmkv.MMKV;

import kotlinx.coroutines.flow.u0_2;

public final class MmkvStore extends k3_2 {
    public static MMKV mmkv;
    public static final MmkvStore INSTANCE = new MmkvStore();
    public static final u0_2 stateFlow = kotlinx.coroutines.flow.l_2.b(new StringEvent(""));
    /**
     * Same object as stateFlow, exposed under a second name.
     */
    public static final u0_2 sharedFlow = MmkvStore.stateFlow;

    public static void encode(Object value, String key) {
        try {
            Intrinsics.checkNotNullParameter(value, "value");
            if (value instanceof Boolean) {
                getMmkv().encode(key, (Boolean) value);
            } else if (value instanceof byte[]) {
                getMmkv().encode(key, (byte[]) value);
            } else if (value instanceof Double) {
                getMmkv().encode(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                getMmkv().encode(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                getMmkv().encode(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                getMmkv().encode(key, ((Number) value).longValue());
            } else {
                // Types outside this list, such as Short or Character, reach this throw; it is
                // caught below and rethrown unchanged.
                if (!(value instanceof String)) {
                    throw new Exception("mmkvStore.encode() value BaseType not supported");
                }
                getMmkv().encode(key, (String) value);
            }
            // The event is only sent after a successful write, because every failing branch throws
            // first.
            StringEvent event = new StringEvent(key);
            stateFlow.i(event);
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked ones included, without wrapping; the throw
            // keyword is only there for the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    public static MMKV getMmkv() {
        MMKV mmkv = MmkvStore.mmkv;
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            throw null;
        }
        return mmkv;
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
