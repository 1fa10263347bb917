// Stand-in for Play services' app set id client: a the context, b its prefs, c records the last use.
package ye;

import android.content.Context;
import android.content.SharedPreferences;

public class f_2 {
    public final Context a;

    public f_2(Context context) {
        a = context;
    }

    public static SharedPreferences b(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    public static void c(Context context) throws e_2 {
        if (!b(context).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            throw new e_2("Failed to store the app set ID last used time.");
        }
    }
}
