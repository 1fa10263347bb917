/*
 * Worker that downloads a whole sticker group named by its groupName input. If the database holds
 * no sticker rows for the group yet, it first fetches the group's sticker.json, stores one row per
 * listed sticker and reads those rows back. It then downloads the group's own file into
 * root/sticker/<groupName>/ and fetches every sticker the same way the group worker does. Finally
 * it writes the stickers and the group row with downloaded set. A group row must already exist;
 * without one the work ends as success with nothing done.
 */
package com.fenvaro.lib.photos.download.remote;

import android.content.Context;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.download.model.CacheEntry;
import app.download.model.MediaEntry;
import app.download.model.TrashEntry;

import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.serial.ContextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import fileutil.FileOps;
import mime.MimeHelper;

public class DownLoadStickerWork extends BaseDownLoadWork{

    public DownLoadStickerWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result performWork(OkHttpClient client,Context context) {
        Data data = getInputData();
        String groupName = data.getString("groupName");

        Result error = Result.failure();

        final DownloadDatabaseHolder databaseHolder = DownloadDatabaseHolder.getInstance(context);
        final DownloadDao dao = databaseHolder.getStickerDao();
        // Missing input or a missing DAO is treated as nothing to do, not as a failure, so the
        // work is not retried.
        if(groupName == null || dao == null){
            return Result.success();
        }
        List<CacheEntry> elements = dao.getStickersByGroupName(groupName);

        TrashEntry trashEntry = dao.getStickerGroupByFileName(groupName);
        if(trashEntry == null){
            return Result.success();
        }
        final RoomDatabase database = dao.database;
        // An empty list means the group's stickers were never stored locally, so they are built
        // from the remote JSON before any file is fetched.
        if(elements.isEmpty()){
            // A separate client is built for the JSON fetch; the item downloads below still use
            // the client passed in.
            final OkHttpClient httpClient = ContentClient.create();
            Request request = null;
            boolean result = false;
            String primaryUrl = ContextUtils.getPrimaryUrl()+"STICKER/"+groupName+"/sticker.json";
            String fallBackUrl = ContextUtils.getFallbackUrl()+"STICKER/"+groupName+"/sticker.json";
            // The loop has no break, so the fallback address is also requested after a successful
            // first pass, and every response that parses is inserted.
            for(int i = 0;i<=1;i++){
                if (i == 0) {
                    request = new Request.Builder().url(primaryUrl).build();
                } else {
                    request = new Request.Builder().url(fallBackUrl).build();
                }
                try {
                    // The status code is not checked; whatever body arrives is parsed as JSON, and
                    // a parse failure is caught by the outer handler.
                    final ResponseBody body = httpClient.newCall(request).execute().body();
                    if (body != null) {
                        JSONObject json = JSON.parseObject(body.string());
                        try {
                            String versionCode = json.getString("versionCode");
                            JSONArray entries = json.getJSONArray("sticker");
                            if (entries != null) {
                                int  entriesSize = entries.size();
                                ArrayList<CacheEntry> stickerEntries = new ArrayList<>();
                                for (int j=0;j<entriesSize;j++){
                                    JSONObject stickerJson = entries.getJSONObject(j);
                                    long id = stickerJson.getLongValue("id");
                                    String name = stickerJson.getString("name");
                                    // Unlike id, which getLongValue turns into 0 when it is
                                    // absent, position and isSvg are unboxed here, so a sticker
                                    // missing either field throws.
                                    long position = stickerJson.getLong("position");
                                    String thumbPath = stickerJson.getString("thumbPath");
                                    String downloadPath = stickerJson.getString("downloadPath");
                                    boolean isSvg = stickerJson.getBoolean("isSvg");
                                    // resolveItemFile places the item at
                                    // root/sticker/<groupName>/<name>.
                                    CacheEntry stickerEntry = new CacheEntry(id, "sticker", name);
                                    stickerEntry.versionCode = versionCode;
                                    stickerEntry.groupName = groupName;
                                    stickerEntry.downloadPath = downloadPath;
                                    stickerEntry.thumbPath = thumbPath;
                                    stickerEntry.downloaded = false;
                                    stickerEntry.type = 1;
                                    stickerEntry.isSvg = isSvg;
                                    stickerEntry.position = position;
                                    stickerEntries.add(stickerEntry);
                                }
                                // All stickers of one response are inserted in one transaction, so
                                // either the whole list is stored or, if insert throws, none of
                                // it.
                                database.assertNotSuspendingTransaction();
                                database.beginTransaction();
                                try {
                                    dao.stickerInserter.insert(stickerEntries);
                                    database.setTransactionSuccessful();
                                } finally {
                                    database.endTransaction();
                                }
                                // Set only for a response whose entries were stored.
                                result = true;
                            }
                        } catch (Exception e) {
                            // a malformed entry skips the insert of this response
                        }
                    }
                } catch (Exception e) {
                    // request or parse failed, go on with the next address
                }
            }
            // Fails when neither address gave a sticker list. Otherwise the stored rows are read back
            // for the loop below.
            if (!result){
                return error;
            }else{
                elements = dao.getStickersByGroupName(groupName);
            }
        }
        // With no download root, the group file is skipped; in the loop below, any sticker that
        // still needs fetching then gets null from resolveItemFile and the work fails.
        final String path = ContextUtils.getDownloadRoot(context);
        if (path != null) {
            final String separator = File.separator;
            File stickerFile = new File(new StringBuilder(path)
                    .append(separator).append("sticker").toString());
            if (!stickerFile.exists()) {
                stickerFile.mkdir();
            }

            final String localWebPath = trashEntry.groupName;
            // The group directory is root/sticker/<trashEntry.groupName>. A null name skips the
            // group file, and a name that escapes the sticker directory is rejected by isWithin.
            File localWebFile = localWebPath != null ? new File(stickerFile,separator + (localWebPath)) : null;
            if (localWebFile != null && isWithin(stickerFile, localWebFile)) {
                String fileName = MimeHelper.getFileName(trashEntry.downloadPath);
                File webFile = new File(localWebFile,fileName);
                if (!localWebFile.exists()) {
                    localWebFile.mkdir();
                }
                if (isWithin(localWebFile, webFile)) try {
                    if (webFile.exists())
                        FileOps.deleteFile(webFile);
                    // If createNewFile returns false, no download is attempted and the group's
                    // localPath keeps its old value.
                    if (webFile.createNewFile()) {
                        boolean download = downloadWithProgress(client, webFile, ContextUtils.getPrimaryUrl() + trashEntry.downloadPath);
                        if (!download) {
                            String secondaryPath = ContextUtils.getFallbackUrl() + trashEntry.downloadPath;
                            download = downloadWithProgress(client, webFile, secondaryPath);
                        }
                        // A failed group-file download, like an IOException here, does not fail
                        // the work; only the stickers below decide the result.
                        if (download) {
                            trashEntry.localPath = webFile.getPath();
                        }
                    }
                } catch (IOException e) {
                    Log.i("downLoadStickerGroup", "IOException " + e.getMessage());
                }
            }
        }

        int length = elements.size();
        final Map<String, Object> progressMap = new HashMap<>();
        int downloadedCount = 0;

        // Same per-item loop as DownLoadGroupWork: an item is fetched when it is not downloaded or
        // its recorded file is gone, primary URL first and then the fallback, and the work stops
        // with failure at the first item that cannot be placed or fetched.
        for (int i = 0; i < length; i++) {
            final MediaEntry entry = elements.get(i);
            final String primaryUrl = ContextUtils.getPrimaryUrl();
            boolean download = false;
            final String primaryPath = primaryUrl + entry.downloadPath;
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
                download = true;
            }
            if (!download){
                return error;
            }
            downloadedCount++;
            progressMap.put("key-download-group-name", groupName);
            progressMap.put("key-download-state", 2);
            // Progress is the share of stickers done; for example, 1 of 8 gives 12.5. It is
            // reported under the group name, while downloadWithProgress reports byte progress
            // under the file name.
            progressMap.put("key-download-progress", downloadedCount * 1f / length * 100);
            final Data downloadData = new Data.Builder().putAll(progressMap).build();
            setProgressAsync(downloadData);
        }

        // Reached only when every sticker is on disk; this writes back each entry's downloaded
        // flag and localPath.
        dao.insertStickers(elements);
        // The group is stamped with the current epoch milliseconds and stored in its own
        // transaction after the stickers.
        trashEntry.downloaded = true;
        trashEntry.downloadTime = System.currentTimeMillis();
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.stickerGroupDao.insert(trashEntry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Result.success();
    }

    /**
     * Same containment rule as BaseDownLoadWork's isWithin, which is private there and so cannot
     * be called from this subclass.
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

}
