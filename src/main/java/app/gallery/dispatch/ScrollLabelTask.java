/*
 * Builds one label view for a fast scroll bar and places it vertically from a scroll fraction. A
 * fraction of exactly zero centres the label on the data view; any other fraction places it below
 * the data view by that share of the track's free height. Labels that crowd the bottom limit or
 * the previous label are dropped. Accepted labels are added hidden and appended to labelViews, and
 * later runs compare against its last entry.
 */
package app.gallery.dispatch;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import sweet.selfie.beauty.camera.ar.R;

// Adds a scroll label for the entry's key, positioned from the scroll offset.
public final class ScrollLabelTask implements Runnable {

    public final FastScrollBar outer;
    public final float offset;
    public final Map.Entry entry;

    public ScrollLabelTask(FastScrollBar outer, float offset, Map.Entry entry) {
        this.outer = outer;
        this.offset = offset;
        this.entry = entry;
    }

    @Override
    public final void run() {
        final int LABEL_GAP = FastScrollBar.LABEL_GAP;
        Intrinsics.checkNotNullParameter(this.outer, "this$0");
        Intrinsics.checkNotNullParameter(this.entry, "$it");
        String key = (String) entry.getKey();
        float fraction = offset;
        // Only an exact 0.0 takes this branch; even a tiny nonzero fraction uses the track formula
        // below.
        boolean isHost = (fraction == 0.0F);
        int targetY;
        if (isHost) {
            View view = this.outer.dataView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mData");
                throw null;
            }
            int top = view.getTop();
            View dataView = this.outer.dataView;
            if (dataView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mData");
                throw null;
            }
            // Centres the label on the data view: top 100, height 600 and labelHeight 40 give (600
            // - 40) / 2 + 100 = 380.
            targetY = (dataView.getHeight() - this.outer.labelHeight) / 2 + top;
        } else {
            View scrollBarTrack = this.outer.scrollBarTrack;
            if (scrollBarTrack == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
                throw null;
            }
            int availableHeight = scrollBarTrack.getHeight();
            View scrollBar = this.outer.scrollBar;
            if (scrollBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScrollBar");
                throw null;
            }
            // Free track height times the fraction, truncated: a 1000 px track, a 200 px thumb and
            // fraction 0.5 give 400, so targetY becomes the data view height plus 400.
            int scaledScrollBarHeight = (int) ((availableHeight - scrollBar.getHeight()) * fraction);
            int dataViewHeight;
            View dataView = this.outer.dataView;
            if (dataView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mData");
                throw null;
            }
            dataViewHeight = dataView.getHeight();
            targetY = dataViewHeight + scaledScrollBarHeight;
            int labelHeight = this.outer.labelHeight / 2;
        }
        // The current key's label is pinned to bottomLimit when currentKey differs from
        // previousKey. Any other label is dropped if its bottom edge comes within 5 px of
        // bottomLimit: limit 1000, targetY 960 and height 40 leave 0, so it returns.
        boolean shouldUseBottomLimit = Intrinsics.areEqual(key, this.outer.currentKey)
                && !Intrinsics.areEqual(this.outer.currentKey, this.outer.previousKey);
        if (shouldUseBottomLimit) {
            targetY = this.outer.bottomLimit;
        } else {
            int availableHeight = this.outer.bottomLimit;
            int scaledHeight = this.outer.labelHeight;
            int bottomY = targetY + scaledHeight;
            if (availableHeight - bottomY < 5) return;
        }
        int clampedY = Math.max(this.outer.labelFirstMinMarginTop, targetY);
        targetY = clampedY;
        boolean isHostForCheck = (fraction == 0.0F);
        if (!this.outer.labelViews.isEmpty() && !isHostForCheck) {
            int index = this.outer.labelViews.size() - 1;
            TextView prevLabel = this.outer.labelViews.get(index);
            String prevKey = prevLabel.getTransitionName();
            ViewGroup.LayoutParams layoutParams = prevLabel.getLayoutParams();
            boolean hasMargin = layoutParams instanceof ViewGroup.MarginLayoutParams;
            int topMarginVal = hasMargin ? ((ViewGroup.MarginLayoutParams) layoutParams).topMargin : 0;
            int labelHeightPrev = this.outer.labelHeight;
            // Overlap test against the last label's bottom edge: a previous margin of 300 and
            // height 40 put that edge at 340, so any targetY below 345 collides.
            if (targetY - (topMarginVal + labelHeightPrev) < 5) {
                // The previous label wins when its key is previousKey. Otherwise the new key wins
                // only with a strictly larger orderMap value, and ties keep the previous label.
                // When either key has no order, both labels are kept.
                if (Intrinsics.areEqual(prevKey, this.outer.previousKey)) return;
                Integer prevOrder = this.outer.orderMap.get(key);
                Integer currentOrder = this.outer.orderMap.get(prevKey);
                if (prevOrder != null && currentOrder != null) {
                    if (prevOrder <= currentOrder) return;
                    this.outer.labelViews.remove(prevLabel);
                }
            }
        }
        AppCompatTextView textView = new AppCompatTextView(this.outer.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                this.outer.labelWidth, this.outer.labelHeight);
        textView.setText(key);
        textView.setBackgroundResource(R.drawable.view_scroll_label_bg);
        textView.setElevation(4.0f);
        textView.setGravity(Gravity.CENTER);
        // -16777216 is opaque black, the value of Color.BLACK.
        textView.setTextColor(-16777216);
        params.topMargin = targetY;
        params.leftMargin = this.outer.labelMarginStart;
        textView.setLayoutParams(params);
        textView.setVisibility(View.GONE);
        // The transition name stores the key, so a later run can read it back from the last label,
        // as done above.
        textView.setTransitionName(key);
        // Index 0 puts the label first in the child order, so later children draw over it.
        this.outer.addView(textView, 0);
        this.outer.labelViews.add(textView);
    }
}
