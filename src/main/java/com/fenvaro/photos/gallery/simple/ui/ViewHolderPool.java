/*
 * Bounded last-in first-out pool implementing androidx Pools.Pool, keeping objects in a
 * SparseArray keyed by slot 0 to size minus one.
 */
package com.fenvaro.photos.gallery.simple.ui;

import android.util.SparseArray;

import androidx.core.util.Pools.Pool;

public final class ViewHolderPool implements Pool<Object> {
    public final int maxSize;
    public final SparseArray<Object> pool;
    public int size;

    public ViewHolderPool(int maxSize) {
        this.maxSize = maxSize;
        this.pool = new SparseArray<>(maxSize);
    }

    @Override
    public Object acquire() {
        int size = this.size;
        if (size <= 0) {
            return null;
        }
        // Takes the highest slot so the remaining keys stay contiguous from 0.
        int index = size - 1;
        SparseArray<Object> sparseArray = this.pool;
        Object obj = sparseArray.get(index);
        sparseArray.remove(index);
        this.size--;
        return obj;
    }

    @Override
    public boolean release(Object obj) {
        // indexOfValue compares by identity, so releasing the same object twice throws.
        if (this.pool.indexOfValue(obj) >= 0) {
            throw new IllegalStateException("Already in the pool!".toString());
        } else if (this.size >= this.maxSize) {
            // A full pool refuses the object and returns false; the caller keeps it.
            return false;
        } else {
            this.pool.put(this.size, obj);
            this.size++;
            return true;
        }
    }
}
