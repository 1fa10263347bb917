package com.fenvaro.promotion.statistics.po

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event")
data class Event(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "event_id") val eventId: Long = 0,
                 @ColumnInfo(name = "event_name") val eventName: String,
                 @ColumnInfo(name = "user_id") var userId: String = "") {

    /**
     * Compares only eventId, so two unsaved events that both hold id 0 are equal even when their
     * names or users differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Event::class.java) return false
        other as Event
        return eventId == other.eventId
    }

    override fun hashCode(): Int {
        return eventId.hashCode()
    }
}
