package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.effect.data.HotTemplateData;
import app.serial.ContextUtils;
import com.faceunity.camera4.adapter.HotTemplateAdapter;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import sweet.selfie.beauty.camera.ar.R;

/** Home's hot templates from the catalogue: each tile shows its thumbnail, the content server's placeholder file for that row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeHotTemplatesTest {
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

    @Test
    public void catalogueTemplateTilesShowTheServersThumbnails() throws Exception {
        CatalogueDevice.downloadCatalogue(context);
        HomeActivity home = CatalogueDevice.opened(Robolectric.buildActivity(HomeActivity.class)).setup().get();
        RecyclerView templates = home.findViewById(R.id.list_template);
        settle(() -> templates.getAdapter().getItemCount() > 0);
        List<?> rows = ((HotTemplateAdapter) templates.getAdapter()).getCurrentList();
        int shown = 0;
        for (int i = 0; i < rows.size(); i++) {
            String path = ((HotTemplateData) rows.get(i)).imgPath;
            if (path.contains("android_asset")) continue; // a template bundled with the app, not a catalogue row
            assertTrue(path, path.startsWith(ContextUtils.getBaseUrl()));
            Bitmap served = BitmapFactory.decodeFile(new File("stubs/cdn/photolib", path.substring(ContextUtils.getBaseUrl().length())).getPath());
            int row = i;
            templates.scrollToPosition(row);
            // the tile shows its loading picture until the thumbnail has come
            settle(() -> image(templates, row) != null && image(templates, row).getWidth() == served.getWidth());
            Bitmap tile = image(templates, row);
            assertEquals(path, served.getWidth(), tile.getWidth());
            assertEquals(path, served.getPixel(served.getWidth() / 2, served.getHeight() / 2), tile.getPixel(tile.getWidth() / 2, tile.getHeight() / 2));
            shown++;
        }
        assertTrue("no catalogue template on home", shown > 0);
    }

    private static Bitmap image(RecyclerView templates, int row) {
        RecyclerView.ViewHolder holder = templates.findViewHolderForAdapterPosition(row);
        Drawable image = holder == null ? null : ((ImageView) holder.itemView.findViewById(R.id.hot_template_main_img)).getDrawable();
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null;
    }

    private static void settle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
