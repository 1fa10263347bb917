// Stands in for the Google ads SDK's click-signal error.
package com.google.android.gms.internal.ads;

public class u7_2 extends Exception {
}
