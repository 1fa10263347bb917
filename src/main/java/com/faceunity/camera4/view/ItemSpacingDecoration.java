/*
 * Sets RecyclerView item insets in one of three modes fixed by the constructor: a left inset on
 * the first item, symmetric spacing for a horizontal list, or a bottom gap on every item that
 * onDraw fills with a colored bar. The default getItemOffsets zeroes outRect first, so each mode
 * only sets the edges it needs.
 */
package com.faceunity.camera4.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

/**
 * 基础项目区域装饰类
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    // 0: HomeFragment 列表, 1: FeedbackActivity 横向列表, 2: 分割线
    public final int mode;
    public final int spacing;
    // mode 为 2 时是分割线画笔，否则是所属页面
    public final Object target;

    public ItemSpacingDecoration(int spacing, int color) {
        mode = 2;
        this.spacing = spacing;
        target = new Paint();
        ((Paint) target).setColor(color);
    }

    public ItemSpacingDecoration(FeedbackActivity activity, int spacing) {
        mode = 1;
        target = activity;
        this.spacing = spacing;
    }

    public ItemSpacingDecoration(HomeFragment fragment, int spacing) {
        mode = 0;
        target = fragment;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int mode = this.mode;
        int spacing = this.spacing;
        switch (mode) {
            case 0:
                super.getItemOffsets(outRect, view, parent, state);
                // Only adapter position 0 gets the left inset. A view without a position returns
                // NO_POSITION and gets none.
                if (parent.getChildViewHolder(view).getBindingAdapterPosition() == 0) {
                    outRect.left = spacing;
                }
                return;
            case 1:
                {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager && parent.getAdapter() != null) {
                        int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                        int position = parent.getChildAdapterPosition(view);
                        // Orientation 0 is HORIZONTAL; vertical lists keep zero insets. With
                        // spacing 16, the outer edges get 16 and each inner edge 8, so neighbours
                        // sit 16 apart, and a single item gets 16 on both sides. An odd spacing of
                        // 15 halves to 7, which gives a gap of 14.
                        if (orientation == 0) {
                            int halfSpacing = spacing / 2;
                            outRect.top = spacing;
                            outRect.bottom = spacing;
                            outRect.right = position == parent.getAdapter().getItemCount() - 1 ? spacing : halfSpacing;
                            outRect.left = position != 0 ? halfSpacing : spacing;
                        }
                    }
                    return;
                }
            default:
                super.getItemOffsets(outRect, view, parent, state);
                // Reserves the space that onDraw paints in mode 2.
                outRect.bottom = spacing;
                return;
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        switch (mode) {
            case 2:
                {
                    super.onDraw(canvas, parent, state);
                    int childCount = parent.getChildCount();
                    int paddingLeft = parent.getPaddingLeft();
                    int paddingRight = parent.getPaddingRight();
                    // Each bar runs from a child's bottom down by spacing, inside the horizontal
                    // padding. The last visible child gets no bar, although its space is reserved.
                    for (int i = 0; i < childCount - 1; i++) {
                        View child = parent.getChildAt(i);
                        canvas.drawRect(paddingLeft, child.getBottom(), parent.getWidth() - paddingRight,
                                child.getBottom() + spacing, (Paint) target);
                    }
                    return;
                }
            default:
                super.onDraw(canvas, parent, state);
                return;
        }
    }
}
