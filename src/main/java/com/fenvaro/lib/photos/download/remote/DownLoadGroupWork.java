/*
 * Worker that downloads every item of one group listed in the local database, reading groupName
 * and downloadType from its input data. Only the "sticker" type is loaded. For it, each item is
 * fetched from the primary base URL with the fallback URL as a second try, progress is published
 * after each finished item, and afterwards the items and their group row are written back. If any
 * item cannot be placed or fetched, the run ends with failure before anything is written to the
 * database.
 */
package com.fenvaro.lib.photos.download.remote;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.download.model.CacheEntry;
import app.download.model.MediaEntry;
import app.download.model.TrashEntry;

import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.serial.ContextUtils;

import okhttp3.OkHttpClient;

public class DownLoadGroupWork extends BaseDownLoadWork{

    public DownLoadGroupWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result performWork(OkHttpClient client,Context context) {
        Data data = getInputData();
        String groupName = data.getString("groupName");
        String type = data.getString("downloadType");

        Result error = Result.failure();


        final DownloadDatabaseHolder databaseHolder = DownloadDatabaseHolder.getInstance(context);
        final DownloadDao stickerDao = databaseHolder.getStickerDao();
        // Missing input or a missing DAO ends the work as success, so WorkManager neither retries
        // it nor reports an error.
        if(type == null || groupName == null || stickerDao == null){
            return Result.success();
        }
        List<MediaEntry> elements = new ArrayList<>();
        TrashEntry trashEntry = null;
        // For any other type, elements stays empty: the loop is skipped, nothing is written and
        // the work succeeds.
        if (type.equals("sticker")) {
            elements.addAll(stickerDao.getStickersByGroupName(groupName));
            trashEntry = stickerDao.getStickerGroupByFileName(groupName);
        }

        int length = elements.size();
        final Map<String, Object> progressMap = new HashMap<>();
        int downloadedCount = 0;

        for (int i = 0; i < length; i++) {
            final MediaEntry entry = elements.get(i);
            final String primaryUrl = ContextUtils.getPrimaryUrl();
            boolean download = false;
            final String primaryPath = primaryUrl + entry.downloadPath;
            // Here downloaded marks a finished item and localPath holds its local file path.
            if (!entry.downloaded) {
                File file = resolveItemFile(context, entry);
                if(file == null){
                    return error;
                }
                download = downloadWithProgress(client, file, primaryPath);
                if (!download) {
                    String secondaryPath = ContextUtils.getFallbackUrl() + entry.downloadPath;
                    download = downloadWithProgress(client, file, secondaryPath);
                }
                if (download){
                    entry.downloaded = true;
                    entry.localPath = file.getPath();
                }
            } else if (!new File(entry.localPath).exists()) {
                // Reached when an entry is marked downloaded but its file no longer exists; it is
                // fetched again exactly as a new entry would be.
                File file = resolveItemFile(context, entry);
                if(file == null){
                    return error;
                }
                download = downloadWithProgress(client, file, primaryPath);
                if (!download) {
                    String secondaryPath = ContextUtils.getFallbackUrl() + entry.downloadPath;
                    download = downloadWithProgress(client, file, secondaryPath);
                }
                if (download){
                    entry.downloaded = true;
                    entry.localPath = file.getPath();
                }
            } else {
                // An item whose file still exists counts as done without any network call.
                download = true;
            }
            if (!download){
                return error;
            }
            downloadedCount++;
            progressMap.put("key-download-group-name", groupName);
            progressMap.put("key-download-state", 2);
            // Float percentage of finished items: 3 of 4 gives 3 * 1f / 4 * 100 = 75.0.
            progressMap.put("key-download-progress", downloadedCount * 1f / length * 100);
            final Data downloadData = new Data.Builder().putAll(progressMap).build();
            setProgressAsync(downloadData);

        }

        if (type.equals("sticker") ) {
            List<CacheEntry> cacheEntryList = new ArrayList<>();
            for (MediaEntry entry : elements) {
                // Only CacheEntry rows go to insertStickers, which takes that type; this is where
                // the updated downloaded and localPath fields are persisted.
                if (entry instanceof CacheEntry) {
                    cacheEntryList.add((CacheEntry) entry);
                }
            }
            stickerDao.insertStickers(cacheEntryList);
            if(trashEntry != null){
                trashEntry.downloaded = true;
                trashEntry.downloadTime = System.currentTimeMillis();
                // The group row is inserted inside an explicit transaction; if insert throws,
                // setTransactionSuccessful is never reached and endTransaction in finally rolls
                // the insert back.
                final RoomDatabase database = stickerDao.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    stickerDao.stickerGroupDao.insert(trashEntry);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }

        }

        return Result.success();
    }

}
