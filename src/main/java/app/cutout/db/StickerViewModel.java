/*
 * Exposes three observable sticker lists, free, poster and splicing, each backed by a Room query
 * on the shared download database. Each method gets the DAO through DownloadDatabaseHolder, builds
 * a query, binds the optional group name, and asks the invalidation tracker for LiveData that
 * reruns the query via StickerQueryCallable whenever the named table changes.
 */
package app.cutout.db;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

public final class StickerViewModel extends AndroidViewModel {

    public StickerViewModel(Application application) {
        super(application);
    }

    /**
     * Goes through the holder singleton, so every view model shares one database.
     */
    public DownloadDao getStickerDao() {
        return DownloadDatabaseHolder.getInstance(getApplication()).getStickerDao();
    }

    public LiveData getFreeStickers() {
        DownloadDao dao = getStickerDao();
        // The trailing number equals the query's placeholder count: none here, and one for the
        // groupName queries below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FreeSticker ORDER BY position", 0);
        // The table list decides when the LiveData reruns: only writes to FreeSticker trigger a
        // refresh; false means the query runs outside a transaction.
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"FreeSticker"}, false, new StickerQueryCallable(dao, query, 5));
    }

    public LiveData getPosterStickers(String groupName) {
        DownloadDao dao = getStickerDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PosterSticker WHERE groupName = ? ORDER BY position", 1);
        // A null name is bound as SQL NULL, and "groupName = NULL" matches no row, so the list
        // comes back empty.
        if (groupName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, groupName);
        }
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"PosterSticker"}, false, new StickerQueryCallable(dao, query, 6));
    }

    public LiveData getSplicingStickers(String groupName) {
        DownloadDao dao = getStickerDao();
        // Unlike the poster query, this one has no ORDER BY, so row order is whatever SQLite
        // returns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SplicingSticker WHERE groupName = ?", 1);
        if (groupName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, groupName);
        }
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"SplicingSticker"}, false, new StickerQueryCallable(dao, query, 9));
    }
}
