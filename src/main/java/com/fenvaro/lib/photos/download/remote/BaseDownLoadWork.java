/*
 * Base WorkManager worker for fetching media files over HTTP. doWork builds one OkHttpClient
 * through ContentClient.create() and passes it, with the application context, to the subclass's
 * performWork, so all downloads of one run share that client. The static resolve methods turn an
 * entry into a target file under the download root and return null for any path that leaves its
 * parent directory. downloadFile and downloadWithProgress then stream a URL into that file.
 * downloadWithProgress is an instance method because it publishes progress through this worker's
 * setProgressAsync.
 */
package com.fenvaro.lib.photos.download.remote;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.download.model.MediaEntry;
import app.download.model.VideoEntry;

import app.serial.ContextUtils;

import fileutil.FileOps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseDownLoadWork extends Worker {


    public BaseDownLoadWork(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Final, so every subclass goes through the same client setup; whatever Result performWork
     * returns is the result WorkManager records for the run.
     */
    @Override
    public final Result doWork() {
        OkHttpClient client = ContentClient.create();
        return performWork(client, getApplicationContext());
    }

    /**
     * Runs synchronously on the worker's background thread, as doWork does, so blocking network
     * and file calls are allowed here.
     */
    public abstract Result performWork(OkHttpClient client, Context context);

    /**
     * Builds root/entry.downloadType[/entry.groupName]/entry.fileName and creates the directories on the way.
     * Returns null when there is no download root, when any segment resolves outside its parent,
     * or on IOException. A file already at the target is deleted, so the download starts from
     * nothing.
     */
    public static @Nullable
    File resolveItemFile(Context context, MediaEntry entry) {
        final String path = ContextUtils.getDownloadRoot(context);
        if (path != null) {
            final String separator = File.separator;
            // rootFile is the base for the first containment check and eventFile is the type
            // directory; if downloadType were "../x", eventFile's canonical path would leave
            // rootFile and the method would return null before creating anything.
            final File rootFile = new File(new StringBuilder(path).append(separator).toString());
            final File eventFile = new File(new StringBuilder(path)
                    .append(separator).append(entry.downloadType).toString());
            if (!isWithin(rootFile, eventFile))
                return null;
            // mkdir creates a single level only, so this step relies on the download root already
            // existing.
            if (!eventFile.exists())
                eventFile.mkdir();
            File file = null;
            if (entry.groupName != null) {
                // The leading separator does not make the child absolute: File(parent, child)
                // still resolves it under eventFile, and isWithin then checks the canonical
                // result.
                final File thumbFile = new File(eventFile, new StringBuilder(separator).append(entry.groupName).toString());
                if (!isWithin(eventFile, thumbFile))
                    return null;
                if (!thumbFile.exists())
                    thumbFile.mkdir();
                file = new File(thumbFile, new StringBuilder(separator).append(entry.fileName).toString());
                if (!isWithin(thumbFile, file))
                    return null;
            } else {
                file = new File(eventFile, new StringBuilder(separator).append(entry.fileName).toString());
                if (!isWithin(eventFile, file))
                    return null;
            }
            // An IOException from the delete or create steps is printed and control falls through
            // to the final return null.
            try {
                if (file.exists())
                    FileOps.deleteFile(file);
                eventFile.createNewFile();
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same layout and checks as resolveItemFile, but the last segment is the given fileName
     * instead of entry.fileName.
     */
    public static @Nullable
    File resolveNamedFile(Context context, VideoEntry entry, String fileName) {
        final String path = ContextUtils.getDownloadRoot(context);
        if (path != null) {
            final String separator = File.separator;
            final File rootFile = new File(new StringBuilder(path).append(separator).toString());
            final File eventFile = new File(new StringBuilder(path)
                    .append(separator).append(entry.downloadType).toString());
            if (!isWithin(rootFile, eventFile))
                return null;
            if (!eventFile.exists())
                eventFile.mkdir();
            File file = null;
            if (entry.groupName != null) {
                final File thumbFile = new File(eventFile, new StringBuilder(separator).append(entry.groupName).toString());
                if (!isWithin(eventFile, thumbFile))
                    return null;
                if (!thumbFile.exists())
                    thumbFile.mkdir();
                // fileName is checked like any other segment: a name such as "../a.mp4"
                // canonicalises outside thumbFile and makes the method return null.
                file = new File(thumbFile, separator + (fileName));
                if (!isWithin(thumbFile, file))
                    return null;
            } else {
                file = new File(eventFile, separator + (fileName));
                if (!isWithin(eventFile, file))
                    return null;
            }
            try {
                if (file.exists())
                    FileOps.deleteFile(file);
                eventFile.createNewFile();
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * True when file is base itself or lies inside it. Canonical paths are compared, so ".."
     * segments and symlinks are resolved first. The separator is appended before startsWith so
     * that base /data/dl does not accept /data/dl2/x. An IOException during canonicalisation
     * counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            final String basePath = base.getCanonicalPath();
            final String filePath = file.getCanonicalPath();
            return filePath.equals(basePath)
                    || filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the response body into file in 1 KiB chunks. Returns false on an error status, a
     * null body or an IOException. After an IOException the partly written file is deleted.
     */
    public static boolean downloadFile(OkHttpClient client, File file, String url) {
        // execute() blocks the current worker thread. On a non-2xx status the response is closed
        // and false is returned without the file being opened.
        Request request = new Request.Builder()
                .url(url)
                .build();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            final Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            final ResponseBody body = response.body();
            if (body == null)
                return false;
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 only at end of stream; each pass writes exactly the bytes read,
            // which may be fewer than 1024.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            Log.e("BaseDownLoadWork", "downloadFile e=" + e.getMessage());
            file.delete();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same request and copy flow as downloadFile, but after every chunk it publishes a progress
     * Data keyed by the target file's name, not by a group name.
     */
    public boolean downloadWithProgress(OkHttpClient client, File file, String url) {
        final Map<String, Object> progressMap = new HashMap<>();
        //下载到文件，并上报进度
        Request request = new Request.Builder()
                .url(url)
                .build();
        InputStream inputStream = null;

        FileOutputStream outputStream = null;
        try {
            final Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            final ResponseBody body = response.body();
            if (body == null)
                return false;
            // contentLength is -1 when the server sends no length, and the formula below then
            // reports 0.
            long contentLength = body.contentLength();
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;

            int totalBytesRead = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
                totalBytesRead += length;
                // Percentage of bytes written so far. The multiplication is done in long before
                // the division: 512 of 2048 bytes gives 51200 / 2048 = 25.
                int progress = contentLength > 0 ? (int) (totalBytesRead * 100L / contentLength) : 0;
                // The same map is reused and its three keys are overwritten on each chunk; the
                // state value is always 2 here, the same value the group loops publish.
                progressMap.put("key-download-group-name", file.getName());
                progressMap.put("key-download-state", 2);
                progressMap.put("key-download-progress", progress);
                final Data data = new Data.Builder().putAll(progressMap).build();
                // The returned future is ignored, so the copy goes on without waiting for the
                // progress update to be stored.
                setProgressAsync(data);
            }
            return true;
        } catch (IOException e) {
            Log.e("BaseDownLoadWork", "downloadFile e=" + e.getMessage());
            file.delete();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
