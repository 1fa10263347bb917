// R8-merged holder: an item root with its one child view (kind 11 sticker icon, kind 13 filter category text), or a
// live-data result consumer (kind 9), told apart by kind.
package app.work;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

public final class FilterCategoryItemBinding {
    public final int kind;
    public final View root;
    public final View iconView;
    public final TextView beautyFilterCategoryTv;
    private final Object liveData;

    public FilterCategoryItemBinding(int kind, View root, View child) {
        this.kind = kind;
        this.root = root;
        this.iconView = child;
        this.beautyFilterCategoryTv = child instanceof TextView ? (TextView) child : null;
        this.liveData = null;
    }

    public FilterCategoryItemBinding(Object owner, Object liveData, int kind) {
        this.kind = kind;
        this.root = null;
        this.iconView = null;
        this.beautyFilterCategoryTv = null;
        this.liveData = liveData;
    }

    // Posts an emitted result into the live data.
    public void accept(Object value) {
        ((MutableLiveData<Object>) liveData).setValue(value);
    }
}
