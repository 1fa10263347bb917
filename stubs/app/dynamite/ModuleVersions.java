// Stands in for Play services' dynamite module versions: no module is installed here.
package app.dynamite;

import android.content.Context;

public final class ModuleVersions {
    public static int a(Context context, String moduleId) {
        return 0;
    }

    public static int d(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
