// Stands in for libpag's PAG animation view (native renderer): a view that shows nothing.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGFile file) {
    }

    public void setRepeatCount(int count) {
    }

    public void play() {
    }

    /** The body of setPathAsync: loads the file, shows it and hands it to the listener. */
    public static void a(PAGView view, String path, PAGFile.LoadListener listener) {
        PAGFile file = new PAGFile();
        view.setComposition(file);
        listener.onLoad(file);
    }
}
