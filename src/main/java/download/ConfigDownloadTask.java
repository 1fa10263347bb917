/*
 * The work is split across AsyncTask's threads. doInBackground downloads and parses the file
 * through the static fetch. onPostExecute then runs on the main thread and publishes a non-null
 * result into the shared f3_2.x field before passing the result, null or not, to the listener.
 */
package download;

import android.app.Application;
import android.os.AsyncTask;

import com.google.android.gms.internal.measurement.f3_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.api.util.AlertDialogBuilder;
import config.ConfigListener;

/** Downloads the gift config (its url is the task's argument) to appPath/gift.xml, reads it and tells the listener. */
public class ConfigDownloadTask extends AsyncTask<String, Void, Object> {
    private final Application application;
    private final String appPath;
    private final String appKey;
    private final ConfigListener listener;

    public ConfigDownloadTask(Application application, String appPath, String appKey, ConfigListener listener) {
        this.application = application;
        this.appPath = appPath;
        this.appKey = appKey;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(String... urls) {
        // Only the first argument is read, so execute() must be given at least one URL.
        return fetch(urls[0], appPath + "/gift.xml", new AlertDialogBuilder(application, 1, 13));
    }

    @Override
    protected void onPostExecute(Object config) {
        // A failed download or parse leaves the earlier f3_2.x value in place, while the listener
        // still receives null.
        if (config != null) {
            f3_2.x = config;
        }
        listener.onConfigLoaded(config);
    }

    /** Saves the file at url to path and reads it; null when either step fails. */
    public static Object fetch(String url, String path, AlertDialogBuilder reader) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(new File(path))) {
                byte[] buffer = new byte[8192];
                // The loop copies until read reports the end of the stream (-1).
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } finally {
                // The connection is released whether or not the copy succeeded.
                connection.disconnect();
            }
            // The parser reads the file back from disk, so it sees exactly what was saved.
            try (FileInputStream in = new FileInputStream(path)) {
                return reader.parse(in);
            }
        } catch (Exception e) {
            // Any failure, whether network, file or parse, becomes null instead of propagating.
            return null;
        }
    }
}
