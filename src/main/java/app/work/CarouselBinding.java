// R8-merged holder: two-view bindings (root with image, list or pager), the editor's exit pair (dialog, activity), a view
// model factory (key map, builder), a live-data result consumer and the measurement evaluator (kind 19), told apart by kind.
package app.work;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.measurement.n_2;

public final class CarouselBinding {
    public final int kind;
    public final Object root, first, dialog, image, list, viewPager, second, activity;

    public CarouselBinding(int kind) {
        this(null, null, kind);
    }

    public CarouselBinding(Object first, Object second) {
        this(first, second, -1);
    }

    public CarouselBinding(Object first, Object second, int kind) {
        this.kind = kind;
        this.root = this.first = this.dialog = first;
        this.image = this.list = this.viewPager = this.second = this.activity = second;
    }

    // Posts an emitted result into the live data given second.
    public void accept(Object value) {
        ((MutableLiveData<Object>) second).setValue(value);
    }

    // Analytics expression evaluation is not available here: a value evaluates to itself.
    public n_2 evaluate(Object scope, n_2 value) {
        return value;
    }
}
