// Stand-in for the ads SDK's click reporter: no ad clicks are reported here.
package click;

import android.content.Context;

public class MoreItemClickListener {
    public static final ClickConfig config = new ClickConfig();

    public static void apply(Context context, String adUnit, String click) {
    }
}
