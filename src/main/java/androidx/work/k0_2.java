// WorkInfo.State under its shortened name.
package androidx.work;

public enum k0_2 { ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED }
