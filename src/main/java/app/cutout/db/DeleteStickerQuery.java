/*
 * Defines a reusable Room delete statement against the Sticker table, whose SQL is chosen by a
 * type number fixed at construction: 0 deletes by group name, anything else by id.
 */
package app.cutout.db;

import androidx.room.SharedSQLiteStatement;

import com.fenvaro.lib.photos.download.data.DownLoadDatabase;

public final class DeleteStickerQuery extends SharedSQLiteStatement {
    /**
     * Selects the WHERE column in createQuery; Room caches the compiled statement per instance, so
     * one instance always runs the same SQL.
     */
    public final int queryType;
    public DeleteStickerQuery(DownLoadDatabase database, int type) {
        super(database);
        queryType = type;
    }

    @Override
    public final String createQuery() {
        // Either query has one placeholder, so callers bind index 1 with a group name for type 0
        // and an id otherwise.
        switch (queryType) {
            case 0:
                return "DELETE FROM Sticker WHERE groupName = ?";
            default:
                return "DELETE FROM Sticker WHERE id = ?";
        }
    }
}
