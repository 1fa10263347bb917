package config;

/** Told when the downloaded gift config has been read. */
public interface ConfigListener {
    void onConfigLoaded(Object config);
}
