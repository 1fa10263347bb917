package config;

/** App-wide settings; enabled is the flag last passed to q0_2.y (remote strings in use). */
public final class AppConfig {
    public static Boolean enabled;
}
