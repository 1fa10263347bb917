/*
 * On each page selection, records the position in the activity and sets both tip text views from
 * the matching featureList entry.
 */
package com.faceunity.camera4.view;

import android.widget.TextView;

import com.fenvaro.banner.listener.OnPageChangeListener;


/**
 * 切换热门功能页面时更新提示文字
 */
public final class HotFeaturesPageListener implements OnPageChangeListener {
    public final HotFeaturesActivity activity;

    public HotFeaturesPageListener(HotFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        HotFeaturesActivity activity = this.activity;
        activity.currentPosition = position;
        TextView textDetailTip = activity.textDetailTip;
        // The position must be inside featureList, or get throws. The next line reads
        // currentPosition, which was just set, so both texts come from the same entry.
        textDetailTip.setText(activity.featureList.get(position).bottomTextDetailRes);
        TextView textTryTip = activity.textTryTip;
        textTryTip.setText(activity.featureList.get(activity.currentPosition).bottomTryTipRes);
    }
}
