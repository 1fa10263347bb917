package config;

/** App-wide settings; enabled is the flag last passed to q0_2.y (remote strings in use). */
public final class AppConfig {
    public static Boolean enabled;
    /** The host's helper the editor asks before opening the photo picker; read by the editor's panels. */
    public Object helper;
}
