// Inserts rows of WorkManager's "Dependency" table, ignoring an edge that is already there.
package app.work;

import androidx.room.RoomDatabase;
import androidx.room.r_2;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BrushListener extends r_2<Dependency> {
    public BrushListener(Object owner, RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        // With OR IGNORE, a row that conflicts with a table constraint is skipped without error
        // instead of failing the insert.
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Dependency entity) {
        // bindString does not accept null, so a missing work spec id is bound as SQL NULL instead.
        if (entity.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.workSpecId);
        }
        statement.bindString(2, entity.prerequisiteId);
    }
}
