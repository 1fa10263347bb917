/*
 * Connects the app to one shared MediaRepository. The constructor lazily creates the Room database
 * and the repository holder as process-wide singletons, then fills GridColumnUtils with item sizes
 * for column settings 2 to 8. The MediaDataObserver methods forward insert, delete and remove
 * calls to that repository. The remaining methods run coroutine objects on Dispatchers.IO through
 * withContext, using the caller's continuation.
 */
package com.fenvaro.photos.gallery.data;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.data.store.MediaRepository;
import kotlin.jvm.internal.Intrinsics;
import c7.MediaDao;
import com.fenvaro.photos.gallery.data.sort.SortManager;
import kotlin.coroutines.h_2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import mime.MimeHelper;
import com.fenvaro.photos.util.ApiLevelUtil;
import app.lifecycle.CoroutineScopeHolder;
import grid.GridColumnUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class MediaDataManager implements MediaDataObserver {

    public static MediaDataManager instance;
    public final MediaRepository store;

    public final MediaRepository getDataStore() {
        return store;
    }

    public MediaDataManager(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        // This is double-checked creation. The outer test skips locking once the database exists.
        // The test repeated inside the class lock stops two threads that both saw null from
        // building two databases.
        if (AppMediaDatabase.instance == null) {
            Class<AppMediaDatabase> databaseClass = AppMediaDatabase.class;
            synchronized (databaseClass) {
                if (AppMediaDatabase.instance == null) {
                    androidx.room.RoomDatabase.Builder<AppMediaDatabase> builder = androidx.room.Room.databaseBuilder(context, databaseClass, "cgallery-db");
                    // Migrations are registered before build because Room needs a migration path
                    // from an older on-disk schema to the current one. Without that path, opening
                    // such a database fails.
                    builder.addMigrations(AppMediaDatabase.migration20);
                    builder.addMigrations(AppMediaDatabase.migration21);
                    builder.addMigrations(AppMediaDatabase.migration22);
                    builder.addMigrations(AppMediaDatabase.migration23);
                    builder.addMigrations(AppMediaDatabase.migration24);
                    AppMediaDatabase.instance = builder.build();
                }
            }
        }
        AppMediaDatabase database = AppMediaDatabase.instance;
        Intrinsics.checkNotNull(database);
        MediaDao appMediaDao = database.getMediaDao();
        Object sharedUtils = new Object();
        MediaRepositoryHolder holder;
        synchronized (MediaRepositoryHolder.lock) {
            Intrinsics.checkNotNullParameter(appMediaDao, "mAppMediaDao");
            // Only the first constructor call builds the holder. Later calls reuse it and ignore
            // their own context, resolver and DAO, so every MediaDataManager shares one store.
            if (MediaRepositoryHolder.instance == null) {
                MediaRepositoryHolder.instance = new MediaRepositoryHolder(context, contentResolver, appMediaDao, sharedUtils);
            }
            holder = MediaRepositoryHolder.instance;
            Intrinsics.checkNotNull(holder);
        }
        this.store = holder.store;
        LinkedHashMap sizes = GridColumnUtils.itemSizes;
        GridColumnUtils.spacing = context.getResources().getDimensionPixelSize(R.dimen.item_media_spacing);
        // Uses the longer screen side, so the computed sizes are the same in portrait and
        // landscape.
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        int max = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, heightPixels);
        // Item size for each supported column setting.
        for (int i = 2; i < 9; i++) {
            // Keys run from 2 to 8, and each value is the longer side divided by getColumnCount(i,
            // 0), with integer truncation. If that call returned 3 for a 2400-pixel side, the
            // entry would be 800.
            int divisor = GridColumnUtils.getColumnCount(i, 0);
            Integer integer = i;
            GridColumnUtils.itemSizes.put(integer, max / divisor);
        }
    }

    // com.fenvaro.photos.gallery.data.MediaDataObserver
    @Override
    public final void insertItems(List list) {
        Intrinsics.checkNotNullParameter(list, "mediaItems");
        this.store.insertItems(list);
    }

    // com.fenvaro.photos.gallery.data.MediaDataObserver
    @Override
    public final void reload() {
        // Each reload builds a fresh CoroutineScopeHolder instead of using a lifecycle-bound
        // scope, and passes it with ClearStoreCoroutine to f0_2.p.
        f0_2.p(new CoroutineScopeHolder(), null, null, new ClearStoreCoroutine(this, null), 3);
    }

    // com.fenvaro.photos.gallery.data.MediaDataObserver
    @Override
    public final void updateItems(ArrayList arrayList) {
    }

    // com.fenvaro.photos.gallery.data.MediaDataObserver
    @Override
    public final void deleteItems(ArrayList mediaList) {
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        this.store.deleteItems(mediaList);
    }

    // com.fenvaro.photos.gallery.data.MediaDataObserver
    @Override
    public final void removeItems(List list) {
        Intrinsics.checkNotNullParameter(list, "mediaItems");
        this.store.removeItems(list);
    }

    public final Object ensureMediaLoaded(MediaItem mediaItem, h_2 continuation) {
        // Items whose resolved MIME value equals ApiLevelUtil.SKIP_TYPE return Unit at once,
        // without switching to the IO dispatcher or creating ApplyState.
        if (Intrinsics.areEqual(MimeHelper.resolve(mediaItem.mimeType, false), ApiLevelUtil.SKIP_TYPE)) {
            return kotlin.Unit.INSTANCE;
        }
        Object x = BuildersKt.withContext(Dispatchers.getIO(), new ApplyState(this, mediaItem, null), continuation);
        // The suspension marker is passed through while the work suspends; otherwise kotlin.Unit.INSTANCE is
        // returned whatever the work produced.
        return x == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? x : kotlin.Unit.INSTANCE;
    }


    public final boolean isDataPreloading() {
        MediaRepository mediaRepo = this.store;
        // Reports false only when isPendingUpdate and hasPendingChanges are both set. Any other
        // combination, including both false, reports true.
        boolean dataPreloading = !(mediaRepo.isPendingUpdate && mediaRepo.hasPendingChanges);
        Intrinsics.checkNotNullParameter("dataPreloading: " + dataPreloading, "msg");


        return dataPreloading;
    }


    public final Object loadWithProgress(List list, LoadProgressListener loadProgressListener, h_2 continuation) {
        // The listener is handed to SaveUpdatedMediaItemsCoroutine, which runs on the IO
        // dispatcher. Whatever that coroutine produces is replaced by Unit.
        Object x = BuildersKt.withContext(Dispatchers.getIO(), new SaveUpdatedMediaItemsCoroutine(this, list, loadProgressListener, null), continuation);
        return x == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? x : kotlin.Unit.INSTANCE;
    }

    public final Object loadItems(List list, h_2 continuation) {
        Object x = BuildersKt.withContext(Dispatchers.getIO(), new ProcessMediaList(this, list, null), continuation);
        return x == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? x : kotlin.Unit.INSTANCE;
    }

    public final Object queryPage(int limit, int offset, SortManager query, h_2 continuation) {
        // Unlike the other loaders, this method returns the coroutine's result unchanged. The
        // caller therefore gets either the value AlbumItemsCoroutine produces or the suspension
        // marker.
        return BuildersKt.withContext(Dispatchers.getIO(), new AlbumItemsCoroutine(this, limit, offset, query, null), continuation);
    }

    public final void replaceItems(List removeItems, List addItems) {
        Intrinsics.checkNotNullParameter(removeItems, "removeItems");
        Intrinsics.checkNotNullParameter(addItems, "addItems");
        // Forwards both lists to the repository's replaceItems in the same order, with the
        // removals first.
        this.store.replaceItems(removeItems, addItems);
    }
}
