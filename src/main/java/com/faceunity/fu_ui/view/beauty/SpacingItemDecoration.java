/*
 * Item decoration that pads RecyclerView children in one of two ways. It gives a horizontal strip
 * extra space at its two ends, or gives grids an even gutter. One constructor sets the strip
 * spacings, and the other sets a single spacing and a grid kind.
 */
package com.faceunity.fu_ui.view.beauty;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int edgeSpacing;
    public final int firstExtraSpacing;
    public final int lastExtraSpacing;
    // 0 for the horizontal strip; 1 and 2 are the sticker grids, which get half the spacing on every side.
    public final int gridKind;

    public SpacingItemDecoration(int edgeSpacing, int firstExtraSpacing, int lastExtraSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.firstExtraSpacing = firstExtraSpacing;
        this.lastExtraSpacing = lastExtraSpacing;
        this.gridKind = 0;
    }

    public SpacingItemDecoration(int spacing, int gridKind) {
        this.edgeSpacing = spacing;
        this.firstExtraSpacing = 0;
        this.lastExtraSpacing = 0;
        this.gridKind = gridKind;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "o");
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(recyclerView, "p");
        Intrinsics.checkNotNullParameter(state, "s");
        super.getItemOffsets(rect, view, recyclerView, state);
        // Example: with edgeSpacing 10, firstExtra 6, lastExtra 4 and five items, item 0 gets left
        // 16 and right 10, and item 4 gets left 10 and right 14. Items 1 to 3 get 10 on both
        // sides, and vertical offsets stay 0.
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int edgeSpacing = this.edgeSpacing;
        if (gridKind != 0) {
            // Integer division drops an odd remainder: spacing 9 gives 4 on each side, so
            // neighbouring cells sit 8 apart.
            int half = edgeSpacing / 2;
            rect.set(half, half, half, half);
            return;
        }
        // A lone item matches this branch first, so it never receives lastExtraSpacing.
        if (childAdapterPosition == 0) {
            int leftSpacing = edgeSpacing + this.firstExtraSpacing;
            rect.set(leftSpacing, 0, edgeSpacing, 0);
            return;
        }
        if (childAdapterPosition + 1 == state.getItemCount()) {
            int rightPadding = edgeSpacing + this.lastExtraSpacing;
            rect.set(edgeSpacing, 0, rightPadding, 0);
        } else {
            rect.set(edgeSpacing, 0, edgeSpacing, 0);
        }
    }
}
