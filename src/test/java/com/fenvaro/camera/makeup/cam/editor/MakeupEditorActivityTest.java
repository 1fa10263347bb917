/*
 * Tests the makeup editor activity under Robolectric, each test launching it through open with a
 * media URI, a media type name and a fresh UserIntent. open records every controller it builds in
 * controllers, and closeScreens hands that list to AppScreens.closeAll after each test. One test
 * checks that a photo ends up as an ImageView inside fcv_content and that a video instead gets a
 * VideoEditorFragment playing that URI. Another checks that recreating a video editor leaves
 * exactly one video page. The last checks that a null URI ends in a toast and a finishing
 * activity.
 */
package com.fenvaro.camera.makeup.cam.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.lifecycle.ViewModelProvider;
import com.faceunity.camera4.view.AppScreens;
import com.fenvaro.camera.makeup.cam.R;
import com.fenvaro.camera.makeup.commonui.data.UserIntent;
import com.fenvaro.camera.makeup.commonui.viewmodel.MakeupCompViewModel;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The makeup editor. Nothing in the app starts it, so it is started with the extras its code reads:
 * edit_media_uri, edit_media_type (a MediaType name) and edit_user_intent.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeupEditorActivityTest {
    /**
     * Gives each test its own folder for the photo and clip files, so names such as clip.mp4 can
     * be reused across tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each test adds every activity it opens here (the first test opens two), so none of them
     * outlive the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void closeScreens() {
        AppScreens.closeAll(controllers);
    }

    /**
     * The uri may be null, and type is matched as a MediaType name ("Image" or "Video"); setup()
     * drives the activity through create, start and resume before it is returned.
     */
    private MakeupEditorActivity open(Uri uri, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeupEditorActivity.class)
                .putExtra("edit_media_uri", uri).putExtra("edit_media_type", type).putExtra("edit_user_intent", new UserIntent());
        ActivityController<MakeupEditorActivity> controller = Robolectric.buildActivity(MakeupEditorActivity.class, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    @Test
    public void aPhotoIsShownInTheEditorAndAVideoGetsTheVideoPage() throws Exception {
        File photo = AppScreens.solidPhoto(tmp.newFile("face.png"), Bitmap.CompressFormat.PNG, 100);
        MakeupEditorActivity editor = open(Uri.fromFile(photo), "Image");
        ViewGroup content = editor.findViewById(R.id.fcv_content);
        // The image view is added to the container only later, so the loop advances the main
        // looper 25 ms and sleeps 5 ms of real time per round, stopping at the first child or
        // after 800 rounds.
        for (int i = 0; i < 800 && content.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        // The first child must be an ImageView holding a BitmapDrawable, and its bitmap's own
        // pixel size is checked, not the view's.
        Bitmap shown = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        assertEquals(6, shown.getHeight());
        // the preview area's size is published once laid out
        Pair<Integer, Integer> size = new ViewModelProvider(editor).get(MakeupCompViewModel.class).getPreviewViewSize().getValue();
        // Only the width must match the laid-out container exactly; the height need only be
        // positive.
        assertEquals(Integer.valueOf(content.getWidth()), size.getFirst());
        assertTrue(size.getSecond() > 0);

        Uri video = Uri.fromFile(tmp.newFile("clip.mp4"));
        MakeupEditorActivity videoEditor = open(video, "Video");
        // One second of looper time lets the editor add its video fragment before the fragment
        // manager is asked for it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        VideoEditorFragment page = (VideoEditorFragment) videoEditor.getSupportFragmentManager().findFragmentById(R.id.fcv_content);
        assertNotNull(page);
        assertEquals(video.toString(), shadowOf((VideoView) page.getView()).getVideoURIString());
    }

    @Test
    public void theVideoPageIsKeptAloneWhenTheScreenTurns() throws Exception {
        Uri video = Uri.fromFile(tmp.newFile("clip.mp4"));
        open(video, "Video");
        // The controller that open just stored is the last in the list; recreate() tears the
        // activity down and builds it again, as a rotation does.
        ActivityController<?> controller = controllers.get(controllers.size() - 1);
        controller.recreate();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        List<androidx.fragment.app.Fragment> pages = new ArrayList<>(((MakeupEditorActivity) controller.get()).getSupportFragmentManager().getFragments());
        // Other fragments are dropped, so a count of one shows that recreation did not add a
        // second video page beside the restored one.
        pages.removeIf(fragment -> !(fragment instanceof VideoEditorFragment));
        assertEquals(1, pages.size());
        assertEquals(video.toString(), shadowOf((VideoView) pages.get(0).getView()).getVideoURIString());
    }

    @Test
    public void withoutAMediaUriTheEditorSaysSoAndCloses() {
        // A null URI with a valid type must still be rejected, with a toast and finish().
        MakeupEditorActivity editor = open(null, "Image");
        assertEquals("Invalid input arguments", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }
}
