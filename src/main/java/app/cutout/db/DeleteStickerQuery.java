package app.cutout.db;

import androidx.room.w0_2;

import com.fenvaro.lib.photos.download.data.DownLoadDatabase;

public final class DeleteStickerQuery extends w0_2 {
    public final int queryType;
    public DeleteStickerQuery(DownLoadDatabase database, int type) {
        super(database);
        queryType = type;
    }

    @Override
    public final String c() {
        // Type 0 deletes a whole group by name. Any other type deletes a single row by id.
        switch (queryType) {
            case 0:
                return "DELETE FROM Sticker WHERE groupName = ?";
            default:
                return "DELETE FROM Sticker WHERE id = ?";
        }
    }
}
