// Stand-in for the ads SDK's bundled media codec utilities.
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public final class sm1 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");
}
