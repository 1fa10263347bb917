package com.google.android.material.datepicker;

import java.util.Calendar;

// R8 copy of material's UtcDates: f is today's UTC calendar.
public final class j0_2 {
    public static Calendar f() {
        return UtcDates.getTodayCalendar();
    }
}
