/*
 * One loader per process is created lazily and kept in instance. Its constructor records the split
 * names that have a .apk file in the verified-splits folder. install maps each recorded name back
 * to its file and passes that set to the handler's installAssetPaths for the given context.
 */
package app.split;

import android.content.Context;

import app.dispatch.MultiTypeHandler;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

/** Play's SplitCompat: adds the resources of split APKs installed on demand to a context. */
public final class SplitLoader {
    public static final AtomicReference instance = new AtomicReference();
    public final MultiTypeHandler loader;
    public final HashSet installedSplits = new HashSet();

    private SplitLoader(Context context) {
        SplitFileResolver resolver = new SplitFileResolver(context);
        loader = new MultiTypeHandler(resolver, 0);
        String[] files = resolver.dir.list();
        if (files != null) {
            for (String file : files) {
                if (file.endsWith(".apk")) {
                    // Drops the four-character ".apk" suffix, so "feature.apk" is stored as
                    // "feature".
                    installedSplits.add(file.substring(0, file.length() - 4));
                }
            }
        }
    }

    public static boolean install(Context context, boolean emulated) {
        if (instance.get() == null) {
            // compareAndSet keeps the first loader if two threads race; instance.get() below then
            // reads the winner.
            instance.compareAndSet(null, new SplitLoader(context));
        }
        SplitLoader splitLoader = (SplitLoader) instance.get();
        HashSet splitFiles = new HashSet();
        synchronized (splitLoader.installedSplits) {
            for (Object name : splitLoader.installedSplits) {
                splitFiles.add(((SplitFileResolver) splitLoader.loader.target).resolve((String) name));
            }
        }
        splitLoader.loader.installAssetPaths(context, splitFiles);
        return true;
    }
}
