package app.config;

import java.util.LinkedHashMap;

/** Told of every change to the language download states. */
public interface DownloadStateListener {
    void updateProgress(LinkedHashMap<String, DownloadState> languages);
}
