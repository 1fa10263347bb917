package app.filter;

import android.content.Context;

import com.alibaba.fastjson.f_2;

/**
 * The item filter.
 */
public interface ItemFilter {
    /**
     * Return true to keep object; context is supplied alongside it.
     */
    boolean accept(f_2 object, Context context);
}
