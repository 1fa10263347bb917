// Stands in for the ads SDK's uri opener: views the uri and reports 5 (opened).
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MoreItemClickListener {
    public static int z(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return 5;
    }
}
