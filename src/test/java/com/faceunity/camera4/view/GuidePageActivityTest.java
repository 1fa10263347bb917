/*
 * Starts the onboarding guide and checks its four-page pager. The first page shows title 1 and the
 * skip label. Jumping to the last page (index 3) switches title, tip and action to the fourth
 * page's text and the start label. Tapping the action finishes the activity.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The onboarding guide: four pages whose title and tip follow the pager; the action skips, and starts on the last page. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest {

    @Test
    public void pagesShowTheirTextAndTheActionLeavesTheGuide() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // Lets the pager's first page bind and the texts be set before they are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView title = guide.findViewById(R.id.guide_page_tv_title);
        TextView tip = guide.findViewById(R.id.guide_page_tv_tip);
        TextView action = guide.findViewById(R.id.guide_page_action_text);
        ViewPager2 pager = guide.findViewById(R.id.guide_page_pager);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(guide.getString(R.string.app_guide_page_title_1), title.getText().toString());
        assertEquals(guide.getString(R.string.app_guide_page_skip), action.getText().toString());

        // Jumps to index 3, the fourth and last page, without smooth scrolling; the idle that
        // follows lets the texts update.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(guide.getString(R.string.app_guide_page_title_4), title.getText().toString());
        assertEquals(guide.getString(R.string.app_guide_page_tip_4), tip.getText().toString());
        assertEquals(guide.getString(R.string.app_guide_page_start), action.getText().toString());

        // On the last page the action reads start, and tapping it must finish the guide.
        UserTap.tap(action);
        assertTrue(guide.isFinishing());
    }
}
