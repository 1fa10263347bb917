/*
 * Opens the gallery's search page the way the album header's button does, types a file name, and
 * checks the results. The header adapter is given a PhotosFragmentHolder for the open Photos tab,
 * and clicking through GalleryActionClickListener brings up SearchFragment. The typed text then
 * filters the media, and the outcome is checked both in the visible result list and in the search
 * results held by GalleryViewModel.
 */
package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.find;
import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.gallery.actions.GalleryActionClickListener;
import app.gallery.actions.GalleryAlbumAdapter;
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment;
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragmentHolder;
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchFragment;
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import gallery.SearchResultGroupItem;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Searching the gallery's media by file name. */
@RunWith(RobolectricTestRunner.class)
public class SearchByNameTest {
    private final LibCameraHomeActivity[] gallery = new LibCameraHomeActivity[1];

    @Before
    public void setUp() throws Exception {
        GalleryDevice.setUp();
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown();
    }

    @Test
    public void typingAFileNameListsTheItemsWithThatName() throws Exception {
        PhotosFragment photos = GalleryDevice.openPhotosTab(gallery);
        // the album list header's search button
        GalleryAlbumAdapter header = new GalleryAlbumAdapter();
        header.photosHolder = new PhotosFragmentHolder(photos);
        // A null view is passed because the click is simulated; one idle second lets the fragment
        // transaction that opens the search page run.
        new GalleryActionClickListener(header, 1).onClick(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SearchFragment search = (SearchFragment) gallery[0].getSupportFragmentManager().findFragmentByTag("SearchFragment");
        assertNotNull("search not opened", search);

        find(search.getView(), EditText.class).setText("v.mp4");
        RecyclerView results = find(search.getView(), RecyclerView.class);
        // The adapter count is awaited first, so the view model's results are complete before they
        // are read.
        waitUntil(() -> results.getAdapter().getItemCount() == 1);
        // With the activity as owner, the provider returns the activity's GalleryViewModel rather
        // than a new one; its searchResults list holds SearchResultGroupItem entries.
        GalleryViewModel viewModel = new ViewModelProvider(gallery[0]).get(GalleryViewModel.class);
        SearchResultGroupItem found = (SearchResultGroupItem) ((List<?>) viewModel.searchResults.getValue()).get(0);
        assertEquals(1, found.mediaList.size());
        // The single match is item 3, so items 1 and 2 are left out of the group.
        assertEquals(3, ((MediaItem) found.mediaList.get(0)).id); // the video v.mp4
    }
}
