package com.google.android.gms.internal.measurement;

// Protobuf Utf8 look-alike: a(bytes, index, limit) is the state of a truncated sequence, never 0 (complete).
public final class g7_2 {
    public static int a(byte[] bytes, int index, int limit) {
        return -1;
    }
}
