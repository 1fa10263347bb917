package app.dynamite;

import android.content.Context;

/** Local and remote versions of a dynamically loaded module. */
public interface VersionSource {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
