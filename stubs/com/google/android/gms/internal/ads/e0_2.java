// Stand-in for the ads SDK's bundled media extractors factory.
package com.google.android.gms.internal.ads;

import android.net.Uri;
import java.util.Map;

public interface e0_2 {
    a0_2[] g(Uri uri, Map map);
}
