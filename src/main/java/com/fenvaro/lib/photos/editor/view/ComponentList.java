package com.fenvaro.lib.photos.editor.view;

import androidx.collection.SparseArrayCompat;

/** Layout components (templates, borders, covers) by id or type. */
public final class ComponentList<E> extends SparseArrayCompat<E> {
}
