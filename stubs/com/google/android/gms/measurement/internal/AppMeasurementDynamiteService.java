// Stands in for Firebase measurement's dynamite service: a the measurement service.
package com.google.android.gms.measurement.internal;

import df.c2_2;

public class AppMeasurementDynamiteService {
    public c2_2 a;
}
