package config;

/** Entry point of the application component for the beauty configuration. */
public interface ConfigEntryPoint {
}
