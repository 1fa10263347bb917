/*
 * Worker that fetches a remote JSON config, from a CDN address first and then from a plain
 * address, and decides whether local content needs refreshing. enqueueDownload schedules it as
 * unique work keyed by downloadPath and requires a connected network. doWork compares the config's
 * versionCode with the one stored in SharedPreferences for the downloadType and hands the parsed
 * JSON to the subclass's ItemFilter. The stored version advances only when that filter accepts the
 * JSON, so a rejected update is tried again on the next run.
 */
package com.fenvaro.lib.photos.download.remote;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.cutout.db.DownloadDatabaseHolder;

import app.filter.ItemFilter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public abstract class DownLoadConfigFileWorker extends Worker {

    public DownLoadConfigFileWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueueDownload(Context context, String downloadPath, String downloadPathCdn, String downloadType, Class workClass) {
        final Context applicationContext = context.getApplicationContext();
        final Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        final Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("downloadPath", downloadPath);
        dataMap.put("downloadPathCdn", downloadPathCdn);
        dataMap.put("downloadType", downloadType);
        final Data inputData = new Data.Builder().putAll(dataMap).build();
        final OneTimeWorkRequest downLoadRequest = new OneTimeWorkRequest.Builder(workClass)
                .setConstraints(constraints).setInputData(inputData)
                .build();

        // With KEEP, a second call with the same downloadPath while that work is still queued or
        // running is ignored and does not replace the existing work.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(downloadPath, ExistingWorkPolicy.KEEP, Collections.singletonList(downLoadRequest));
    }

    @Override
    public final Result doWork() {
        final Data inputData = getInputData();
        final String downloadPath = inputData.getString("downloadPath");
        final String downloadPathCdn = inputData.getString("downloadPathCdn");
        final String downloadType = inputData.getString("downloadType");
        final OkHttpClient client = ContentClient.create();
        if (downloadType != null) {
            // Two passes: i == 0 uses the CDN address and i == 1 the plain address; if
            // downloadPathCdn is null, the first pass builds no request and only the plain address
            // is tried.
            for (int i = 0; i <= 1; i++) {
                Request request = null;
                if (i == 0 && downloadPathCdn != null) {
                    request = new Request.Builder().url(downloadPathCdn).build();
                } else if (i > 0 && downloadPath != null) {
                    request = new Request.Builder().url(downloadPath).build();
                }
                if (request != null) {
                    try {
                        final ResponseBody body = client.newCall(request).execute().body();
                        if (body != null) {
                            final Context context = getApplicationContext();
                            // Obtains the database holder before its static version field is
                            // compared below.
                            DownloadDatabaseHolder.getInstance(context);
                            final SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

                            final String key = downloadType + "versionCode";
                            // The stored version defaults to "0" and is compared as a string, so
                            // any differing text counts as new, not only a higher number.
                            final String versionLocal = sp.getString(key, "0");
                            final JSONObject json = JSON.parseObject(body.string());

                            final String versionCdn = json.getString("versionCode");
                            final int sqliteVersionCode = json.getIntValue("sqlLiteVersionCode");
                            boolean needUpdate = true;
                            // Example: config sqlLiteVersionCode 5, local schema 3 and
                            // noUpdateSqlLiteVersionCode 4 give 3 > 4, which is false, so no
                            // update happens; with a noUpdate value of 2, 3 > 2 holds and the
                            // update proceeds.
                            if (sqliteVersionCode > DownloadDatabaseHolder.version) {
                                final int noUpdateSqLiteVersionCode = json.getIntValue("noUpdateSqlLiteVersionCode");
                                needUpdate = DownloadDatabaseHolder.version > noUpdateSqLiteVersionCode;
                            }
                            final SharedPreferences.Editor edit = sp.edit();
                            // The preference written under "needUpdate" holds the negation of the
                            // local needUpdate value.
                            edit.putBoolean("needUpdate", !needUpdate).apply();
                            if (needUpdate && !versionLocal.equals(versionCdn)) {
                                final ItemFilter itemFilter = createUpdateHandler();
                                if (itemFilter != null && itemFilter.accept(json, context)) {
                                    edit.putString(key, versionCdn).apply();
                                }
                            }
                        }
                        // the fallback address is only tried when the request failed
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        // Success is returned even when both requests fail or the filter rejects the config, so
        // WorkManager never retries this work.
        return Result.success();
    }

    public abstract ItemFilter createUpdateHandler();
}
