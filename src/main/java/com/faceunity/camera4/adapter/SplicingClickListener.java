/*
 * Empty type; SplicingViewHolder casts any non-null instance to EditorFragment.
 */
package com.faceunity.camera4.adapter;

public interface SplicingClickListener {
}
