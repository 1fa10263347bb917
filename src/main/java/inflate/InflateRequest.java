// One queued layout inflation: the inflater, the layout, its parent, the callback and the inflated view.
package inflate;

import android.view.View;
import android.view.ViewGroup;

import app.gallery.MediaImporter;

public class InflateRequest {
    public MediaImporter inflater;
    public int resId;
    public ViewGroup parent;
    public InflateCallback callback;
    public View view;
}
