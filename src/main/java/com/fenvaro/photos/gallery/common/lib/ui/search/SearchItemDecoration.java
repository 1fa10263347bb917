/*
 * Adds horizontal space around items in a horizontal search row, and mirrors that space when the
 * layout runs right to left. Only the first item gets the extra leading gap. Every item gets a
 * trailing gap.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import util.CollectionUtils;

public final class SearchItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The base implementation sets all four offsets to zero, so each call starts from an empty
        // rect.
        super.getItemOffsets(rect, view, parent, state);
        // If the view is not yet bound to an adapter position, this is -1, and only the trailing
        // gap below applies.
        int position = parent.getChildAdapterPosition(view);
        // The first item's leading gap lands on the right side in RTL and on the left side
        // otherwise. With a density of 2.0, 13dp becomes 26px, and the cast to int drops any
        // fraction.
        if (position == 0) {
            if (CollectionUtils.isRtl(view.getContext())) {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                rect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, context.getResources().getDisplayMetrics());
            } else {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                rect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, context.getResources().getDisplayMetrics());
            }
        }
        // Runs for every position, including 0. In RTL the first item ends up with 13dp on the
        // right and 14dp on the left. With a density of 2.0, 14dp becomes 28px.
        if (CollectionUtils.isRtl(view.getContext())) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            rect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        } else {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            rect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        }
    }
}
