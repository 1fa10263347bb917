// A cascading popup: the menus it shows and the handler its hover steps run on.
package app.listener;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DropdownPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Object> showingMenus = new ArrayList<>();
}
