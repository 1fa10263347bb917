// R8-merged Runnable; its cases here store a downloaded shop item whose file is gone as not downloaded, so it can be fetched again.
package androidx.appcompat.widget;

import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;
import app.download.model.PhotoEntry;
import app.download.model.PlaylistEntry;
import app.download.model.ShareEntry;

public final class k_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public k_2(int kind, Object owner, Object item) {
        this.a = kind;
        this.b = owner;
        this.c = item;
    }

    @Override
    public void run() {
        // The sticker dao is fetched before the kind is checked, so even unmatched kinds open the
        // database holder.
        DownloadDao dao = DownloadDatabaseHolder.getInstance(DownloadDatabaseHolder.appContext).getStickerDao();
        // Each case resets its entry to type 1, progress 0 and downloadState 0 before inserting
        // it. Kinds 23 and 29 are posters, 24 is splicing and 25 to 27 are free stickers. Any
        // other kind stores nothing.
        switch (a) {
            case 23:
            case 29: {
                PlaylistEntry entry = (PlaylistEntry) c;
                // The fields are set on the entry object itself, so anything holding that same
                // reference sees the reset too.
                entry.posterType = 1;
                entry.progress = 0;
                entry.downloadState = 0;
                dao.insertPosterSticker(entry);
                return;
            }
            case 24: {
                ShareEntry entry = (ShareEntry) c;
                entry.splicingType = 1;
                entry.progress = 0;
                entry.downloadState = 0;
                dao.insertSplicingSticker(entry);
                return;
            }
            case 25:
            case 26:
            case 27: {
                PhotoEntry entry = (PhotoEntry) c;
                entry.freeType = 1;
                entry.progress = 0;
                entry.downloadState = 0;
                dao.insertFreeSticker(entry);
                return;
            }
            default:
        }
    }
}
