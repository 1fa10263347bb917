package config;

/** Build-time debug switch; off in this build. */
public final class DebugFlags {
    public static boolean enabled = false;

    private DebugFlags() {
    }
}
