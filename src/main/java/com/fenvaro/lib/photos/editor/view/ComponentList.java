package com.fenvaro.lib.photos.editor.view;

import androidx.collection.SparseArrayCompat;

/**
 * Layout components (templates, borders, covers) by id or type. get(key, fallback) finds a component by its id; get(i) is
 * the i-th component in id order, as its callers read it (the first layout of a list, the layout of the i-th entry).
 */
public final class ComponentList<E> extends SparseArrayCompat<E> {
    @Override
    public E get(int index) {
        return index >= 0 && index < size() ? valueAt(index) : null;
    }
}
