/*
 * Gathers many unrelated interface implementations in one class, where the int a set by the
 * constructors picks the branch taken by most instance methods. With a = 1, the media methods take
 * ByteBuffers and several operations are accepted that mode 0 rejects; modes 10 and 12 select the
 * Conscrypt and BouncyCastle platform checks. The static helpers keep no instance state: they
 * queue network-bound image work requests, parse HTTP status lines, fill in CSI reporting state,
 * map native library names, flatten header maps and take expired nodes off the watched-timeout
 * queue. The static fields b, c and d are shared by all instances, and y keeps one lazily created
 * instance in d.
 */
package okhttp3;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.fenvaro.media.cv.ai.set.CartoonType;
import com.fenvaro.media.cv.ai.set.SketchType;
import com.fenvaro.media.cv.ai.set.workers.AliAiSketchWorker;
import com.fenvaro.media.cv.ai.set.workers.AliColorizeImageWorker;
import com.fenvaro.media.cv.ai.set.workers.AliPortraitAnimeWorker;
import com.google.android.gms.internal.ads.b5_2;
import com.google.android.gms.internal.ads.cp0;
import com.google.android.gms.internal.ads.hb1;
import com.google.android.gms.internal.ads.kj_2;
import com.google.android.gms.internal.ads.lj_2;
import com.google.android.gms.internal.ads.me_2;
import com.google.android.gms.internal.ads.n7_2;
import com.google.android.gms.internal.ads.ra_2;
import com.google.android.gms.internal.ads.s4_2;
import com.google.android.gms.internal.ads.sq;
import com.google.android.gms.internal.ads.ta_2;
import com.google.android.gms.internal.ads.td_2;
import com.google.android.gms.internal.ads.th_2;
import com.google.android.gms.internal.ads.wm_2;
import com.google.android.gms.internal.ads.wq;
import com.google.android.gms.internal.ads.xx;
import com.google.android.gms.internal.ads.y2_2;
import com.google.android.gms.internal.ads.zzayb;
import com.google.android.gms.internal.measurement.h4_2;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLSocket;

import up.ILoggerFactory;

public final class q0_2 implements ILoggerFactory, com.google.android.gms.internal.ads.r_2, com.google.android.gms.internal.ads.c0_2, y2_2, hb1, wq, video.MediaInitializer, video.RetrieverInitializer, resource.ResourceWriter, lifecycle.LifecycleHost, lifecycle.LifecycleProvider, decode.DecodeCallbacks, events.EventCallback, json.InstanceFactory, events.EventListener, events.EventHandler, types.TypedValue, stickerui.StickerCallback {
    /**
     * Replaced with a new empty HashMap on every call of the Context constructor, including the
     * one y makes.
     */
    public static HashMap c;
    /**
     * Application context from the most recent Context constructor call with a non-null context; a
     * null context leaves the earlier value.
     */
    public static Context b;
    /**
     * Only y assigns this, on its first call.
     */
    public static q0_2 d;

    /**
     * Mode read by the switch statements below; any value without its own case takes the default
     * branch.
     */
    public int a;

