package app.support

import androidx.room.RoomDatabase
import androidx.room.r_2
import androidx.sqlite.db.SupportSQLiteStatement
import com.fenvaro.promotion.statistics.po.User

// Inserts rows of the "user" table: kind 0 replaces a row with the same id, kind 1 aborts on it.
class UserAdapter(db: RoomDatabase, private val kind: Int) : r_2<User>(db) {
    override fun createQuery(): String =
        "INSERT OR ${if (kind == 0) "REPLACE" else "ABORT"} INTO `user` (`id`,`upload_time`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: User) {
        statement.bindString(1, entity.id)
        statement.bindLong(2, entity.uploadTime)
    }
}
