// Stands in for the ads SDK's ad overlay: b the activity showing it.
package ae;

import android.app.Activity;

public class g_2 {
    public Activity b;
}
