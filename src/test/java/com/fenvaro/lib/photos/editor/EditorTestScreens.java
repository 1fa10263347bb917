package com.fenvaro.lib.photos.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import com.faceunity.camera4.view.HotFeaturesActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Steps the editor tests share: the route from home, waits, list taps, the strip's entries, the save, the test photos, the tap guards. */
public final class EditorTestScreens {
    private EditorTestScreens() {
    }

    /** Runs the main looper until done holds (at most 800 times, 20 ms apart). */
    public static void settle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Scrolls a list to a row and clicks it; the editor's lists ignore taps that come within 200 ms of the last one. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The editor strip's layouts entry (index 37), which opens the layouts page. */
    static void openLayouts(PhotoEditorActivity editor) {
        RecyclerView strip = editor.findViewById(R.id.editor_categoryRecyclerView);
        int entry = 0;
        while (editor.mainCategoryFragment.categoryItems.get(entry).index != 37) {
            entry++;
        }
        tapRow(strip, entry);
    }

    /** The first fragment of a type among these fragments and the fragments they hold, or null. */
    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A user's tap on save, then what the editor wrote to the gallery, decoded. */
    static Bitmap save(PhotoEditorActivity editor) throws Exception {
        return save(editor, 1);
    }

    /** {@link #save(PhotoEditorActivity)} into the gallery's new row of that number (2 for a second save). */
    static Bitmap save(PhotoEditorActivity editor, int row) throws Exception {
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + row), written);
        UserTap.tap(editor.findViewById(R.id.editor_save));
        settle(() -> !editor.isProcessing);
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertNotNull(saved);
        return saved;
    }

    /** A test photo (src/test/resources/tedit/) copied into the app's cache under a name, as the gallery would hand it on. */
    public static Uri photo(String resource, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = EditorTestScreens.class.getResourceAsStream("/tedit/" + resource)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Uri.fromFile(file);
    }

    /** Clears the double-tap guards' last tap time (each class's static "lastClick"), which outlives a test. */
    public static void resetTapGuards(Class<?>... guards) throws Exception {
        for (Class<?> guard : guards) {
            java.lang.reflect.Field lastClick = guard.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        }
    }

    /** Home's hot-feature page (1 the editor, 3 collage): its try, the gallery handing back the photos, the editor it starts, once they show. */
    static PhotoEditorActivity fromHome(int page, List<ActivityController<?>> opened, Uri... photos) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotFeaturesActivity.class).putExtra("key_current_position", page);
        ActivityController<HotFeaturesActivity> hot = Robolectric.buildActivity(HotFeaturesActivity.class, open).setup();
        opened.add(hot);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTap.tap(hot.get().findViewById(R.id.hot_feature_bottom_layout));
        ShadowActivity.IntentForResult pick = shadowOf(hot.get()).getNextStartedActivityForResult();
        shadowOf(hot.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", new ArrayList<>(List.of(photos))));
        Intent started = shadowOf(hot.get()).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PhotoEditorActivity> editor = Robolectric.buildActivity(PhotoEditorActivity.class, started).setup();
        opened.add(editor);
        settle(() -> editor.get().editSession != null);
        return editor.get();
    }

    /** A user's tap on the editor strip's entry of a tool (CategoryItem.index), or (touchRow) on a list's row. */
    static void tapStrip(PhotoEditorActivity editor, int index) {
        int entry = 0;
        while (editor.mainCategoryFragment.categoryItems.get(entry).index != index) {
            entry++;
        }
        touchRow(editor.findViewById(R.id.editor_categoryRecyclerView), entry);
    }

    /** A user's tap on a list's row; the editor's lists ignore taps within 200 ms of the last. */
    static void touchRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTap.tap(list.findViewHolderForAdapterPosition(position).itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A photo of one colour, w by h, saved as a PNG into the app's cache under a name. */
    static Uri plainPhoto(String name, int w, int h, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap plain = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        plain.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Whether a pixel is within 40 of a colour in each channel. */
    static boolean near(int pixel, int r, int g, int b) {
        return Math.abs(Color.red(pixel) - r) < 40 && Math.abs(Color.green(pixel) - g) < 40 && Math.abs(Color.blue(pixel) - b) < 40;
    }

    /** That an image's pixel is within 40 of a colour in each channel. */
    static void assertNear(Bitmap image, int x, int y, int r, int g, int b) {
        assertTrue(Integer.toHexString(image.getPixel(x, y)), near(image.getPixel(x, y), r, g, b));
    }

    /** The multi-photo strip's sticker menu, its first entry, the bundled group's tab and its first sticker (heart.png) on the photo. */
    static void addSticker(PhotoEditorActivity editor) throws Exception {
        // the app's start imports the bundled group once per process (okhttp3.q0_2.b, the sandbox's first application); a database
        // an earlier test made from its own application (CatalogueDevice) outlives it without that group: the panel reads the imported one
        app.cutout.db.DownloadDatabaseHolder.instance = new app.cutout.db.DownloadDatabaseHolder(okhttp3.q0_2.b);
        tapStrip(editor, 40);
        touchRow(editor.subMenuPanel.panel.getView().findViewById(R.id.editor_multiple_sticker_recycler), 0);
        app.sticker.StickerFragment stickers = (app.sticker.StickerFragment) editor.currentFragment;
        settle(() -> stickers.tabList.getAdapter().getItemCount() > 1);
        touchRow(stickers.tabList, 1);
        app.sticker.StickerShowFragment page = find(stickers.getChildFragmentManager().getFragments(), app.sticker.StickerShowFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.sticker_show_list);
        settle(() -> list.getAdapter().getItemCount() > 0);
        touchRow(list, 0);
    }

    /** The colour of the middle of the bundled heart sticker. */
    static int heart() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("editor_stickers/basic/heart.png")) {
            return BitmapFactory.decodeStream(in).getPixel(16, 16);
        }
    }
}
