package app.sticker;

import static com.fenvaro.lib.photos.editor.EditorTestScreens.photo;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.resetTapGuards;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.settle;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.download.model.TrashEntry;
import app.editor.callbacks.EditorBuilder;
import com.fenvaro.lib.photos.download.remote.DownLoadStickerWork;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sweet.selfie.beauty.camera.ar.R;

/** The editor's sticker panel: a sticker group downloaded from the shop is a tab there, and its sticker goes on the photo. */
@RunWith(RobolectricTestRunner.class)
public class StickerFragmentTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        CatalogueDevice.start(context);
    }

    @After
    public void tearDown() {
        CatalogueDevice.stop();
    }

    private WorkInfo runWork(UUID id) throws Exception {
        return CatalogueDevice.runToEnd(context, id);
    }

    @Test
    public void aDownloadedGroupsStickerGoesOnThePhoto() throws Exception {
        // the catalogue, then the "star" group as the shop's download button enqueues it
        CatalogueDevice.downloadCatalogue(context);
        OneTimeWorkRequest download = new OneTimeWorkRequest.Builder(DownLoadStickerWork.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(new Data.Builder().putString("groupName", "star").build()).addTag("star").build();
        WorkManager.getInstance(context).enqueue(download).getResult().get();
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(download.getId()).getState());

        Uri photo = photo("photo.png", "photo.png");
        resetTapGuards(com.bumptech.glide.d_2.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditorBuilder builder = new EditorBuilder(caller);
        builder.imageUri = photo;
        builder.build().launch();
        Intent started = shadowOf(caller).getNextStartedActivity();
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, started).setup().get();
        settle(() -> editor.editSession != null);

        // the strip's stickers entry
        RecyclerView strip = editor.findViewById(R.id.editor_categoryRecyclerView);
        int entry = 0;
        while (editor.mainCategoryFragment.categoryItems.get(entry).index != 5) {
            entry++;
        }
        tapRow(strip, entry);
        StickerFragment panel = null;
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StickerFragment) {
                panel = (StickerFragment) fragment;
            }
        }
        assertNotNull(panel);
        StickerFragment stickers = panel;
        settle(() -> stickers.stickerGroups != null && !stickers.stickerGroups.isEmpty());
        List groups = stickers.stickerGroups;
        int star = 0;
        while (star < groups.size() && !"star".equals(((TrashEntry) groups.get(star)).groupName)) {
            star++;
        }
        assertTrue("star is a tab: " + groups.size(), star < groups.size());
        tapRow(stickers.tabList, star);
        assertEquals(star, stickers.viewPager.getCurrentItem());

        StickerShowFragment page = null;
        for (Fragment fragment : stickers.getChildFragmentManager().getFragments()) {
            if (fragment instanceof StickerShowFragment && "star".equals(fragment.getArguments().getString("groupName"))) {
                page = (StickerShowFragment) fragment;
            }
        }
        assertNotNull(page);
        RecyclerView list = page.getView().findViewById(R.id.sticker_show_list);
        settle(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        int before = editor.appHost.layers.size();
        tapRow(list, 0);
        // the sticker goes on the photo as a layer of its own, the downloaded 8x8 picture
        assertEquals(before + 1, editor.appHost.layers.size());
        app.editor.layer.EditorLayer layer = editor.appHost.layers.get(before);
        assertEquals(1, layer.elements.size());
        app.mirror.StickerElement sticker = (app.mirror.StickerElement) layer.elements.get(0);
        assertEquals(8, sticker.bitmap.getWidth());
    }
}
