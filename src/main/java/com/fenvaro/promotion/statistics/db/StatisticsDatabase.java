/*
 * Room database with the User and Event tables at schema version 1. getInstance hands the work to
 * the DetailHelper held in Companion.
 */
package com.fenvaro.promotion.statistics.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;
import com.fenvaro.promotion.statistics.po.Event;
import com.fenvaro.promotion.statistics.po.User;

/** The usage statistics waiting for upload ("promotion_statistics"); DetailHelper builds the one instance. */
@Database(entities = {User.class, Event.class}, version = 1, exportSchema = false)
public abstract class StatisticsDatabase extends RoomDatabase {
    public static final DetailHelper Companion = new DetailHelper(0);
    // Volatile, so a value written on one thread is visible to reads on any other.
    public static volatile StatisticsDatabase instance;

    public static StatisticsDatabase getInstance(Context context) {
        return Companion.getStatisticsDatabase(context);
    }

    // Room generates the body of this method, which returns the queries for both tables.
    public abstract StatisticsDao statisticsDao();
}
