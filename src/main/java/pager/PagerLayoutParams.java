package pager;

import android.view.ViewGroup;

// Layout params of a pager child: decor views and page position.
public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public int position;

    public PagerLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
