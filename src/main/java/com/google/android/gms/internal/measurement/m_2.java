package com.google.android.gms.internal.measurement;

// Measurement script break value (zzak) look-alike.
public class m_2 implements n_2 {
}
