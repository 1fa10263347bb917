/*
 * Opens HomeActivity with camera, audio and media permissions granted, taps one of its buttons
 * through AppScreens.openCamera, and works with the camera fragment's beauty panel or filter view.
 * Tests lay out or tap list rows and drag seek bars as a finger would, then read the render
 * repository's BeautyConfig or MakeupOperations to check the values landed there. The static
 * controller keeps the latest HomeActivity so a test can pause it and watch the beauty data reach
 * MMKV. Waits are loops of main-looper idling and short sleeps, since list contents and stored
 * data can take several looper turns to arrive.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.faceunity.fu_ui.operations.MakeupOperations;
import app.config.MmkvStore;
import app.facebeauty.BeautyConfig;
import app.filter.FilterBean;
import com.faceunity.fu_ui.widget.FilterView;
import app.faceunity.factory.AppComponents;
import com.faceunity.fu_ui.entity.DiskFaceBeautyData;
import org.robolectric.android.controller.ActivityController;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import beauty.item.BeautyValueItem;
import com.faceunity.fu_ui.adapter.BeautyAdapter;
import com.faceunity.fu_ui.widget.custom.seekbar.DiscreteSeekBar;
import com.faceunity.fu_ui.view.beauty.BeautyPanelFragment;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Home's beauty button opens the camera on its beauty panel (skin values, the makeup tab); its filter button on the filters. */
@RunWith(RobolectricTestRunner.class)
public class CameraBeautyPanelTest {

    /**
     * Holds the HomeActivity of the latest camera() call so a test can drive its lifecycle, as the
     * drag test does with pause().
     */
    private static ActivityController<HomeActivity> controller;

    private static Camera4Fragment camera(int buttonId) {
        // Granting both the older storage permissions and the media-image and media-video ones
        // covers whichever set the app asks for on the running SDK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // openCamera taps the given home button and returns the Camera4Fragment that the
        // navigation host shows as its primary fragment.
        return AppScreens.openCamera(controller.get(), buttonId);
    }

    @Test
    public void choosingASkinItemShowsItsValueOnTheSeekBar() {
        Camera4Fragment camera = camera(R.id.home_btnBeauty);
        // The beauty panel is a child fragment of the camera, placed in camera_beauty_view.
        BeautyPanelFragment panel = (BeautyPanelFragment) camera.getChildFragmentManager().findFragmentById(R.id.camera_beauty_view);
        RecyclerView list = panel.getView().findViewById(R.id.beauty_center_recycler);
        // Measuring and laying out the list by hand at 1080x400 makes RecyclerView bind its first
        // rows, so child 0 exists to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        assertTrue(list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DiscreteSeekBar bar = panel.getView().findViewById(R.id.beauty_seek_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        BeautyValueItem item = (BeautyValueItem) ((BeautyAdapter) list.getAdapter()).e(0);
        // The bar shows the item's value as a percentage of its range maximum, truncated to int: a
        // value of 0.3 with a maximum of 0.7 gives 42.857, shown as 42.
        assertEquals((int) (item.value / item.range.maxValue * 100), bar.getProgress());
    }

