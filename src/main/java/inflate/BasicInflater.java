// AsyncLayoutInflater's inflater: plain framework widgets are looked up under android.widget, android.webkit and android.app.
package inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class BasicInflater extends LayoutInflater {
    /**
     * These packages are tried in this order for tags that have no package, such as TextView.
     */
    private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

    public BasicInflater(Context context) {
        super(context);
    }

    @Override
    public LayoutInflater cloneInContext(Context context) {
        // Clones are also BasicInflater, so they keep the same prefix lookup.
        return new BasicInflater(context);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        // A class missing under one prefix, or a null result, moves on to the next prefix.
        for (String prefix : PREFIXES) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // try the next prefix
            }
        }
        // When no prefix matches, this falls back to LayoutInflater's own lookup.
        return super.onCreateView(name, attrs);
    }
}
