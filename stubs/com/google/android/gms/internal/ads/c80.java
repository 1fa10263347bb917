// Stands in for an ads SDK signal.
package com.google.android.gms.internal.ads;

public class c80 {
}