    // Takes the next expired timeout off the queue; returns the head node when the queue stayed idle too long.
    public static io.WatchedTimeout o() throws InterruptedException {
        // Both waits below are Object.wait on io.WatchedTimeout.class, so the caller must hold
        // that class's monitor or IllegalMonitorStateException is thrown. A null result means
        // nothing is ready yet and the caller should ask again.
        io.WatchedTimeout head = io.WatchedTimeout.head;
        Intrinsics.checkNotNull(head);

        io.WatchedTimeout next = head.next;

        // Empty queue: wait up to idleTimeoutMillis, then return the head only if the queue is
        // still empty and the whole idle time in nanoseconds has passed; an early wake-up or a
        // newly added node gives null.
        if (next == null) {
            long start = System.nanoTime();
            io.WatchedTimeout.class.wait(io.WatchedTimeout.idleTimeoutMillis);

            head = io.WatchedTimeout.head;
            Intrinsics.checkNotNull(head);

            if (head.next == null && System.nanoTime() - start >= io.WatchedTimeout.idleTimeoutNanos) {
                return io.WatchedTimeout.head;
            } else {
                return null;
            }
        }

        long waitNanos = next.timeoutAt - System.nanoTime();

        if (waitNanos > 0) {
            // The remaining time is split into whole milliseconds and leftover nanoseconds for
            // wait, e.g. 2,500,000 ns becomes wait(2, 500000); null is returned after the wait so
            // the deadline gets checked again.
            long waitMillis = waitNanos / 1000000L;
            int waitNanosRemainder = (int) (waitNanos - (waitMillis * 1000000L));
            io.WatchedTimeout.class.wait(waitMillis, waitNanosRemainder);
            return null;
        }

        head = io.WatchedTimeout.head;
        Intrinsics.checkNotNull(head);
        // The deadline has passed: unlink the first node from the head and clear its next, so the
        // returned node no longer points into the chain.
        head.next = next.next;
        next.next = null;
        return next;
    }

    /**
     * 7 has no case of its own, so every switch here takes its default branch.
     */
    public q0_2() {
        a = 7;
    }

    /**
     * 14, like 7, reaches only default branches; b receives the application context rather than
     * the context that was passed in.
     */
    public q0_2(Context context) {
        a = 14;

        if (context != null) {
            b = context.getApplicationContext();
        }
        c = new HashMap();
    }

    /**
     * The payload must be an lj_2, or the casts throw ClassCastException. Each stored key and
     * handler pair is logged and passed to sessionManager.a.d, and the set is then emptied, so a
     * second call finds no pairs.
     */
    public void zza(Object payload) {
        kj_2 session = (kj_2) payload;
        String actionName;

        logging.DebugLog.debug("Ending javascript session.");

        lj_2 sessionManager = (lj_2) session;

        for (AbstractMap.SimpleEntry pair : (HashSet<AbstractMap.SimpleEntry>) sessionManager.b) {
            String eventHandlerString = ((th_2) pair.getValue()).toString();
            actionName = "Unregistering eventhandler: " + eventHandlerString;
            logging.DebugLog.debug(actionName);
            sessionManager.a.d((String) pair.getKey(), (th_2) pair.getValue());
        }

        sessionManager.b.clear();
    }

    public q0_2(int state) {
        this.a = state;
    }

    // States outside 1..19 fall back to 0.
    public q0_2(int state, int variant) {
        this(state >= 1 && state <= 19 ? state : 0);
    }

    public q0_2(int state, Object extra) {
        this.a = state;
    }

    /**
     * With a = 1, key must be a ByteBuffer and is wrapped as a data source; in every other mode
     * key must be a ParcelFileDescriptor, whose file descriptor is used. A key of the wrong type
     * throws ClassCastException.
     */
    public void f(MediaExtractor player, Object key) throws IOException {
        switch (a) {
            case 1: {
                ByteBuffer buffer = (ByteBuffer) key;
                player.setDataSource(new video.ByteBufferDataSource(buffer));
                break;
            }
            case 0:
            default: {
                player.setDataSource(((ParcelFileDescriptor) key).getFileDescriptor());
                break;
            }
        }
    }

