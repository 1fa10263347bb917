package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;
import java.text.DateFormat;

// R8 copy of material's date text watcher: a the text field, c the date format; a() runs after an invalid date is shown.
public class h_2 {
    public final TextInputLayout a;
    public final DateFormat c;

    public h_2(TextInputLayout layout, DateFormat format) {
        a = layout;
        c = format;
    }

    public void a() {
    }
}
