// ListPreloader under its shortened name.
package com.bumptech.glide;

public class k_2<T> extends ListPreloader<T> {
    public k_2(RequestManager manager, PreloadModelProvider<T> models, PreloadSizeProvider<T> sizes, int max) {
        super(manager, models, sizes, max);
    }
}
