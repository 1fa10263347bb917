/*
 * Runs one of four separate jobs, picked by type, on an untyped target whose class must match that
 * type or the cast throws ClassCastException. Type 0 shows or hides the detail bar's edit-ad icon.
 * Type 1 gives a video decoder the calling thread's EGL context, a front-camera flag and a new
 * handler thread. Type 2 opens the soft keyboard for a view. Every other type reads a stored
 * installation entry, refreshes or renews it if needed, writes the result back and reports success
 * or failure to the client. The boolean flag means something different in each branch.
 */
package app.album.grid;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.work.MultiHelper;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import compat.ResourceColors;
import installations.ErrorReason;
import installations.InstallationApp;
import installations.InstallationClient;
import installations.InstallationEntry;
import installations.InstallationException;
import installations.RetryPolicy;
import player.VideoDecoderHolder;
import store.RegistrationState;
import video.PlayerHost;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final boolean flag;
    public final Object target;

    public DispatchRunnable(int type, Object obj, boolean flag) {
        this.type = type;
        this.target = obj;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int type = this.type;
        boolean flag = this.flag;
        Object target = this.target;
        switch (type) {
            case 0:
                DetailBottomControlBar bar = (GalleryDetailBottomControlBar) target;
                int flagNone = GalleryDetailBottomControlBar.FLAG_NONE;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                // True makes the icon VISIBLE; false makes it GONE, so it takes up no layout
                // space.
                bar.getMEditAdIcon().setVisibility(flag ? View.VISIBLE : View.GONE);
                return;
            case 1:
                PlayerHost host = ((VideoDecoderHolder) target).decoder;
                // EGL returns the context current on the calling thread, so this must run on the
                // thread that owns the GL context to share it; on a thread without one it yields
                // EGL_NO_CONTEXT.
                EGLContext eglGetCurrentContext = EGL14.eglGetCurrentContext();
                String valueOf = String.valueOf(eglGetCurrentContext);
                Log.d("KIT_VideoDecoder", "create() called with: sharedContext = [" + valueOf + "], isFrontCam = [" + flag + "]");
                host.sharedContext = eglGetCurrentContext;
                host.frontCam = flag;
                // Each run starts a new thread, and the handler stores that thread's looper, so
                // decoder work posted through host.handler runs off the caller's thread.
                HandlerThread handlerThread = new HandlerThread("video_decoder");
                handlerThread.start();
                host.handler = new Handler(handlerThread.getLooper());
                return;
            case 2:
                View view = (View) target;
                // A false flag, or a view with no insets controller, skips this and uses the
                // InputMethodManager path below.
                if (flag) {
                    WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
                    if (controller != null) {
                        // 8 is the IME insets type
                        controller.show(8);
                        return;
                    }
                }
                // The 1 is InputMethodManager.SHOW_IMPLICIT.
                ResourceColors.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            default:
                InstallationClient client = (InstallationClient) target;
                // The lock is static, so reads and writes of the store from every client are
                // serialised against each other.
                Object lock = InstallationClient.lock;
                InstallationEntry token;
                synchronized (lock) {
                    InstallationApp installationRecord = client.app;
                    installationRecord.ensureNotDeleted();
                    MultiHelper acquireFileLock = MultiHelper.acquireLock(installationRecord.applicationContext);
                    // The lock from acquireLock is released in finally even when read throws; a
                    // null lock is simply skipped.
                    try {
                        token = client.store.read();
                    } finally {
                        if (acquireFileLock != null) {
                            acquireFileLock.releaseLock();
                        }
                    }
                }
                RegistrationState registrationStatus2 = RegistrationState.REGISTER_ERROR;
                InstallationEntry createToken;
                try {
                    RegistrationState registrationStatus = token.status;
                    // Entries with REGISTER_ERROR or UNREGISTERED status go through refreshToken
                    // whatever the flag.
                    if (registrationStatus == registrationStatus2 || registrationStatus == RegistrationState.UNREGISTERED) {
                        createToken = client.refreshToken(token);
                    } else {
                        // With flag false, a still-valid auth token makes run return early without
                        // writing; flag true always renews it through createToken.
                        if (!flag) {
                            RetryPolicy retryPolicy = client.retryPolicy;
                            retryPolicy.getClass();
                            boolean expired = true;
                            if (!TextUtils.isEmpty(token.authToken)) {
                                long expiresAt = token.receivedAt + token.expiresIn;
                                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                retryPolicy.clock.getClass();
                                // All values here are in seconds. Example: receivedAt 1000 and
                                // expiresIn 3600 give 4600; at now 4000 with ttl 300, 4600 < 4300
                                // is false, so the token is kept. At now 4400 the check is 4600 <
                                // 4700, so it is renewed. An empty authToken counts as expired.
                                expired = expiresAt < timeUnit.toSeconds(System.currentTimeMillis()) + RetryPolicy.ttl;
                            }
                            if (!expired) {
                                return;
                            }
                        }
                        createToken = client.createToken(token);
                    }
                } catch (InstallationException e) {
                    client.handleException();
                    return;
                }
                // The new entry is written under the same static lock and file lock as the read.
                synchronized (lock) {
                    InstallationApp installationRecord2 = client.app;
                    installationRecord2.ensureNotDeleted();
                    MultiHelper acquireFileLock2 = MultiHelper.acquireLock(installationRecord2.applicationContext);
                    try {
                        client.store.write(createToken);
                    } finally {
                        if (acquireFileLock2 != null) {
                            acquireFileLock2.releaseLock();
                        }
                    }
                }
                synchronized (client) {
                    if (client.listeners.size() != 0 && !TextUtils.equals(token.fid, createToken.fid)) {
                        Iterator iterator = client.listeners.iterator();
                        if (iterator.hasNext()) {
                            androidx.activity.h_2.v(iterator.next());
                            throw null;
                        }
                    }
                }
                // The client caches the fid only for a REGISTERED result, under the client's own
                // monitor.
                if (createToken.status == RegistrationState.REGISTERED) {
                    String str = createToken.fid;
                    synchronized (client) {
                        client.fid = str;
                    }
                }
                RegistrationState status = createToken.status;
                // REGISTER_ERROR, NOT_GENERATED and ATTEMPT_MIGRATION all end in handleException;
                // only other statuses reach handleSuccess with the new entry.
                if (status == registrationStatus2) {
                    new InstallationException(ErrorReason.BAD_CONFIG);
                    client.handleException();
                } else if (status == RegistrationState.NOT_GENERATED || status == RegistrationState.ATTEMPT_MIGRATION) {
                    new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
                    client.handleException();
                } else {
                    client.handleSuccess(createToken);
                }
                return;
        }
    }
}
