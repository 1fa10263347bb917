package app.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area a cut-out is shown in over its new background. */
public class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
