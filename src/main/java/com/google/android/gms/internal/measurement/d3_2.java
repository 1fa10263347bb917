package com.google.android.gms.internal.measurement;

// Measurement script statement (parsed program node) look-alike.
public final class d3_2 {
}
