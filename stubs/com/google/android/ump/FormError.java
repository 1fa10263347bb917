// Stand-in for Google's User Messaging Platform: a consent error (never raised here).
package com.google.android.ump;

public final class FormError {
    public String message;
}
