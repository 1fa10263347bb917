/*
 * Empty type; PosterViewHolder casts any non-null instance to EditorFragment.
 */
package com.faceunity.camera4.adapter;

public interface ClickListener {
}
