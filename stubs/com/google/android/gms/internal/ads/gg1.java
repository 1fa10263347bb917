// Stand-in for an ads SDK internal service client.
package com.google.android.gms.internal.ads;

public class gg1 {
}
