/*
 * Glide data fetcher for MediaStore content Uris that picks the real fetcher only when loading
 * starts. Under legacy external storage it queries the row's file path and loads it through
 * fileLoader; otherwise it loads the Uri through uriLoader, asking for the original when
 * media-location permission is granted. The chosen fetcher is kept in delegate, and cleanup and
 * cancel are forwarded to it. A cancel that arrives before the delegate exists is kept in
 * isCancelled and applied once it is set.
 */
package media.loader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Fetches a MediaStore Uri on API 29 and above: from its file path where the storage is legacy,
 * otherwise from the Uri itself (the original, with location data, where the app may read it).
 */
public final class MediaStoreUriFetcher implements DataFetcher {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final Options options;
    public final Class<?> dataClass;
    /**
     * Written by cancel on any thread and read by loadData, hence volatile.
     */
    public volatile boolean isCancelled;
    public volatile DataFetcher delegate;

    public MediaStoreUriFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri, int width, int height, Options options, Class<?> dataClass) {
        // Keeps the application context, so a fetcher that outlives a request does not hold an
        // activity.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        try {
            DataFetcher fetcher = buildDelegate();
            // A null LoadData means the model loader cannot serve this model; it is reported as a
            // failure rather than leaving the callback waiting.
            if (fetcher == null) {
                callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + uri));
                return;
            }
            // Publish the delegate before checking isCancelled: a cancel after this write forwards
            // to it, one before is caught by the check, so none is lost.
            delegate = fetcher;
            if (isCancelled) {
                // Forwards the cancel to the new delegate without starting its load; the callback
                // gets no call in this case.
                cancel();
            } else {
                fetcher.loadData(priority, callback);
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException can only come from the path query; other exceptions go to the
            // caller.
            callback.onLoadFailed(e);
        }
    }

    private DataFetcher buildDelegate() throws FileNotFoundException {
        ModelLoader.LoadData loadData;
        // With legacy storage the row's file path can still be read directly, so the path from the
        // DATA column is loaded as a File.
        if (Environment.isExternalStorageLegacy()) {
            loadData = fileLoader.buildLoadData(queryForFilePath(uri), width, height, options);
        } else {
            // setRequireOriginal asks for the unredacted file with its location data, which is
            // refused without ACCESS_MEDIA_LOCATION, so it is only used when that permission is
            // granted.
            boolean original = context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED;
            loadData = uriLoader.buildLoadData(original ? MediaStore.setRequireOriginal(uri) : uri, width, height, options);
        }
        // A null LoadData becomes a null fetcher, which loadData reports as a failure.
        return loadData != null ? loadData.fetcher : null;
    }

    private File queryForFilePath(Uri uri) throws FileNotFoundException {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // A null cursor or an empty result both mean the entry is missing and fail the load as
            // FileNotFoundException.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("Failed to media store entry for: " + uri);
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            // A row whose path is null or empty also counts as not found.
            if (path == null || path.isEmpty()) {
                throw new FileNotFoundException("File path was empty in media store for: " + uri);
            }
            return new File(path);
        } finally {
            // Closed in finally, so the cursor is released even when one of the throws above
            // fires.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void cleanup() {
        // The volatile field is read once into a local, so the null check and the call see the
        // same fetcher.
        DataFetcher fetcher = delegate;
        if (fetcher != null) {
            fetcher.cleanup();
        }
    }

    @Override
    public void cancel() {
        isCancelled = true;
        DataFetcher fetcher = delegate;
        if (fetcher != null) {
            fetcher.cancel();
        }
    }

    @Override
    public Class getDataClass() {
        return dataClass;
    }

    @Override
    public DataSource getDataSource() {
        // LOCAL tells Glide the data came from the device, which it uses in its caching choices.
        return DataSource.LOCAL;
    }
}
