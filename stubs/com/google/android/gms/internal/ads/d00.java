// Stand-in for an ads SDK internal listener of a setting change.
package com.google.android.gms.internal.ads;

public class d00 {
}
