// Stand-in for an ads SDK internal response.
package com.google.android.gms.internal.ads;

public class e5_2 {
}
