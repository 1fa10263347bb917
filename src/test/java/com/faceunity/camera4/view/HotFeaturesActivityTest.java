package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import com.faceunity.fu_ui.view.FuEditActivity;
import com.faceunity.fu_ui.widget.edit.EditPreview;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import sweet.selfie.beauty.camera.ar.UserTap;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import java.util.ArrayList;
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;

/** The hot-feature page home opens on a feature: its tips, "try" picking photos for it, the picked photo opened in its editor. */
@RunWith(RobolectricTestRunner.class)
public class HotFeaturesActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        AppScreens.closeAll(opened);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        T activity = controller.setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** The hot-feature page opened on that feature (the launch extra, 1-based), once shown. */
    private HotFeaturesActivity openOnPage(int position) {
        return open(HotFeaturesActivity.class, new Intent(RuntimeEnvironment.getApplication(), HotFeaturesActivity.class)
                .putExtra("key_current_position", position));
    }

    /** A tap on the page's try: the picker it starts for a result. */
    private static ShadowActivity.IntentForResult tapTry(HotFeaturesActivity activity) {
        UserTap.tap(activity.findViewById(R.id.hot_feature_bottom_layout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void collagePageTriesCollageThroughTheGalleryPicker() {
        HotFeaturesActivity activity = openOnPage(3);
        assertEquals(activity.getString(R.string.hot_feature_tip_collage), activity.textDetailTip.getText().toString());
        assertEquals(activity.getString(R.string.hot_feature_tip_try_collage), activity.textTryTip.getText().toString());

        ShadowActivity.IntentForResult pick = tapTry(activity);
        assertEquals(3, pick.requestCode);
        assertEquals(CGallerySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(9, pick.intent.getIntExtra("args-max-select-count", 0));
        assertEquals(2, pick.intent.getIntExtra("args-min-select-count", 0));
    }

    /** The editor, mosaic and adjust pages: the photo picked through their try opens the photo editor on it, the last two on their tool. */
    @Test
    public void singlePhotoPagesOpenThePhotoEditorOnThePickedPhoto() {
        // launch extra (1-based page), the picker's request code, the editor's category function type
        int[][] pages = {{1, 1, -1}, {4, 4, 24}, {5, 5, 10}};
        for (int[] page : pages) {
            HotFeaturesActivity activity = openOnPage(page[0]);
            ShadowActivity.IntentForResult pick = tapTry(activity);
            assertEquals(page[1], pick.requestCode);
            assertEquals(1, pick.intent.getIntExtra("args-max-select-count", 0));

            Uri photo = Uri.parse("content://media/external/images/media/" + page[0]);
            ArrayList<Uri> picked = new ArrayList<>();
            picked.add(photo);
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("key-select-uris", picked));
            Intent editor = shadowOf(activity).getNextStartedActivity();
            assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals("single", editor.getStringExtra("key_editor_type"));
            assertEquals(page[2], editor.getIntExtra("keyCategoryFunctionType", 0));
            ArrayList<Uri> uris = editor.getParcelableArrayListExtra("extra-image-uris");
            assertEquals(1, uris.size());
            assertEquals(photo, uris.get(0));
        }
    }

    /** Moving the banner to another feature's page changes the tips and what try picks for (here the mosaic page, request 4). */
    @Test
    public void bannerPageOnShowDecidesWhatTryPicksFor() {
        HotFeaturesActivity activity = openOnPage(1);
        assertEquals(activity.getString(R.string.hot_feature_tip_editor), activity.textDetailTip.getText().toString());
        // banner items are one ahead of the features (a copy of the last page comes first)
        activity.banner.setCurrentItem(4, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.hot_feature_tip_mosaic), activity.textDetailTip.getText().toString());
        assertEquals(activity.getString(R.string.hot_feature_tip_try_mosaic), activity.textTryTip.getText().toString());

        ShadowActivity.IntentForResult pick = tapTry(activity);
        assertEquals(4, pick.requestCode);
        assertEquals(CGallerySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
    }

    /**
     * Home's edit row "beauty" opens its hot-feature page; the photo its picker answers with (a MediaStore uri, as the app's
     * picker gives) opens in the FaceUnity editor on that photo's file, whose ok saves it to MediaStore.
     */
    @Test
    public void beautyPageFromHomeEditsAndSavesThePickedPhoto() throws Exception {
        CameraCaptureTest.MediaStoreProvider.install(1);
        Uri photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        File file = AppScreens.solidPhoto(CameraCaptureTest.MediaStoreProvider.file(photo), Bitmap.CompressFormat.JPEG, 90);
        HomeActivity home = open(HomeActivity.class, null);
        UserTap.tap(((RecyclerView) home.findViewById(R.id.list_editor)).findViewHolderForAdapterPosition(2).itemView);
        HotFeaturesActivity hot = open(HotFeaturesActivity.class, shadowOf(home).getNextStartedActivity());
        ShadowActivity.IntentForResult pick = tapTry(hot);
        assertEquals(2, pick.requestCode);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(photo);
        shadowOf(hot).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", picked));
        Intent edit = shadowOf(hot).getNextStartedActivity();
        assertEquals(file.getPath(), edit.getStringExtra("path"));

        FuEditActivity editor = open(FuEditActivity.class, edit);
        UserTap.tap(editor.findViewById(R.id.edit_ok));
        EditPreview preview = editor.findViewById(R.id.edit_preview);
        for (int i = 0; i < 200 && preview.getImagePath() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, CameraCaptureTest.MediaStoreProvider.rows.size());
        assertEquals(photo.toString(), preview.getImagePath());
    }
}
