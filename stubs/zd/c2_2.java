// Stands in for the ads SDK's overlay: l the frame views are added to.
package zd;

import android.view.ViewGroup;

public class c2_2 {
    public ViewGroup l;
}
