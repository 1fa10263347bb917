/*
 * Drives RenameInputValidator directly. It is given the extension and target folder in Kotlin Ref
 * holders plus a callback. validate reports by its return value and a toast whether a name may be
 * used, and applyName passes the full file name and path to the callback.
 */
package com.fenvaro.photos.gallery.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvaro.photos.gallery.simple.ui.RenameInputValidator;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import sweet.selfie.beauty.camera.ar.R;

/** The rename rules: a name is needed, and it must not take the name of another file in the same folder. */
@RunWith(RobolectricTestRunner.class)
public class RenameRulesTest {

    @Test
    public void renameNeedsANameThatNoOtherFileInTheFolderHas() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        // A one-byte b.jpg in the folder makes the name "b" with extension jpg clash with an
        // existing file.
        Files.write(new File(dir, "b.jpg").toPath(), new byte[] {1});
        // Ref.ObjectRef is Kotlin's mutable holder; the validator gets the extension and the
        // folder through its element field.
        Ref.ObjectRef<Object> extension = new Ref.ObjectRef<>();
        extension.element = "jpg";
        Ref.ObjectRef<Object> folder = new Ref.ObjectRef<>();
        folder.element = dir.getPath();
        List<String> renamed = new ArrayList<>();
        // The callback returns Unit.INSTANCE because it implements a Kotlin function returning
        // Unit; it records each applied name and path.
        RenameInputValidator rules = new RenameInputValidator(extension, folder,
                (name, path) -> { renamed.add(name + " " + path); return Unit.INSTANCE; }, RuntimeEnvironment.getApplication());

        String empty = RuntimeEnvironment.getApplication().getString(R.string.simple_gallery_filename_cannot_be_empty);
        assertFalse(rules.validate(""));
        assertEquals(empty, ShadowToast.getTextOfLatestToast());
        // Each reset clears the previous toast, so the next assertion sees only the toast from the
        // call after it.
        ShadowToast.reset();
        // A name of spaces only is refused with the same message as an empty one.
        assertFalse(rules.validate("   "));
        assertEquals(empty, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        assertFalse(rules.validate("b")); // b.jpg is there already
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_name_dialog_message_name_exists), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        assertTrue(rules.validate("holiday"));
        assertNull(ShadowToast.getLatestToast());
        rules.applyName("holiday");
        // Tracing "holiday": jpg is appended to give "holiday.jpg", and the path is that name
        // inside dir, so the single entry is the name, a space, then the path.
        assertEquals(List.of("holiday.jpg " + new File(dir, "holiday.jpg").getPath()), renamed);
    }
}