    /**
     * A no-op only when a is 1; mode 0 and every other mode throw UnsupportedOperationException.
     */
    public void t() {
        switch (a) {
            case 1: {
                break;
            }
            case 0:
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Returns a new f0_2 built from the same two constants in every mode.
     */
    public com.google.android.gms.internal.ads.m0_2 a() {
        switch (a) {
            case 1:
            case 0:
            default: {
                return new com.google.android.gms.internal.ads.f0_2(-9223372036854775807L, 0L);
            }
        }
    }

    /**
     * Same rule as t: accepted only in mode 1, and any other mode throws
     * UnsupportedOperationException.
     */
    public void u(com.google.android.gms.internal.ads.m0_2 rating) {
        switch (a) {
            case 1: {
                break;
            }
            case 0:
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * No listener is stored: b calls onStart at once, and l does nothing.
     */
    public void b(com.bumptech.glide.manager.LifecycleListener cache) {
        switch (a) {
            case 0:
            default: {
                cache.onStart();
                break;
            }
        }
    }

    public void l(com.bumptech.glide.manager.LifecycleListener cache) {
        switch (a) {
            case 0:
            default: {
                break;
            }
        }
    }

    /**
     * Writes the GIF's raw buffer to file without re-encoding, which matches the SOURCE strategy
     * returned by i. The result is true only when toFile completes; an IOException gives false and
     * is logged at level 5 (WARN) when the GifEncoder tag allows it.
     */
    public boolean m(Object drawable, File file, Options frame) {
        Resource image = (Resource) drawable;
        GifDrawable holder = (GifDrawable) image.get();
        boolean success = false;
        try {
            ByteBuffer byteBuffer = holder.getBuffer();

            com.bumptech.glide.util.ByteBufferUtil.toFile(byteBuffer, file);
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return success;
    }

    /**
     * Returns a new z_2 only in mode 1; every other mode throws UnsupportedOperationException.
     */
    public com.google.android.gms.internal.ads.r0_2 v(int key, int inMain) {
        switch (a) {
            case 1: {
                return new com.google.android.gms.internal.ads.z_2();
            }
            case 0:
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Throws IllegalStateException in every mode.
     */
    public kotlin.reflect.jvm.internal.impl.types.e0_2 getType() {
        switch (a) {
            case 0: {
                throw new IllegalStateException("This method should not be called");
            }
            case 1: {
                throw new IllegalStateException("This method should not be called");
            }
            default: {
                throw new IllegalStateException("This method should not be called");
            }
        }
    }

    /**
     * SOURCE in every mode, matching m's write of the undecoded bytes.
     */
    public EncodeStrategy i(Options frame) {
        switch (a) {
            case 0:
            default: {
                return EncodeStrategy.SOURCE;
            }
        }
    }

    public void c() {
        switch (a) {
            case 0: {
                break;
            }
            case 1:
            default: {
                break;
            }
        }
    }

    public void p(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool oldType) {

    }

    /**
     * Returns the position unchanged in every mode.
     */
    public long k(long position) {
        switch (a) {
            case 1:
            case 0:
            default: {
                return position;
            }
        }
    }

    /**
     * Returns -1 in every mode, whatever conn is.
     */
    public long e(com.google.android.gms.internal.ads.b0_2 conn) {
        switch (a) {
            case 1:
            case 0:
            default: {
                return -1L;
            }
        }
    }

    public void d(long newFr) {
        switch (a) {
            case 1:
            case 0:
            default: {
                break;
            }
        }
    }

    public void h() {
        switch (a) {
            case 0:
            default: {
                break;
            }
        }
    }

    /**
     * Each call returns a new empty ArrayList, so no two callers share a list.
     */
    public Object g() {
        switch (a) {
            case 0:
            default: {
                return new ArrayList();
            }
        }
    }

    /**
     * Names already of the form lib*.so pass through unchanged; any other name goes through
     * System.mapLibraryName, e.g. "foo" becomes "libfoo.so" on Linux and Android.
     */
    public static String r(String inputString) {
        String returnString;

        if (inputString.startsWith("lib") && inputString.endsWith(".so")) {
            returnString = inputString;
        } else {
            returnString = System.mapLibraryName(inputString);
        }

        return returnString;
    }

    /**
     * Queues one work request that needs a connected network and carries the image URI under
     * key_image_uri, then returns the request's id at once; WorkManager runs the work later. A
     * null uri fails at toString.
     */
    public static UUID s(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The content URI trigger set stays empty, so the constraints add no URI triggers.
        LinkedHashSet contentUriTriggers = new LinkedHashSet();
        androidx.work.NetworkType connectivityState = androidx.work.NetworkType.CONNECTED;
        Intrinsics.checkNotNullParameter(connectivityState, "networkType");

        Set contentUriTriggers1 = kotlin.collections.CollectionsKt.toSet(contentUriTriggers);

        // Network CONNECTED, the four boolean requirements (charging, idle, battery not low,
        // storage not low) off, and -1 for both content trigger delays.
        androidx.work.Constraints constraints = new androidx.work.Constraints(connectivityState, false, false, false, false, -1L, -1L, contentUriTriggers1);

        HashMap map = new HashMap();
        map.put("key_image_uri", uri.toString());

        androidx.work.m0_2 builder = new androidx.work.z_2(AliColorizeImageWorker.class);

        builder.c.j = constraints;

        androidx.work.Data inputData = new androidx.work.Data(map);

        androidx.work.Data.toByteArrayInternalV1(inputData);
        builder.c.e = inputData;

        androidx.work.OneTimeWorkRequest request = builder.b();
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);

        List list = Collections.singletonList(request);
        workManager.enqueue(request);

        // The id is fixed when the request is built, so the caller can use it to track this
        // request's progress.
        UUID id = request.getId();

        return id;
    }

    /**
     * Throws IllegalArgumentException before changing csi when config has no Context or its
     * version string is null or empty. Otherwise copies the context and both version strings into
     * csi, builds the flag and optional file below, copies the map entries, submits a task and
     * writes three fixed entries.
     */
    public static final void D(final androidx.work.impl.o0_2 csi, wm_2 config) {

        if ((Context) config.b == null) {
            throw new IllegalArgumentException("Context can't be null. Please set up context in CsiConfiguration.");
        } else if (TextUtils.isEmpty((String) config.d)) {
            throw new IllegalArgumentException("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
        } else {
            final Context context = (Context) config.b;
            String afmaVersion = (String) config.d;
            String version = (String) config.e;
            Map params = (Map) config.c;
            csi.b = context;
            csi.g = afmaVersion;
            csi.f = version;
            // The flag starts false and takes its value from me_2.c.i(); only when it ends up true
            // is the storage file set.
            csi.i = new AtomicBoolean(false);

            ((AtomicBoolean) csi.i).set((Boolean) me_2.c.i());

            if (((AtomicBoolean) csi.i).get()) {

                final File dir = Environment.getExternalStorageDirectory();
                // getExternalStorageDirectory can return null, and then csi.j stays unset.
                if (dir != null) {

                    csi.j = new File(dir, "sdk_csi_data.txt");
                }
            }

            // Every entry of the config map is copied into csi.d in iteration order, replacing any
            // value already stored under the same key.
            for (Map.Entry<String, String> entry : ((Map<String, String>) params).entrySet()) {
                ((LinkedHashMap) csi.d).put(entry.getKey(), entry.getValue());
            }

            sq.a.execute(new n7_2(csi, 8));

            ((Map) csi.e).put("action", td_2.b);

            ((Map) csi.e).put("ad_format", td_2.b);

            ((Map) csi.e).put("e", td_2.c);
        }
    }

    /**
     * Flattens a multi-valued map into one s4_2 per value, e.g. a key with values "a" and "b"
     * gives two entries, in the map's iteration order. Entries with a null key are skipped, and an
     * empty value list adds nothing; map.size() is only the starting capacity.
     */
    public static ArrayList C(Map map) {
        ArrayList headerList = new ArrayList(map.size());

        for (Map.Entry<String, List<String>> pair : (Set<Map.Entry<String, List<String>>>) map.entrySet()) {
            String key = pair.getKey();

            if (key != null) {
                List valuesList = (List) pair.getValue();

                for (String element : (List<String>) valuesList) {

                    s4_2 requestHeader = new s4_2(pair.getKey(), element);

                    headerList.add(requestHeader);

                }
            }
        }
        return headerList;
    }

    /**
     * Creates a new b5_2 and wraps it in the returned ta_2, then, inside a block synchronized on
     * builder.b, builds a ra_2 using the registry's looper, stores it in builder.c and calls
     * connect before returning launcher.
     */
    public static final ta_2 B(Context context, final zzayb requestInfo) {

        b5_2 builder = new b5_2(context);

        ta_2 launcher = new ta_2(builder);

        cp0 session = new cp0(builder, 2, requestInfo, launcher);

        xx extractor = new xx(builder, launcher, 6);

        synchronized (builder.b) {
            ra_2 ext =
                    new ra_2((Context) builder.d, services.ServiceRegistry.instance.looperProvider.getLooper(), session, extractor, 0);

            builder.c = (client.RemoteClient) ext;

            ((client.RemoteClient) ext).connect();
            return launcher;
        }
    }

    /**
     * Every name, including null, gets the same shared NOP logger.
     */
    @Override
    public up.a_2 j(String name) {
        return org.slf4j.helpers.c_2.NOP_LOGGER;
    }

    /**
     * Modes 10 and 12 ask the Conscrypt and BouncyCastle companions whether they are supported;
     * any other mode is true only on Android at API level 29 (Q) or higher.
     */
    public boolean z() {
        switch (this.a) {
            case 10: {
                return okhttp3.internal.platform.ConscryptPlatform.Companion.isSupported();
            }
            case 12: {
                return okhttp3.internal.platform.BouncyCastlePlatform.Companion.isSupported();
            }
            default: {
                okhttp3.internal.platform.Platform currentPlatform = okhttp3.internal.platform.Platform.Companion.get();
                return okhttp3.internal.platform.Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            }
        }
    }

    /**
     * Same request as s, but for a different worker class and with cartoonType.getValue() under
     * key_ali_portrait_anime_type; context and cartoonType are checked for null first.
     */
    public static UUID w(Context context, Uri uri, CartoonType cartoonType) {

        LinkedHashSet contentUriTriggers = new LinkedHashSet();
        androidx.work.NetworkType connectivityState = androidx.work.NetworkType.CONNECTED;
        Intrinsics.checkNotNullParameter(context, "context");

        Intrinsics.checkNotNullParameter(cartoonType, "cartoonType");

        Intrinsics.checkNotNullParameter(connectivityState, "networkType");

        Set contentUriTriggers1 = kotlin.collections.CollectionsKt.toSet(contentUriTriggers);

        androidx.work.Constraints constraints = new androidx.work.Constraints(connectivityState, false, false, false, false, -1L, -1L, contentUriTriggers1);

        HashMap map = new HashMap();

        map.put("key_image_uri", uri.toString());

        map.put("key_ali_portrait_anime_type", cartoonType.getValue());

        androidx.work.m0_2 builder = new androidx.work.z_2(AliPortraitAnimeWorker.class);

        builder.c.j = constraints;

        androidx.work.Data inputData = new androidx.work.Data(map);

        androidx.work.Data.toByteArrayInternalV1(inputData);
        builder.c.e = inputData;

        androidx.work.OneTimeWorkRequest request = builder.b();
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);

        List list = Collections.singletonList(request);
        workManager.enqueue(request);

        UUID id = request.getId();

        return id;
    }

    /**
     * Same request as w, with sketchType.getValue() under key_ali_sketch_type instead.
     */
    public static UUID x(Context context, Uri uri, SketchType sketchType) {

        LinkedHashSet contentUriTriggers = new LinkedHashSet();
        androidx.work.NetworkType connectivityState = androidx.work.NetworkType.CONNECTED;

        Intrinsics.checkNotNullParameter(context, "context");

        Intrinsics.checkNotNullParameter(sketchType, "sketchType");

        Intrinsics.checkNotNullParameter(connectivityState, "networkType");
        Set contentUriTriggers1 = kotlin.collections.CollectionsKt.toSet(contentUriTriggers);

        androidx.work.Constraints constraints = new androidx.work.Constraints(connectivityState, false, false, false, false, -1L, -1L, contentUriTriggers1);

        HashMap inputDataMap = new HashMap();

        inputDataMap.put("key_image_uri", uri.toString());
        inputDataMap.put("key_ali_sketch_type", sketchType.getValue());

        androidx.work.m0_2 builder = new androidx.work.z_2(AliAiSketchWorker.class);

        builder.c.j = constraints;

        androidx.work.Data inputData = new androidx.work.Data(inputDataMap);
        androidx.work.Data.toByteArrayInternalV1(inputData);
        builder.c.e = inputData;

        androidx.work.OneTimeWorkRequest request = builder.b();
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);

        List list = Collections.singletonList(request);
        workManager.enqueue(request);

        UUID id = request.getId();
        return id;
    }

    /**
     * Same key rules as f: a ByteBuffer in mode 1, otherwise a ParcelFileDescriptor.
     */
    public void n(MediaMetadataRetriever retriever, Object key) {
        switch (a) {
            case 1: {
                ByteBuffer buffer = (ByteBuffer) key;
                retriever.setDataSource(new video.ByteBufferDataSource(buffer));
                break;
            }
            case 0:
            default: {
                retriever.setDataSource(((ParcelFileDescriptor) key).getFileDescriptor());
                break;
            }
        }
    }

    /**
     * The first call builds the instance from its context, and later calls return it without using
     * theirs; every call, first or not, writes bool to AppConfig.enabled.
     */
    public static q0_2 y(Context context, Boolean bool) {
        if (d == null) {
            d = new q0_2(context);
        }
        config.AppConfig.enabled = bool;
        return d;
    }

    /**
     * Parses lines such as "HTTP/1.1 200 OK" or "ICY 200 OK" into a protocol, a three-digit code
     * and a reason; any other form throws ProtocolException.
     */
    public static okhttp3.internal.http.StatusLine A(String statusLine) throws ProtocolException {

        Protocol protocol;
        Intrinsics.checkNotNullParameter(statusLine, "statusLine");

        int codeStart;

        if (kotlin.text.StringsKt.startsWith(statusLine, "HTTP/1.", false)) {
            // In the HTTP/1.x form, index 7 holds the minor digit and index 8 must be a space, so
            // the code starts at index 9; e.g. "HTTP/1.1 404 Not Found" gives HTTP_1_1, 404 and
            // "Not Found".
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException(h4_2.d0(statusLine, "Unexpected status line: "));
            }
            // Only 0 and 1 are accepted, so "HTTP/1.2 ..." throws, and so does a non-digit, since
            // 'x' - '0' is 72.
            int httpMinorVersion = statusLine.charAt(7) - '0';
            codeStart = 9;

            if (httpMinorVersion == 0) {
                protocol = Protocol.HTTP_1_0;
            } else if (httpMinorVersion == 1) {
                protocol = Protocol.HTTP_1_1;
            } else {
                throw new ProtocolException(h4_2.d0(statusLine, "Unexpected status line: "));
            }
        } else {
            // Otherwise only an "ICY " prefix is accepted; it is treated as HTTP/1.0, with the
            // code at index 4.
            codeStart = 4;
            if (kotlin.text.StringsKt.startsWith(statusLine, "ICY ", false)) {
                protocol = Protocol.HTTP_1_0;
            } else {
                throw new ProtocolException(h4_2.d0(statusLine, "Unexpected status line: "));
            }
        }

        // At least three characters must follow codeStart, e.g. "HTTP/1.1 20" has length 11, below
        // 12, and fails here.
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException(h4_2.d0(statusLine, "Unexpected status line: "));
        }
        int statusCode;

        try {
            // A non-numeric code such as "2x0" surfaces as a ProtocolException, not a
            // NumberFormatException.
            String codeString = statusLine.substring(codeStart, codeStart + 3);
            Intrinsics.checkNotNullExpressionValue(codeString, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            statusCode = Integer.parseInt(codeString);
        } catch (NumberFormatException e) {
            throw new ProtocolException(h4_2.d0(statusLine, "Unexpected status line: "));
        }

        String message = "";

        // With only the code present the message is empty; otherwise a space must follow the code
        // and the rest, possibly empty, becomes the message, so "HTTP/1.1 200 " gives "" and
        // "HTTP/1.1 2000" throws.
        if (statusLine.length() <= codeStart + 3) {
            // the status line has no reason phrase
        } else if (statusLine.charAt(codeStart + 3) == ' ') {
            String sub = statusLine.substring(codeStart + 4);
            Intrinsics.checkNotNullExpressionValue(sub, "this as java.lang.String).substring(startIndex)");
            message = sub;
        } else {
            throw new ProtocolException(h4_2.d0(statusLine, "Unexpected status line: "));
        }

        return new okhttp3.internal.http.StatusLine(protocol, statusCode, message);
    }

    /**
     * Mode 10 returns a Conscrypt platform when z() reports support and null otherwise; every
     * other mode looks for the Jetty boot ALPN classes on Java versions below 9.
     */
    public okhttp3.internal.platform.Platform q() {
        okhttp3.internal.platform.Platform alpnProvider;
        switch (this.a) {
            case 10: {
                if (z()) {
                    alpnProvider = okhttp3.internal.platform.ConscryptPlatform.Companion.buildIfSupported();
                } else {
                    alpnProvider = null;
                }
                return alpnProvider;
            }
        }
        String jvmVersion = System.getProperty("java.specification.version", "unknown");

        try {
            // Java 8 reports "1.8", which parseInt rejects, so it goes on to the lookup, as does
            // "unknown"; "11" or "17" return null here.
            if (Integer.parseInt(jvmVersion) >= 9) {
                alpnProvider = null;
                return alpnProvider;
            }
        } catch (NumberFormatException ignored) {
            // a version that is not a plain number still goes on to the boot ALPN lookup
        }

        try {
            // A null class loader means the bootstrap loader, so the ALPN classes are found only
            // on the boot class path; a missing class or method gives null.
            Class<?> alpnClass = Class.forName("org.eclipse.jetty.alpn.ALPN", true, (ClassLoader) null);
            Class alpnProviderClass = Class.forName(h4_2.d0("$Provider", "org.eclipse.jetty.alpn.ALPN"), true, (ClassLoader) null);
            Class alpnClientProviderClass = Class.forName(h4_2.d0("$ClientProvider", "org.eclipse.jetty.alpn.ALPN"), true, (ClassLoader) null);
            Class alpnServerProviderClass = Class.forName(h4_2.d0("$ServerProvider", "org.eclipse.jetty.alpn.ALPN"), true, (ClassLoader) null);
            Method putMethod = alpnClass.getMethod("put", new Class[]{SSLSocket.class, alpnProviderClass});
            Method getMethod = alpnClass.getMethod("get", new Class[]{SSLSocket.class});
            Method removeMethod = alpnClass.getMethod("remove", new Class[]{SSLSocket.class});
            Intrinsics.checkNotNullExpressionValue(putMethod, "putMethod");
            Intrinsics.checkNotNullExpressionValue(getMethod, "getMethod");
            Intrinsics.checkNotNullExpressionValue(removeMethod, "removeMethod");
            Intrinsics.checkNotNullExpressionValue(alpnClientProviderClass, "clientProviderClass");
            Intrinsics.checkNotNullExpressionValue(alpnServerProviderClass, "serverProviderClass");
            return new okhttp3.internal.platform.Jdk8WithJettyBootPlatform(putMethod, getMethod, removeMethod, alpnClientProviderClass, alpnServerProviderClass);
        } catch (NoSuchMethodException | ClassNotFoundException ignored) {
            return null;
        }
    }
}
