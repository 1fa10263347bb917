/*
 * Drives the photo editor activity through user-like taps and checks that each effect lands on the
 * app's render state or in MediaStore. Every activity is built through opened(), which records its
 * controller so the @After method can close them all and then force the process-wide media kind
 * back to video. Loading, rendering and saving finish off the main thread, so tests pair advances
 * of the main looper's clock with real sleeps in bounded polling loops until a condition holds.
 * tapTab, tapRow and awaitPages wrap these waits, so the result of a tap is read only after an
 * idle.
 */
package com.faceunity.fu_ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.config.MmkvStore;
import app.facebeauty.BeautyConfig;
import app.faceunity.factory.AppComponents;
import beauty.item.BeautyValueItem;
import com.faceunity.camera4.view.AppScreens;
import com.faceunity.camera4.view.HotFeaturesActivity;
import com.faceunity.fu_ui.adapter.BeautyAdapter;
import com.faceunity.fu_ui.entity.DiskFaceBeautyData;
import com.faceunity.fu_ui.view.beauty.BeautyFragment;
import com.faceunity.fu_ui.widget.FilterView;
import com.faceunity.fu_ui.widget.StyleView;
import com.faceunity.fu_ui.widget.custom.seekbar.DiscreteSeekBar;
import com.faceunity.fu_ui.widget.edit.EditPreview;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import app.beauty.ResourceLoader;
import face.types.ImageVideoType;
import face.types.MediaInputType;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import app.background.BackgroundProp;
import com.faceunity.fu_ui.adapter.StickerBgAdapter;
import com.faceunity.fu_ui.view.sticker.StickerPanelFragment;
import com.faceunity.fu_ui.view.sticker.StickerPickerFragment;
import style.StyleItem;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/**
 * Beauty, filters and styles on an existing photo: the hot-feature beauty page's pick opens the FaceUnity
 * editor, whose tabs set the effects and whose ok saves the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class FuEditorTest {
    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards, so every test's
     * face.jpg is new.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds every controller a test opened, in order, so closeScreens can close them together even
     * when an assertion failed partway through.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Returns the controller it was given, so a call can wrap Robolectric.buildActivity inline. An
     * activity built without it is never closed by closeScreens.
     */
    private <T extends android.app.Activity> ActivityController<T> opened(ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void closeScreens() {
        // Closes every recorded screen through AppScreens.closeAll before the media kind is reset.
        AppScreens.closeAll(controllers);
        // the AI kit's media kind is process-wide; the camera's is video
        ResourceLoader.setImageType(ImageVideoType.VIDEO);
        // Both the image type and the input type are reset, because the editor changes both of
        // them (see the kit test below).
        ResourceLoader.setInputType(MediaInputType.VIDEO);
    }

    /**
     * Writes a JPEG at quality 90 into the temporary folder. The first test expects the saved copy
     * to decode at 8 by 6 pixels.
     */
    private File photo() throws Exception {
        return AppScreens.solidPhoto(tmp.newFile("face.jpg"), Bitmap.CompressFormat.JPEG, 90);
    }

    /** The extras HotFeaturesActivity's beauty result sends. */
    private static Intent editorIntent(File photo) {
        // edit_type 0 opens the editor on a photo; the video editor tests send 1.
        return new Intent(RuntimeEnvironment.getApplication(), FuEditActivity.class)
                .putExtra("path", photo.getPath()).putExtra("edit_type", 0);
    }

    /** The tab tapped on the editor's bottom bar, once the editor has settled; the editor's page. */
    private static EditFragment tapTab(FuEditActivity activity, int tab) {
        // Idling first lets the editor finish its setup, so the tab view exists and its click
        // handler is in place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UserTap.tap(activity.findViewById(tab));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Assumes the editor's page is the first fragment in the activity's fragment manager.
        return (EditFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Polls for at most 800 rounds, each advancing the clock 25 ms and sleeping 5 ms of real time,
     * until the pager's adapter has a category. The categories load off the main thread, so only a
     * real sleep lets them arrive. On timeout it returns silently, and the caller's next assertion
     * fails.
     */
    private static void awaitPages(StickerPickerFragment stickers) throws InterruptedException {
        for (int i = 0; i < 800 && stickers.adapter.getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    private static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen.
        UserTap.tap(list.findViewHolderForAdapterPosition(position).itemView);
        // Idles so the work the tap posts has run before the caller reads the result.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void beautyPagePickIsEditedAndSavedToTheGallery() throws Exception {
        File photo = photo();
        // home's hot feature "beauty" (extra 2): try → gallery picker (request 2) → one photo back
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotFeaturesActivity.class)
                .putExtra("key_current_position", 2);
        // setup() runs create, start and resume, so the hot-features page is fully shown.
        HotFeaturesActivity hot = opened(Robolectric.buildActivity(HotFeaturesActivity.class, open)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The bottom "try" area starts the gallery picker for a result.
        hot.findViewById(R.id.hot_feature_bottom_layout).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The picker is not really launched; its intent is read back here and answered by hand.
        ShadowActivity.IntentForResult pick = shadowOf(hot).getNextStartedActivityForResult();
        // The beauty feature asks the picker with request code 2.
        assertEquals(2, pick.requestCode);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        // Sends the picked list under key-select-uris to the page's result handling, which is
        // expected to start the editor.
        shadowOf(hot).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", picked));
        Intent edit = shadowOf(hot).getNextStartedActivity();
        assertEquals(FuEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor intent must carry the picked file's plain path, not its file URI.
        assertEquals(photo.getPath(), edit.getStringExtra("path"));

        // Built from the captured intent, so the editor gets exactly the extras the hot-features
        // page sent.
        FuEditActivity activity = opened(Robolectric.buildActivity(FuEditActivity.class, edit)).setup().get();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The shadow resolver hands out this stream for the first image row, EXTERNAL_CONTENT_URI
        // + "/1". The saved JPEG's bytes therefore end up in written.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UserTap.tap(activity.findViewById(R.id.edit_ok));
        EditPreview preview = activity.findViewById(R.id.edit_preview);
        // Waits up to 200 rounds, each a 20 ms real sleep plus 50 ms of clock, for the preview to
        // hold a path. Each 50 ms step covers at least one 33 ms frame.
        for (int i = 0; i < 200 && preview.getImagePath() == null; i++) {
            Thread.sleep(20);
            // the renderer draws a frame every 33 ms of the app's clock
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        // Exactly one insert: a second save of the same photo would add another statement.
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // decodeByteArray returns null for bytes that are not an image, which the next assertion
        // catches.
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertNotNull(saved);
        // 8 by 6 is the size of the test photo, so the saved image keeps the photo's dimensions.
        assertEquals(8, saved.getWidth());
        assertEquals(6, saved.getHeight());
        // the editor then shows the saved photo
        assertEquals(View.VISIBLE, preview.getVisibility());
        // The preview now points at the inserted row's URI string rather than at the original
        // file.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", preview.getImagePath());
    }

    /** The filter and style tabs: each panel lists its items, and the one tapped sets the FaceUnity beauty's filter. */
    @Test
    public void filterAndStyleTabsApplyTheTappedItem() throws Exception {
        FuEditActivity activity = opened(Robolectric.buildActivity(FuEditActivity.class, editorIntent(photo()))).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UserTap.tap(activity.findViewById(R.id.bottom_filter_rb));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FilterView panel = activity.findViewById(R.id.edit_filter_view);
        RecyclerView filters = panel.findViewById(R.id.filter_recycler);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // More than two rows are needed for row 2 to exist.
        assertTrue(filters.getAdapter().getItemCount() > 2);
        tapRow(filters, 2);
        // The filter is read from the beauty held by the app-wide AppComponents instance.
        BeautyConfig beauty = (BeautyConfig) AppComponents.getInstance().getFaceBeauty();
        // The tapped filter item's key becomes filterName on that beauty.
        assertEquals(panel.filterAdapter.getCurrentList().get(2).key, beauty.filterName);

        UserTap.tap(activity.findViewById(R.id.bottom_style_rb));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StyleView styles = activity.findViewById(R.id.edit_style_view);
        assertEquals(View.VISIBLE, styles.getVisibility());
        // Tapping style 2 also replaces the filter set a moment ago.
        tapRow(styles.findViewById(R.id.style_recycler), 2);
        StyleItem style = styles.styleAdapter.getCurrentList().get(2);
        // A style carries a beauty preset: at least its filter name and blur intensity are copied
        // onto the beauty.
        assertEquals(style.faceBeautyData.filterName, beauty.filterName);
        assertEquals(style.faceBeautyData.blurIntensity, beauty.blurIntensity, 1e-9);
    }

    /** The skin tab: dragging a skin item's bar sets its value on the editor's beauty, which leaving stores under the editor's own key. */
    @Test
    public void skinTabSetsTheValueAndPauseStoresItForTheEditor() throws Exception {
        // The controller is kept so the test can pause the editor later.
        ActivityController<FuEditActivity> controller = opened(Robolectric.buildActivity(FuEditActivity.class, editorIntent(photo()))).setup();
        FuEditActivity activity = controller.get();
        EditFragment editor = tapTab(activity, R.id.bottom_skin_rb);
        BeautyFragment panel = (BeautyFragment) editor.getChildFragmentManager().findFragmentById(R.id.edit_beauty_view);
        RecyclerView list = panel.getView().findViewById(R.id.beauty_center_recycler);
        tapRow(list, 0);
        // Reads row 0's item from the adapter after the tap selected it.
        BeautyValueItem item = (BeautyValueItem) ((BeautyAdapter) list.getAdapter()).e(0);
        DiscreteSeekBar bar = panel.getView().findViewById(R.id.beauty_seek_bar);
        // Dragging to 50 is expected to give half of the item's range maximum; for example, a
        // maximum of 1.0 gives 0.5.
        AppScreens.drag(bar, 50);
        double expected = item.range.maxValue / 2;
        // The value is read from the beauty held by the panel's view model repository.
        BeautyConfig beauty = (BeautyConfig) panel.getViewModel().getFuRenderRepository().beautyData;
        assertEquals(expected, beauty.get(item.key), 1e-9);

        // Leaving the editor is what stores the beauty; the value is written off the main thread.
        controller.pause();
        DiskFaceBeautyData stored = null;
        // Polls up to 300 rounds of 100 ms of clock and a 20 ms real sleep until the store has the
        // entry.
        for (int i = 0; i < 300 && stored == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            // key_disk_edit_beauty_data is the editor's key, separate from where the camera keeps
            // its beauty.
            stored = MmkvStore.getMmkv().decodeParcelable("key_disk_edit_beauty_data", DiskFaceBeautyData.class);
        }
        assertNotNull(stored);
        // The dragged value is compared with blurIntensity, so row 0 of the skin list is the blur
        // item.
        assertEquals(expected, stored.a.blurIntensity, 1e-9);
    }

    /** The shape and makeup tabs each show their own list; a makeup chosen there puts its values on the editor's makeup. */
    @Test
    public void shapeAndMakeupTabsShowTheirListsAndAMakeupApplies() throws Exception {
        FuEditActivity activity = opened(Robolectric.buildActivity(FuEditActivity.class, editorIntent(photo()))).setup().get();
        EditFragment editor = tapTab(activity, R.id.bottom_shape_rb);
        BeautyFragment panel = (BeautyFragment) editor.getChildFragmentManager().findFragmentById(R.id.edit_beauty_view);
        RecyclerView list = panel.getView().findViewById(R.id.beauty_center_recycler);
        // The shape tab sets its own adapter on the same recycler, so the same instance is
        // expected.
        assertSame(panel.shapeAdapter, list.getAdapter());

        UserTap.tap(activity.findViewById(R.id.bottom_light_makeup_rb));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After the light-makeup tab, the same list holds exactly two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 1);
        // Row 1 of the makeup panel's list is tapped after row 1 of the main list.
        tapRow((RecyclerView) panel.getMakeupPanel().getThird(), 1);
        com.faceunity.fu_ui.operations.MakeupOperations makeup =
                (com.faceunity.fu_ui.operations.MakeupOperations) panel.getViewModel().getFuRenderRepository().makeupOperation;
        // The chosen makeup sets the blusher intensity to 0.6 on the repository's makeup
        // operations.
        assertEquals(0.6f, ((Number) makeup.values.get("makeup_intensity_blusher")).floatValue(), 1e-6);
    }

    /** The sticker tab's pager has a tab a category, each with its title; a tap on a tab turns to that category's page. */
    @Test
    public void theStickerPagerHasATabForEachCategory() throws Exception {
        FuEditActivity activity = opened(Robolectric.buildActivity(FuEditActivity.class, editorIntent(photo()))).setup().get();
        EditFragment editor = tapTab(activity, R.id.bottom_sticker_rb);
        StickerPickerFragment stickers = (StickerPickerFragment) editor.getChildFragmentManager().findFragmentById(R.id.edit_sticker_view);
        awaitPages(stickers);
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.sticker_tab_layout);
        int pages = stickers.adapter.getItemCount();
        // More than one page makes the tap on the last tab a real change away from page 0.
        assertTrue(pages > 1);
        // There is one tab per category page.
        assertEquals(pages, tabs.getTabCount());
        com.faceunity.fu_ui.database.dbBean.StickerCategory last =
                (com.faceunity.fu_ui.database.dbBean.StickerCategory) stickers.adapter.differ.getCurrentList().get(pages - 1);
        // The tab's text is a CharSequence, so it is turned into a String before comparing it with
        // the category title.
        assertEquals(last.getTitle(), String.valueOf(tabs.getTabAt(pages - 1).getText()));
        // scrolled as a finger would, to show the tab
        tabs.getTabAt(pages - 1).view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, 1, 1), true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The tab is only tapped after it has been scrolled into view.
        UserTap.tap(tabs.getTabAt(pages - 1).view);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The pager turns to the last index.
        assertEquals(pages - 1, ((ViewPager2) stickers.viewBinding.j).getCurrentItem());
    }

    /**
     * The renderer's surface events as the editor's listener reads them: once the photo's surface is made the AI kit
     * works on images; leaving the editor releases the surface and hands the kit back to video, as the camera needs.
     */
    @Test
    public void theKitWorksOnImagesWhileThePhotoEditorIsOpenAndOnVideoAfterIt() throws Exception {
        ActivityController<FuEditActivity> controller = opened(Robolectric.buildActivity(FuEditActivity.class, editorIntent(photo()))).setup();
        // Polls up to 800 rounds of 25 ms of clock and a 5 ms sleep, until the photo's surface has
        // been made and the input type has become IMAGE.
        for (int i = 0; i < 800 && ResourceLoader.Companion.getCurrentInputType() != MediaInputType.IMAGE; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertEquals(MediaInputType.IMAGE, ResourceLoader.Companion.getCurrentInputType());
        // The image type switches together with the input type.
        assertEquals(ImageVideoType.IMAGE, ResourceLoader.Companion.getCurrentImageType());

        // Pausing alone, without destroying the activity, is enough for both kinds to return to
        // VIDEO.
        controller.pause();
        assertEquals(MediaInputType.VIDEO, ResourceLoader.Companion.getCurrentInputType());
        assertEquals(ImageVideoType.VIDEO, ResourceLoader.Companion.getCurrentImageType());
    }

    /**
     * The sticker tab's custom background page: its add cell opens the gallery picker; the picked photo becomes the
     * user's own background right after the add cell, selected and applied to the editor's render kit.
     */
    @Test
    public void customBackgroundPageAddsThePickedPhotoAndAppliesIt() throws Exception {
        File own = photo();
        FuEditActivity activity = opened(Robolectric.buildActivity(FuEditActivity.class, editorIntent(own))).setup().get();
        EditFragment editor = tapTab(activity, R.id.bottom_sticker_rb);
        StickerPickerFragment stickers = (StickerPickerFragment) editor.getChildFragmentManager().findFragmentById(R.id.edit_sticker_view);
        awaitPages(stickers);
        // a swipe to the last page
        ((ViewPager2) stickers.viewBinding.j).setCurrentItem(stickers.adapter.getItemCount() - 1, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StickerPanelFragment page = null;
        // The loop keeps the last StickerPanelFragment found among the attached pages.
        for (Fragment f : stickers.getChildFragmentManager().getFragments()) {
            if (f instanceof StickerPanelFragment) page = (StickerPanelFragment) f;
        }
        assertNotNull(page);
        RecyclerView grid = (RecyclerView) page.binding.c;
        StickerBgAdapter backgrounds = (StickerBgAdapter) grid.getAdapter();
        // Cell 0 is the add cell, whose tap starts the picker for a result.
        tapRow(grid, 0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(pick);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(own));
        // The picked photo comes back under the same key-select-uris extra the picker uses
        // elsewhere.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", picked));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The user's photo is inserted at index 1, right after the add cell.
        BackgroundProp added = backgrounds.getCurrentList().get(1);
        assertEquals(own.getPath(), added.preview);
        // Type 1 marks a user's own background, and the adapter gives that row view type 1.
        assertEquals(1, added.type);
        // The new background is also the selected one.
        assertEquals(1, backgrounds.selectedPosition);
        assertEquals(1, backgrounds.getItemViewType(1));
        // applied to the editor's render kit, in place of any earlier prop
        app.prop.PropContainer props = (app.prop.PropContainer) editor.getViewModel().getFuRenderRepository().engine;
        // A single prop remains in the map, so applying the background replaced any earlier prop.
        assertEquals(1, props.propMap.size());
        assertTrue(props.propMap.values().iterator().next() instanceof app.prop.PlainProp);
    }
}
