package app.cutout.db;

import android.app.Application;

import androidx.room.r0_2;
import androidx.room.t0_2;

public final class StickerViewModel extends androidx.lifecycle.a_2 {

    public StickerViewModel(Application application) {
        super(application);
    }

    public DownloadDao getStickerDao() {
        return DownloadDatabaseHolder.getInstance(e()).getStickerDao();
    }

    public t0_2 getFreeStickers() {
        DownloadDao dao = getStickerDao();
        // The leading number equals the query's placeholder count: none here, and one for the
        // groupName queries below.
        r0_2 query = r0_2.a(0, "SELECT * FROM FreeSticker ORDER BY position");
        return dao.database.e.b(new String[]{"FreeSticker"}, false, new StickerQueryCallable(dao, query, 5));
    }

    public t0_2 getPosterStickers(String groupName) {
        DownloadDao dao = getStickerDao();
        r0_2 query = r0_2.a(1, "SELECT * FROM PosterSticker WHERE groupName = ? ORDER BY position");
        // A null groupName is bound through a separate call. Under SQL comparison rules,
        // `groupName = ?` with null matches no rows, so the result is empty.
        if (groupName == null) {
            query.d0(1);
        } else {
            query.l(1, groupName);
        }
        return dao.database.e.b(new String[]{"PosterSticker"}, false, new StickerQueryCallable(dao, query, 6));
    }

    public t0_2 getSplicingStickers(String groupName) {
        DownloadDao dao = getStickerDao();
        // This query has no ORDER BY, unlike the poster query, so row order is not fixed.
        r0_2 query = r0_2.a(1, "SELECT * FROM SplicingSticker WHERE groupName = ?");
        if (groupName == null) {
            query.d0(1);
        } else {
            query.l(1, groupName);
        }
        return dao.database.e.b(new String[]{"SplicingSticker"}, false, new StickerQueryCallable(dao, query, 9));
    }
}
