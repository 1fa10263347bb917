package dao

import androidx.room.RoomDatabase
import androidx.room.r_2
import androidx.sqlite.db.SupportSQLiteStatement
import com.fenvaro.promotion.statistics.po.User

// Inserts a batch of "user" rows, replacing rows with the same id.
class UserListAdapter(owner: Any?, db: RoomDatabase, kind: Int) : r_2<Any?>(db) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `user` (`id`,`upload_time`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        val user = entity as User
        statement.bindString(1, user.id)
        statement.bindLong(2, user.uploadTime)
    }
}
