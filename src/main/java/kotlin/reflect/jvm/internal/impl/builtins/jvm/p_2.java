/*
 * MediaStore helpers. C0 turns a file's folder into a relative path under a standard shared
 * folder. insert adds an Images or Video row with that path, then copies the source file into it
 * through the resolver's output stream.
 */
package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import static kotlin.jvm.internal.j_2.call;

// R8-merged class: MediaStore copy helpers (Android reached by reflection, as Robolectric loads kotlin.* outside its sandbox).
public final class p_2 {
    public static final p_2 d = new p_2();

    public static Object Q0(Object context, Object adRequest) {
        return adRequest;
    }

    public static String C0(File file, String suffix, boolean image) {
        // A path that does not exist is not a directory, so its parent is used.
        File dir = file.isDirectory() ? file : file.getParentFile();
        String path = dir == null ? "" : dir.getAbsolutePath() + "/";
        for (String root : new String[]{"/DCIM/", "/Pictures/", "/Movies/", "/Download/", "/Documents/"}) {
            int at = path.indexOf(root);
            // The leading slash is dropped: /storage/emulated/0/DCIM/Camera/x.jpg with suffix ""
            // gives "DCIM/Camera/". The first listed root found wins, and a path under none of
            // them gives null.
            if (at >= 0) return path.substring(at + 1) + suffix;
        }
        return null;
    }

    public static boolean F0(File file, String suffix, boolean movies) {
        return C0(file, suffix, true) != null;
    }

    public static boolean P0(Object resolver, Object uri, InputStream in) {
        try (OutputStream out = (OutputStream) call(resolver, "openOutputStream", uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1. The caller owns and closes the input
            // stream.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static void D0(Object resolver, String source, String relativePath, Object values) {
        insert(resolver, "Images", source, relativePath, values);
    }

    public static void E0(Object resolver, String source, String relativePath, Object values) {
        insert(resolver, "Video", source, relativePath, values);
    }

    static void insert(Object resolver, String kind, String source, String relativePath, Object values) {
        call(values, "put", "relative_path", relativePath);
        Object uri;
        try {
            ClassLoader loader = resolver.getClass().getClassLoader();
            // The content URI is read by reflection from MediaStore.Images.Media or
            // MediaStore.Video.Media, loaded through the resolver's class loader.
            uri = call(resolver, "insert", Class.forName("android.provider.MediaStore$" + kind + "$Media", true, loader)
                    .getField("EXTERNAL_CONTENT_URI").get(null), values);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A null insert result ends the call without copying.
        if (uri == null) return;
        boolean copied = false;
        try (InputStream in = new FileInputStream(source)) {
            copied = P0(resolver, uri, in);
        } catch (IOException ignored) {
        }
        // A failed copy takes its empty media entry away again; the caller goes on to its next item.
        if (!copied) call(resolver, "delete", uri, null, null);
    }
}
