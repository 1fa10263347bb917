/*
 * Room entity for a user row keyed by id, with an upload time defaulting to Long.MIN_VALUE;
 * appName and appVer are @Ignore, so Room does not store them.
 */
package com.fenvaro.promotion.statistics.po

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class User(@PrimaryKey
                @ColumnInfo(name = "id") val id: String,
                @ColumnInfo(name = "upload_time") var uploadTime: Long = Long.MIN_VALUE) {

    // 应用程序名称
    @Ignore
    var appName: String = ""

    @Ignore
    var appVer: String = ""
}
