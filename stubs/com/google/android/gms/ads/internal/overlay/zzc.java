// Stands in for the ads SDK's launcher-intent info of an overlay.
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;
import app.overlay.OverlayResultListener;

public final class zzc {
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public Intent h;
    public OverlayResultListener i;
    public boolean j;
}