    @Test
    public void draggingTheSeekBarSetsTheSkinValueOnTheBeautyModelAndPauseStoresIt() {
        Camera4Fragment camera = camera(R.id.home_btnBeauty);
        BeautyPanelFragment panel = (BeautyPanelFragment) camera.getChildFragmentManager().findFragmentById(R.id.camera_beauty_view);
        RecyclerView list = panel.getView().findViewById(R.id.beauty_center_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        // Selecting the first skin item ties the seek bar to that item before it is dragged.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BeautyValueItem item = (BeautyValueItem) ((BeautyAdapter) list.getAdapter()).e(0);
        DiscreteSeekBar bar = panel.getView().findViewById(R.id.beauty_seek_bar);

        // Drags from the current progress to 50 through the window's root view, then idles a
        // second so the change is applied.
        AppScreens.drag(bar, 50);

        // Progress 50 should map to half the range maximum; with a maximum of 1.0 that is 0.5.
        double expected = item.range.maxValue / 2;
        // The panel's view model exposes the render repository, whose beautyData is expected to be
        // the BeautyConfig the panel edits.
        BeautyConfig model = (BeautyConfig) panel.getViewModel().getFuRenderRepository().beautyData;
        assertEquals(expected, model.get(item.key), 1e-9);
        // The same value must show up as blurIntensity, so the first skin item is expected to set
        // the blur.
        assertEquals(expected, model.blurIntensity, 1e-9);
        // The recover button must be enabled once the value has been changed.
        assertTrue(panel.getViewBinding().beautyBottomRecoverBtn.isEnabled());
        // The render kit still holds the model once the camera's surface has started.
        assertSame(model, AppComponents.getInstance().getFaceBeauty());

        // Pausing home is expected to trigger the write; the loop then polls MMKV up to 300 times,
        // idling 100 ms and sleeping 20 ms each round, until data decodes under
        // key_disk_camera_beauty_data.
        controller.pause();
        DiskFaceBeautyData stored = null;
        for (int i = 0; i < 300 && stored == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            stored = MmkvStore.getMmkv().decodeParcelable("key_disk_camera_beauty_data", DiskFaceBeautyData.class);
        }
        // The stored copy must hold the dragged blur value; stored stays null if nothing was
        // written in time, and this line then fails.
        assertEquals(expected, stored.a.blurIntensity, 1e-9);
    }

    /**
     * Waits up to 400 rounds of 100 ms idling plus a 20 ms sleep until the adapter holds more than
     * position items, since rows may be filled later.
     */
    private static void click(RecyclerView list, int position) throws InterruptedException {
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() <= position; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Scrolling and one idle make RecyclerView lay out the row, so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // UserTap sends the tap, then a second of idling lets the selection settle.
        UserTap.tap(list.findViewHolderForAdapterPosition(position).itemView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The camera's beauty panel from home, its Makeup tab tapped. */
    private BeautyPanelFragment makeupTab() throws InterruptedException {
        Camera4Fragment camera = camera(R.id.home_btnBeauty);
        BeautyPanelFragment panel = (BeautyPanelFragment) camera.getChildFragmentManager().findFragmentById(R.id.camera_beauty_view);
        // Switches the panel from its skin tab to the makeup classes.
        UserTap.tap(panel.getView().findViewById(R.id.beauty_top_light_makeup));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return panel;
    }

    /** The Makeup tab switches the panel to the makeup classes; a class's makeup puts its values on the makeup model. */
    @Test
    public void choosingAMakeupOfAClassPutsItsValuesOnTheMakeupModel() throws InterruptedException {
        BeautyPanelFragment panel = makeupTab();
        RecyclerView classes = panel.getView().findViewById(R.id.beauty_center_recycler);
        // The makeup tab lists exactly two classes.
        assertEquals(2, classes.getAdapter().getItemCount());
        click(classes, 1);
        // getThird() holds the chosen class's list of makeups; tapping row 1 there applies that
        // makeup.
        click((RecyclerView) panel.getMakeupPanel().getThird(), 1);

        MakeupOperations operations = (MakeupOperations) panel.getViewModel().getFuRenderRepository().makeupOperation;
        // MakeupOperations keeps values by key; the blusher intensity must now be 0.6.
        assertEquals(0.6f, ((Number) operations.values.get("makeup_intensity_blusher")).floatValue(), 1e-6);
    }

    /**
     * A makeup class shows its picture; its makeups show whole, each pictured (None apart from the others), the tapped one
     * marked; its makeup with an intensity (Moist, lip 0.8) shows the intensity bar above the class's panel; the panel's back
     * arrow takes a finger's tap and returns to the tabs.
     */
    @Test
    public void aMakeupWithAnIntensityShowsItsBarAndThePanelsArrowGoesBack() throws InterruptedException {
        BeautyPanelFragment panel = makeupTab();
        RecyclerView classes = panel.getView().findViewById(R.id.beauty_center_recycler);
        // Both class rows must carry an icon drawable.
        for (int i = 0; i < 2; i++) {
            android.widget.ImageView icon = classes.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.skin_item_icon);
            assertTrue(icon.getDrawable() != null);
        }
        // Opening class 0 shows its makeups in the third element of getMakeupPanel().
        click(classes, 0);
        RecyclerView options = (RecyclerView) panel.getMakeupPanel().getThird();
        int[] colour = new int[2];
        // Both rows must be whole on screen: the row starts at or below the list's top, and the
        // name's visible rect is as tall as the name itself.
        for (int i = 0; i < 2; i++) {
            View row = options.findViewHolderForAdapterPosition(i).itemView;
            View name = row.findViewById(R.id.light_makeup_item_tv);
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue("option " + i + " cut off", row.getTop() >= 0 && name.getGlobalVisibleRect(seen) && seen.height() == name.getHeight());
            android.graphics.drawable.Drawable picture = ((android.widget.ImageView) row.findViewById(R.id.light_makeup_item_icon)).getDrawable();
            assertTrue("option " + i + " has no picture", picture != null);
            // Each picture is a GradientDrawable; comparing the default colours checks that None
            // and the other makeup look different.
            colour[i] = ((android.graphics.drawable.GradientDrawable) picture).getColor().getDefaultColor();
        }
        assertTrue(colour[0] != colour[1]);
        click(options, 1);
        // After the tap, row 1's coverage mark is shown with a drawable, marking it as chosen.
        android.widget.ImageView mark = options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.light_makeup_item_coverage);
        assertTrue(mark.isShown() && mark.getDrawable() != null);

        DiscreteSeekBar bar = panel.getView().findViewById(R.id.beauty_seek_bar);
        assertTrue(bar.isShown());
        // The lip intensity 0.8 shows as progress 80, the value scaled by 100.
        assertEquals(80, bar.getProgress());
        View makeup = (View) panel.getMakeupPanel().getFirst();
        int[] barAt = new int[2], makeupAt = new int[2];
        bar.getLocationInWindow(barAt);
        makeup.getLocationInWindow(makeupAt);
        // In window coordinates the bar's bottom edge must sit at or above the top of the makeup
        // panel, getFirst(), so the two do not overlap.
        assertTrue(barAt[1] + bar.getHeight() <= makeupAt[1]);

        // getSecond() is the panel's back arrow; tapping it must hide the makeup panel and bring
        // back the tabs, checked through the skin tab.
        UserTap.tap((View) panel.getMakeupPanel().getSecond());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, makeup.getVisibility());
        assertTrue(panel.getView().findViewById(R.id.beauty_top_skin).isShown());
    }

    /** Home's filter button opens the camera on its filters: the bar dragged after a filter is tapped sets that filter's level. */
    @Test
    public void draggingTheFilterBarSetsTheTappedFiltersLevel() {
        Camera4Fragment camera = camera(R.id.home_btnFilter);
        // Opened from home's filter button, the camera's filter view is the part under test.
        FilterView filters = camera.binding.cameraFilterView;
        RecyclerView list = filters.findViewById(R.id.filter_recycler);
        // Row 3 is tapped so the drag below applies to that filter rather than to whichever one
        // was selected before.
        UserTap.tap(list.findViewHolderForAdapterPosition(3).itemView);
        AppScreens.drag(filters.findViewById(R.id.filter_seek_bar), 70);

        FilterBean chosen = filters.filterAdapter.getCurrentList().get(3);
        BeautyConfig beauty = (BeautyConfig) camera.getViewModel().getFuRenderRepository().beautyData;
        assertEquals(chosen.key, beauty.filterName);
        // Progress 70 should set 0.7 of the filter's range maximum; with a maximum of 1.0 the
        // level is 0.7.
        assertEquals(0.7 * chosen.range.maxValue, beauty.filterLevel, 1e-9);
    }
}
