// The transition effect of a set of fragment operations under its shortened name: c lists the operations it runs for.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class n_2 {
    public final List<o_2> c = new ArrayList<>();
    public final ArrayList<android.view.View> n = new ArrayList<>();
}
