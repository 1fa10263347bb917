/*
 * Runs one config download on AsyncTask's background thread, then gives the parsed result to a
 * ConfigCallback on the main thread. The URL is execute's first argument. The save path is appPath
 * followed directly by fileName with no separator added, so appPath must already end with one. The
 * type goes into the AlertDialogBuilder passed to the fetch.
 */
package config;

import android.app.Application;
import android.os.AsyncTask;

import app.api.util.AlertDialogBuilder;
import download.ConfigDownloadTask;

/** Downloads one config file (its url is the task's argument) to appPath + fileName, reads it and hands it to the callback. */
public class ConfigFileTask extends AsyncTask<String, Void, Object> {
    private final Application application;
    private final String appPath;
    private final String appKey;
    private final String fileName;
    private final int type;
    private final ConfigCallback callback;

    public ConfigFileTask(Application application, String appPath, String appKey, String fileName, int type, ConfigCallback callback) {
        this.application = application;
        this.appPath = appPath;
        this.appKey = appKey;
        this.fileName = fileName;
        this.type = type;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(String... urls) {
        // Only urls[0] is read; calling execute() with no URL throws
        // ArrayIndexOutOfBoundsException.
        return ConfigDownloadTask.fetch(urls[0], appPath + fileName, new AlertDialogBuilder(application, type, 13));
    }

    @Override
    protected void onPostExecute(Object config) {
        // Runs on the main thread and also gets a null result; a kind 0 callback keeps nothing in
        // that case.
        callback.onConfigLoaded(config);
    }
}
