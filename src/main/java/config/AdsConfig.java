package config;

/** Implemented by an application that configures the launch-screen ads itself. */
public interface AdsConfig {
}
