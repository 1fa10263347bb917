/*
 * Checks the gallery's month and place groups. Setup puts a real JPEG at DCIM/a.jpg, writes GPS
 * tags into it and grants media-location access before the gallery starts. The HarbourGeocoder
 * shadow answers every address lookup. Each test opens TimeLocationFragment over the Photos tab,
 * waits for three month groups and one place, and checks their titles; the first test also opens
 * the place's detail page and waits for it to list photo 1.
 */
package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.photos.gallery.common.lib.ui.time.TimeDetailFragment;
import com.fenvaro.photos.gallery.common.lib.ui.time.TimeLocationFragment;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import prefs.SharePreferenceManager;
import sweet.selfie.beauty.camera.ar.R;

/** Browsing the gallery by time and by place: photo a carries GPS tags, which Android's Geocoder turns into an address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TimeLocationBrowseTest.HarbourGeocoder.class)
public class TimeLocationBrowseTest {
    /** The device's Geocoder: every position lies on Harbour Street. */
    @Implements(Geocoder.class)
    public static class HarbourGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present on the test device.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The position and maxResults are not used, so one address comes back for any
            // coordinates, including the negative ones of the second test.
            Address address = new Address(Locale.UK);
            address.setAddressLine(0, "1 Harbour Street");
            address.setLocality("Harbourtown");
            address.setCountryName("Freedonia");
            return Collections.singletonList(address);
        }
    }

    private final LibCameraHomeActivity[] gallery = new LibCameraHomeActivity[1];

    @Before
    public void setUp() throws Exception {
        SharePreferenceManager.instance = null; // places read in an earlier test are not on this device
        GalleryDevice.setUp();
        // photo a is a real JPEG with a GPS position, and the gallery may read positions
        try (InputStream photo = getClass().getResourceAsStream("/tgal/photo.jpg")) {
            // REPLACE_EXISTING lets the copy overwrite a.jpg if it is already there; without it
            // Files.copy throws FileAlreadyExistsException.
            Files.copy(photo, GalleryDevice.file("DCIM/a.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ExifInterface exif = new ExifInterface(GalleryDevice.file("DCIM/a.jpg").getPath());
        // Latitude 54.5 north and longitude 10.25 east are written as EXIF GPS tags, and
        // saveAttributes writes them back into the file.
        exif.setLatLong(54.5, 10.25);
        exif.saveAttributes();
        // Since Android 10 an app needs ACCESS_MEDIA_LOCATION to read location from media, and it
        // is granted before the gallery starts so that its first scan can see the position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION);
        GalleryDevice.startWithPermission();
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown();
    }

    /**
     * Keeps the groups' order, so the comparison also checks how they are sorted.
     */
    private static List<String> titles(List<TimeLocationItem> groups) {
        List<String> titles = new ArrayList<>();
        for (TimeLocationItem group : groups) titles.add(group.title);
        return titles;
    }

    @Test
    public void theGalleryGroupsByMonthAndPlaceAndAPlaceOpensItsPhotos() throws Exception {
        GalleryDevice.openPhotosTab(gallery);
        TimeLocationFragment browse = new TimeLocationFragment();
        // shown over the gallery as its other pages are
        kotlin.jvm.internal.j_2.b(gallery[0], browse, R.id.child_fragment_container, TimeLocationFragment.class.getSimpleName(), 24);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        waitUntil(() -> browse.getTimeItems().size() == 3 && browse.getLocationItems().size() == 1);
        // Titles are the year followed by the month, so "202311" is November 2023, and they run
        // newest first.
        assertEquals(Arrays.asList("202311", "202303", "202009"), titles(browse.getTimeItems())); // a, v, b
        TimeLocationItem place = browse.getLocationItems().get(0);
        assertEquals("1 Harbour Street", place.title);
        // Only photo a has GPS tags, so the single place counts one item.
        assertEquals(1, place.count);

        RecyclerView places = browse.getView().findViewById(R.id.rv_location);
        waitUntil(() -> places.findViewHolderForAdapterPosition(0) != null);
        // The row is clicked once its view holder exists; the click opens TimeDetailFragment under
        // its class's simple name.
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TimeDetailFragment detail = (TimeDetailFragment) gallery[0].getSupportFragmentManager().findFragmentByTag(TimeDetailFragment.class.getSimpleName());
        assertNotNull("the place's page did not open", detail);
        // Polled until the page lists exactly item 1, the photo with a position.
        waitUntil(() -> shown(detail).equals(Collections.singletonList(1)));
    }

    @Test
    public void aPhotoTakenSouthAndWestIsFoundByPlace() throws Exception {
        ExifInterface exif = new ExifInterface(GalleryDevice.file("DCIM/a.jpg").getPath());
        // Negative latitude and longitude mean south and west; the tags are rewritten before the
        // Photos tab opens, and this position must still give one place.
        exif.setLatLong(-33.45, -70.66);
        exif.saveAttributes();
        GalleryDevice.openPhotosTab(gallery);
        TimeLocationFragment browse = new TimeLocationFragment();
        kotlin.jvm.internal.j_2.b(gallery[0], browse, R.id.child_fragment_container, TimeLocationFragment.class.getSimpleName(), 24);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        waitUntil(() -> browse.getTimeItems().size() == 3 && browse.getLocationItems().size() == 1);
        assertEquals("1 Harbour Street", browse.getLocationItems().get(0).title);
    }

    private static List<Integer> shown(TimeDetailFragment page) {
        List<Integer> ids = new ArrayList<>();
        // Returns an empty list while the page has no view, so waitUntil keeps polling instead of
        // failing on a null view.
        if (page.getView() == null) return ids;
        // Only MediaItem entries are collected; any other entries in the adapter are skipped.
        for (Object item : page.adapter.getCurrentItems()) if (item instanceof MediaItem) ids.add(((MediaItem) item).id);
        return ids;
    }
}
