// NetworkType under its shortened name.
package androidx.work;

public enum x_2 { NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED }
