package com.fenvaro.promotion.statistics.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.MapColumn
import androidx.room.Query
import com.fenvaro.promotion.statistics.po.Event
import com.fenvaro.promotion.statistics.po.User

@Dao
interface StatisticsDao {
    @Query("SELECT * FROM user")
    fun getAllUsers(): List<User>

    /** The recorded events by name, at most 500 of them. */
    @Query("SELECT * FROM event ORDER BY event_id LIMIT 500")
    fun queryLimitEvents(): Map<@MapColumn("event_name") String, List<Event>>

    /** Drops uploaded events. */
    @Delete
    fun insertAll(events: List<Event>)
}
