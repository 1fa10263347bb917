// Stand-in for an ads SDK javascript event handler.
package com.google.android.gms.internal.ads;

public class th_2 {
}
