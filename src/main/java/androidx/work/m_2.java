// WorkManager updater interface under its shortened name (no members called).
package androidx.work;

public interface m_2 { }
