package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

// Sets a user's upload time: parameter 1 the time, 2 the id.
class UserUpdateStatement(owner: Any?, db: RoomDatabase, kind: Int) : SharedSQLiteStatement(db) {
    override fun createQuery(): String = "UPDATE `user` SET `upload_time` = ? WHERE `id` = ?"
}
