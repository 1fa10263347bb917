/*
 * Base activity that makes installed split asset paths available to each activity as its context
 * is attached. When the loader singleton is present, it snapshots the installed split names,
 * resolves each to a file, and installs those paths into this activity under the handler's lock
 * with strict-mode disk checks relaxed. Otherwise it falls back to SplitLoader.install for the
 * application context and for this activity.
 */
package com.faceunity.fu_ui.view;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import app.dispatch.MultiTypeHandler;
import app.split.SplitFileResolver;
import app.split.SplitLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.Iterator;

public abstract class SplitCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        // Must run first, because getApplicationContext below reads the base context set here.
        super.attachBaseContext(context);
        SplitLoader splitLoader = (SplitLoader) SplitLoader.instance.get();
        if (splitLoader != null) {
            MultiTypeHandler multiTypeHandler = splitLoader.loader;
            HashSet splitNames;
            synchronized (splitLoader.installedSplits) {
                // Copied under the set's own lock, so the resolving below runs without holding
                // that lock.
                splitNames = new HashSet(splitLoader.installedSplits);
            }
            synchronized (multiTypeHandler) {
                // Installing splits reads from disk, so relax strict mode for the duration.
                StrictMode.ThreadPolicy threadPolicy = null;
                try {
                    // Saved so the original policy can be put back on every exit path.
                    threadPolicy = StrictMode.getThreadPolicy();
                    StrictMode.allowThreadDiskReads();
                    StrictMode.allowThreadDiskWrites();
                } catch (Exception e) {
                    Log.i("SplitCompat", "Unable to set up strict mode.", e);
                }
                try {
                    HashSet splitFiles = new HashSet();
                    Iterator it = splitNames.iterator();
                    while (it.hasNext()) {
                        splitFiles.add(((SplitFileResolver) multiTypeHandler.target).resolve((String) it.next()));
                    }
                    multiTypeHandler.installAssetPaths(this, splitFiles);
                } catch (Exception e) {
                    // A failure is only logged: the activity still attaches without those assets,
                    // and the policy is restored below.
                    Log.e("SplitCompat", "Error installing additional splits", e);
                } catch (Throwable throwable) {
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    throw throwable;
                }
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
            }
            return;
        }
        if (getApplicationContext() != null) {
            SplitLoader.install(getApplicationContext(), false);
        }
        SplitLoader.install(this, false);
    }
}
