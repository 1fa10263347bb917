/*
 * Exposes VersionInfo.getVersionCode() through a shared singleton, reading it anew on every call.
 */
package app.version;

import util.VersionInfo;

public final class VersionProvider {
    public static final VersionProvider INSTANCE = new VersionProvider();

    public final int getValue() {
        return VersionInfo.getVersionCode();
    }
}
