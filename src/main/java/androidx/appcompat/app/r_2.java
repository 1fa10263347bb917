// R8-merged runnable under its shortened name; kind 16 stores a free background entry through its fragment's dao.
package androidx.appcompat.app;

import app.cutout.db.DownloadDao;
import app.download.model.PhotoEntry;
import com.fenvaro.lib.photos.editor.view.FreeBackgroundFragment;

public final class r_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public r_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                DownloadDao dao = ((FreeBackgroundFragment) a).getDataSource();
                // With no dao set, the entry is not stored.
                if (dao != null) {
                    dao.insertFreeSticker((PhotoEntry) b);
                }
                return;
            }
            default:
                return;
        }
    }
}
