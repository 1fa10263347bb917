/*
 * Bundles many unrelated callbacks and helpers into one class that keeps no instance state, so
 * every a_2 object behaves identically and the public static fields only give one object per named
 * role, such as converting values to strings, opening file streams, encoding byte buffers,
 * reporting STRONG reference strength or parsing serialized AEAD and HMAC key data. The static
 * methods are independent utilities: an HTTP GET opener, a line path builder, Room trigger naming,
 * SQLite wrapper caching, version parsing, gallery picker launching, APK signer checks and
 * WorkManager next-run timing. Two synchronized getters lazily create singletons that live in
 * static fields of other classes.
 */
package retrofit2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.u3_2;
import androidx.fragment.app.Fragment;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.window.core.Version;
import androidx.work.BackoffPolicy;

import ads.AdResult;
import com.bumptech.glide.util.ByteBufferUtil;
import cache.CacheKey;
import cache.ResultCallback;
import cache.TransformOptions;
import channel.ChannelListener;
import encoding.ResourceListener;
import encoding.StreamEncoder;
import app.pipeline.OnResultListener;
import loader.DataLoader;
import loader.DefaultLoaders;
import loader.ExceptionHandler;
import loader.LoaderRegistry;
import loader.Resolver;
import logging.Logger;
import lookup.Lookup;
import network.HttpConnectionResult;
import owner.OwnerWrapper;
import owner.StorageOwner;
import app.pipeline.PipelineFragmentBase;
import pipeline.PipelineListener;
import prefs.SharePreferenceManager;
import property.PropertyListener;
import registrar.Registrar;
import result.ResultListener;
import supplier.SupplierListener;
import app.media2.MultiWrapper;

import com.fenvaro.photos.gallery.simple.GalleryInitializer;
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;
import com.google.android.gms.internal.ads.a61;
import com.google.android.gms.internal.ads.aq0;
import com.google.android.gms.internal.ads.b61;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.cp0;
import com.google.android.gms.internal.ads.cy;
import com.google.android.gms.internal.ads.d51;
import com.google.android.gms.internal.ads.e51;
import com.google.android.gms.internal.ads.g41;
import com.google.android.gms.internal.ads.g51;
import com.google.android.gms.internal.ads.i21;
import com.google.android.gms.internal.ads.j61;
import com.google.android.gms.internal.ads.k4_2;
import com.google.android.gms.internal.ads.k81;
import com.google.android.gms.internal.ads.km1;
import com.google.android.gms.internal.ads.l11;
import com.google.android.gms.internal.ads.nb1;
import com.google.android.gms.internal.ads.nj1;
import com.google.android.gms.internal.ads.ov;
import com.google.android.gms.internal.ads.qv0;
import com.google.android.gms.internal.ads.t20;
import com.google.android.gms.internal.ads.u41;
import com.google.android.gms.internal.ads.u51;
import com.google.android.gms.internal.ads.ua1;
import com.google.android.gms.internal.ads.ui0;
import com.google.android.gms.internal.ads.un_2;
import com.google.android.gms.internal.ads.v41;
import com.google.android.gms.internal.ads.vq;
import com.google.android.gms.internal.ads.wk_2;
import com.google.android.gms.internal.ads.wm_2;
import com.google.android.gms.internal.ads.z41;
import com.google.android.gms.internal.ads.z51;
import com.google.android.gms.internal.ads.z61;
import com.google.android.gms.internal.ads.zz;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.common.collect.h3_2;
import com.google.common.collect.j4_2;
import com.google.common.collect.m3_2;
import com.google.common.collect.n3_2;
import com.google.common.collect.o3_2;
import com.google.common.collect.s3;
import com.google.common.collect.t3_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.reflect.jvm.internal.impl.descriptors.g1_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 implements Converter, ChannelListener, SupplierListener, ResultListener, PropertyListener, Registrar, ResultCallback, Resolver, androidx.window.core.d_2, com.google.android.gms.internal.ads.w_2, vq, nj1, t20, Lookup, aq0, cy, qv0, u41, z41, g41, km1, n3_2, ExceptionHandler, OnResultListener, PipelineListener, kotlin.coroutines.k_2, g1_2
{
    public static a_2 instance;

    /**
     * Each of these static fields is a separate a_2; the name only records the role the object is
     * given, since any instance would behave the same.
     */
    public static final a_2 rawStreamFactory = new a_2();
    public static final a_2 passthroughConverter = new a_2();
    public static final a_2 componentProvider = new a_2();
    public static final a_2 fileStreamFactory = new a_2();
    public static final a_2 voidConverter = new a_2();
    public static final a_2 stringConverter = new a_2();

    public static final a_2 encoderFactory = new a_2();
    public static final a_2 nameResolver = new a_2();

    public static final a_2 cacheStrengthPolicy = new a_2();
    public static final a_2 defaultStrengthPolicy = new a_2();

    /**
     * A 32-byte SHA-256 digest of an accepted signing certificate; verifyApkSignature accepts a
     * match on every build type.
     */
    public static final byte[] releaseSignatureDigest = new byte[]{
            (byte) 0x3D, (byte) 0x7A, (byte) 0x12, (byte) 0x23, (byte) 0x01, (byte) 0x9A, (byte) 0xA3, (byte) 0x9D,
            (byte) 0x9E, (byte) 0xA0, (byte) 0xE3, (byte) 0x43, (byte) 0x6A, (byte) 0xB7, (byte) 0xC0, (byte) 0x89,
            (byte) 0x6B, (byte) 0xFB, (byte) 0x4F, (byte) 0xB6, (byte) 0x79, (byte) 0xF4, (byte) 0xDE, (byte) 0x5F,
            (byte) 0xE7, (byte) 0xC2, (byte) 0x3F, (byte) 0x32, (byte) 0x6C, (byte) 0x8F, (byte) 0x99, (byte) 0x4A
    };
    /**
     * A second accepted certificate digest of the same 32-byte length, compared only when the
     * first one does not match.
     */
    public static final byte[] debugSignatureDigest = new byte[]{
            (byte) 0x92, (byte) 0xF3, (byte) 0xDE, (byte) 0x46, (byte) 0xAD, (byte) 0x2B, (byte) 0x61, (byte) 0x15,
            (byte) 0xD4, (byte) 0x10, (byte) 0xCA, (byte) 0x83, (byte) 0xE4, (byte) 0xC7, (byte) 0x83, (byte) 0x81,
            (byte) 0xF9, (byte) 0x11, (byte) 0x66, (byte) 0xBB, (byte) 0x74, (byte) 0x87, (byte) 0xB1, (byte) 0x2B,
            (byte) 0xF3, (byte) 0x78, (byte) 0x3A, (byte) 0x37, (byte) 0xE3, (byte) 0x94, (byte) 0x5F, (byte) 0x53
    };

    public static final a_2 byteBufferEncoder = new a_2();
    public static final a_2 postProcessor = new a_2();
    public static final a_2 primitiveFactory = new a_2();

    public static final a_2 valueWriter = new a_2();
    public static final a_2 tableFactory = new a_2();

    public static final a_2 workSpecMigrator = new a_2();

    public static final a_2 progressListener = new a_2();
    public static final a_2 cacheFileResolver = new a_2();
    public static final a_2 keyParserMarker = new a_2();

    public static final a_2 entryFactory = new a_2();

    /**
     * The argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public a_2(Object argument)
    {
    }

    // The values are only read, so that missing or malformed entries raise a JSONException.
    public a_2(JSONObject json, int type) throws JSONException
    {
        // With type 22 both preorder timestamps are required; with any other type, such as 0, only
        // percentageDiscount is required, and nothing is stored either way.
        if (type != 22) {
            json.getInt("percentageDiscount");
            return;
        }
        json.getLong("preorderReleaseTimeMillis");
        json.getLong("preorderPresaleEndTimeMillis");
    }

    public a_2()
    {
    }

    /**
     * Opens a GET connection to the URL and wraps it; a malformed URL throws
     * MalformedURLException, which is an IOException.
     */
    public static HttpConnectionResult openHttpStream(String urlStr) throws IOException
    {
        URL url = new URL(urlStr);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        // Connecting here makes connection failures surface from this method rather than on the
        // first read.
        connection.connect();
        return new HttpConnectionResult(connection);
    }

    /**
     * Returns a path holding one straight segment; for (0,0) to (10,5) it is a single move
     * followed by a single line.
     */
    public static Path createLinePath(float x1, float y1, float x2, float y2)
    {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    /**
     * Builds a backtick-quoted SQL identifier, for example ("user", "INSERT") gives
     * `room_table_modification_trigger_user_INSERT`, usable directly as a trigger name in SQL.
     */
    public static String buildTriggerName(String tableName, String triggerType)
    {
        return "`" + "room_table_modification_trigger_" + tableName + "_" + triggerType + "`";
    }

    /**
     * Caches one wrapper per holder: the stored wrapper is reused only while it wraps this exact
     * database, otherwise a new wrapper replaces it in refHolder.target.
     */
    public static FrameworkSQLiteDatabase getOrCreateWrapper(MultiWrapper refHolder, SQLiteDatabase sqLiteDatabase)
    {
        FrameworkSQLiteDatabase sqliteWrapper = (FrameworkSQLiteDatabase) refHolder.target;
        if (sqliteWrapper == null || !sqliteWrapper.isDelegate$sqlite_framework(sqLiteDatabase)) {
            sqliteWrapper = new FrameworkSQLiteDatabase(sqLiteDatabase);
            refHolder.target = sqliteWrapper;
        }
        return sqliteWrapper;
    }

    /**
     * Returns null for null, blank or non-matching input; otherwise the original string is handed
     * to Version.parse.
     */
    public static Version parseVersion(String value)
    {
        if (value == null || kotlin.text.StringsKt.isBlank(value)) {
            return null;
        }

        Pattern pattern = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?");
        Matcher matcher = pattern.matcher(value);
        if (!matcher.matches()) {
            return null;
        }

        // A number too large for int, such as 99999999999, makes parseInt throw
        // NumberFormatException instead of returning null.
        String group1 = matcher.group(1);
        Integer major = group1 == null ? null : Integer.parseInt(group1);
        if (major == null) return null;

        String group2 = matcher.group(2);
        Integer minor = group2 == null ? null : Integer.parseInt(group2);
        if (minor == null) return null;

        String group3 = matcher.group(3);
        Integer patch = group3 == null ? null : Integer.parseInt(group3);
        if (patch == null) return null;

        String description = matcher.group(4) != null ? matcher.group(4) : "";
        return Version.parse(value);
    }

    /**
     * Starts the gallery picker with the result delivered back to the activity under requestCode;
     * the selection limits are passed through as given.
     */
    public static void launchGallerySelect(Activity activity,
                                           int requestCode,
                                           int minSelectCount,
                                           int maxSelectCount,
                                           Bundle selectBundle)
    {
        Intent selectIntent = new Intent(activity, CGallerySelectActivity.class);

        Bundle args = new Bundle();
        // The other options are fixed: media type 2, full screen, the picker finishes itself, and
        // camera button, samples, 4K video, GIF filtering and dark theme are all off.
        args.putInt("args-media-type", 2);
        args.putInt("args-max-select-count", maxSelectCount);
        args.putInt("args-min-select-count", minSelectCount);
        args.putBoolean("args-contain-video-4K", false);
        args.putBoolean("args-finish-activity", true);
        // A previous selection is forwarded only when given; a null bundle just leaves the key
        // absent.
        if (selectBundle != null) {
            args.putBundle("args-select-bundle", selectBundle);
        }
        args.putBoolean("key-full-screen", true);
        args.putBoolean("args-contain-camera-btn", false);
        args.putBoolean("args-contain-sample", false);
        args.putBoolean("args-filter-out-gif", false);
        args.putBoolean("args-dark-theme", false);
        selectIntent.putExtras(args);
        activity.startActivityForResult(selectIntent, requestCode);
    }

    /**
     * Same picker and fixed options as launchGallerySelect, but limited to exactly one item and
     * reporting the result to the fragment.
     */
    public static void launchGalleryFromFragment(Fragment fragment,
                                                 int requestCode,
                                                 Bundle selectBundle)
    {
        Context context = fragment.getContext();
        // A fragment without a context, for example one not attached to an activity, gets no
        // picker and no error.
        if (context != null) {
            Intent selectIntent = new Intent(context, CGallerySelectActivity.class);
            Bundle args = new Bundle();
            args.putInt("args-media-type", 2);
            args.putInt("args-max-select-count", 1);
            args.putInt("args-min-select-count", 1);
            args.putBoolean("args-contain-video-4K", false);
            args.putBoolean("args-finish-activity", true);
            if (selectBundle != null) {
                args.putBundle("args-select-bundle", selectBundle);
            }
            args.putBoolean("key-full-screen", true);
            args.putBoolean("args-contain-camera-btn", false);
            args.putBoolean("args-contain-sample", false);
            args.putBoolean("args-filter-out-gif", false);
            args.putBoolean("args-dark-theme", false);
            selectIntent.putExtras(args);
            // Starting from the fragment, with no options bundle, routes the result to the
            // fragment's own onActivityResult.
            fragment.startActivityForResult(selectIntent, requestCode, null);
        }
    }

    @Override
    public void zza_4() {}


    /**
     * Returns true only when the file has exactly one signer whose first certificate hashes to an
     * accepted digest; signing problems become GeneralSecurityException and a digest mismatch
     * returns false.
     */
    public static boolean verifyApkSignature(File file) throws GeneralSecurityException
    {
        String pkgPath = file.getAbsolutePath();
        X509Certificate[][] certChains;
        try {
            // Read failures and runtime errors are both wrapped, so callers only have to handle
            // GeneralSecurityException.
            certChains = k3_2.l(pkgPath);
        } catch (k4_2 e) {
            throw new GeneralSecurityException("Package is not signed", e);
        } catch (IOException | RuntimeException e) {
            throw new GeneralSecurityException("Failed to verify signatures", e);
        }

        // Any signer count other than one, zero included, throws here.
        if (certChains.length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }

        X509Certificate cert = certChains[0][0];
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        // The digest covers the DER encoding of the certificate and is compared byte for byte with
        // the stored 32-byte arrays.
        byte[] digest = sha256.digest(cert.getEncoded());

        // The second digest is accepted only on non-user builds.
        boolean result = false;
        if (Arrays.equals(a_2.releaseSignatureDigest, digest)) {
            result = true;
        } else if (!"user".equals(Build.TYPE)) {
            if (Arrays.equals(a_2.debugSignatureDigest, digest)) {
                result = true;
            }
        }
        return result;
    }


    /**
     * Returns the next run time in the same time base as currentTimeMillis, or Long.MAX_VALUE when
     * no branch applies; branches are tried in order: an explicit enqueue time, then backoff, then
     * periodic timing, then a plain flex delay.
     */
    public static long computeBackoffDelay(boolean updateExisted,
                                           int runAttemptCount,
                                           BackoffPolicy backoffPolicy,
                                           long backoffDelay,
                                           long currentTimeMillis,
                                           int periodCount,
                                           boolean pre24Hours,
                                           long flexExecutionTimeMillis,
                                           long intervalMillis,
                                           long intervalDuration,
                                           long lastEnqueueTime)
    {
        long result = Long.MAX_VALUE;
        long clampedSpan;

        // On the pre24Hours path an explicit lastEnqueueTime wins, but a non-zero periodCount
        // raises it to at least 900000 ms (15 minutes) from now: now 1000 and lastEnqueueTime 5000
        // give 901000.
        if (lastEnqueueTime != Long.MAX_VALUE && pre24Hours) {
            if (periodCount != 0) {
                clampedSpan = currentTimeMillis + 900000L;
                if (lastEnqueueTime < clampedSpan) {
                    return clampedSpan;
                }
            }
            return lastEnqueueTime;
        }

        // LINEAR backoff is runAttemptCount × backoffDelay and any other policy doubles per
        // attempt, backoffDelay × 2^(runAttemptCount − 1); with delay 30000 at attempt 3 that is
        // 90000 versus 120000.
        if (updateExisted) {
            boolean isLinear = backoffPolicy == BackoffPolicy.LINEAR;
            if (isLinear) {
                clampedSpan = runAttemptCount * backoffDelay;
            } else {
                int exp = runAttemptCount - 1;
                // Math.scalb multiplies the float by a power of two, so very large delays can
                // round slightly, and attempt 0 halves the delay.
                clampedSpan = (long) Math.scalb((float)backoffDelay, exp);
            }

            // 18000000 ms is a five-hour ceiling, so attempt 20 with delay 30000 still waits
            // exactly five hours.
            final long MAX_BACKOFF = 18000000L;
            long span = clampedSpan > MAX_BACKOFF ? MAX_BACKOFF : clampedSpan;
            result = currentTimeMillis + span;
        } else if (pre24Hours) {
            result = currentTimeMillis + (periodCount == 0 ? flexExecutionTimeMillis : intervalDuration);

            // In period 0 with differing intervals the gap is added: now 0, flex 600000,
            // intervalMillis 300000 and intervalDuration 900000 give 600000 + 600000 = 1200000.
            boolean flexAdjust = (intervalMillis != intervalDuration) && (periodCount == 0);
            if (flexAdjust) {
                result += (intervalDuration - intervalMillis);
            }
        } else if (currentTimeMillis != -1L) {
            result = currentTimeMillis + flexExecutionTimeMillis;
        }

        return result;
    }


    public static OwnerWrapper wrapOwner(StorageOwner owner)
    {
        return new OwnerWrapper(owner);
    }

    /**
     * Lazily creates the GalleryInitializer held in its static instance field on the first call,
     * then keeps returning that same object.
     */
    public synchronized GalleryInitializer getGalleryInstance()
    {
        GalleryInitializer result;
        if (GalleryInitializer.instance == null) {
            GalleryInitializer created = new GalleryInitializer();
            GalleryInitializer.instance = created;
        }
        GalleryInitializer current = GalleryInitializer.instance;
        result = current;
        return result;
    }

    /**
     * The context is used only when the shared manager is first created; later calls return the
     * existing manager whatever context they pass.
     */
    public synchronized SharePreferenceManager getStorageInstance(Context context)
    {
        SharePreferenceManager manager;
        if (SharePreferenceManager.instance == null) {
            manager = new SharePreferenceManager(context);
            SharePreferenceManager.instance = manager;
        }
        manager = SharePreferenceManager.instance;
        return manager;
    }

    @Override
    public void zza(Object value)
    {
        ((zz) value).d();
    }

    /**
     * Always throws, so this role never yields a value.
     */
    @Override
    public Object zza_6() {
        throw new IllegalStateException();
    }

    /**
     * Logs the signal JSON indented by two spaces and returns the same object unchanged; a value
     * that cannot be formatted makes toString(2) throw JSONException.
     */
    @Override
    public Object zza_2(Object signals) throws JSONException
    {
        JSONObject req = (JSONObject) signals;
        Logger.log("Ad request signals:");
        Logger.log(req.toString(2));
        return req;
    }

    @Override
    public Class getRawType()
    {
        return InputStream.class;
    }

    /**
     * The registry is ignored; the same DefaultLoaders instance comes back for every registry.
     */
    @Override
    public DataLoader getAdapter(LoaderRegistry registry)
    {
        return DefaultLoaders.INSTANCE;
    }

    /**
     * Looks the extractor class up by name at call time, so ClassNotFoundException results when it
     * is absent and asSubclass throws ClassCastException if it is not the expected subtype; the
     * public no-argument constructor is returned.
     */
    @Override
    public Constructor zza()
        throws ClassNotFoundException, NoSuchMethodException
    {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(com.google.android.gms.internal.ads.a0_2.class).getConstructor();
    }

    @Override
    public Object getComponents(u3_2 container)
    {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * Converts by toString, so 42 becomes "42"; a null value throws NullPointerException, and
     * e0_2.apply checks for null before calling this.
     */
    @Override
    public Object convert(Object value)
    {
        return value.toString();
    }

    @Override
    public AdResult zza_3()
    {
        return null;
    }

    /**
     * Builds a new entry that keeps the original's a and b fields but links to newNext; both
     * entries must be t3_2 or the casts throw.
     */
    @Override
    public m3_2 d(o3_2 segment, m3_2 original, m3_2 newNext)
    {
        h3_2 entry = (t3_2) original;
        t3_2 next = (t3_2) newNext;
        return new t3_2(entry.a, entry.b, next);
    }

    /**
     * Opens a new stream on each call; a missing or unopenable file throws FileNotFoundException.
     */
    @Override
    public Object openFileStream(File file)
        throws FileNotFoundException
    {
        return new FileInputStream(file);
    }

    /**
     * Returns a new StreamEncoder on every call rather than sharing one.
     */
    @Override
    public Object createEncoder()
    {
        return new StreamEncoder();
    }

    @Override
    public void onDecoded(CacheKey key, ResourceListener listener) {}

    @Override
    public String resolveName(String first, String second)
    {
        return null;
    }

    @Override
    public s3 j()
    {
        return s3.STRONG;
    }

    /**
     * Parses AES-CTR-HMAC AEAD parameters from serialized key data: the type URL must match, the
     * bytes must parse as the expected proto, and only a version of 0 leads to built parameters.
     */
    @Override
    public l11 k(e51 serialized)
        throws GeneralSecurityException
    {
        v41 mapping = i21.a;
        k81 key;
        z61 proto;
        ui0 builder;

        key = serialized.b;
        // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException, so
        // callers catching only the checked type will see it escape.
        if (!key.B().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: ".concat(String.valueOf(key.B())));
        }
        try {
            // Proto parse errors of type nb1 are rewrapped as GeneralSecurityException with the
            // cause kept.
            proto = z61.x(key.A(), ua1.c);
        } catch (nb1 nb) {
            throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", nb);
        }
        if (proto.z().w() == 0) {
            builder = new ui0(0);
            builder.j(proto.y().v());
            builder.n(proto.z().v());
            builder.o(proto.y().A().v());
            builder.q(proto.z().B().v());
            builder.e = i21.a(proto.z().B().w());
            builder.f = i21.b(key.z());
            return builder.u();
        }
        throw new GeneralSecurityException("Only version 0 keys are accepted");
    }

    @Override
    public s3 l()
    {
        return s3.STRONG;
    }

    /**
     * Writes the ByteBuffer to the file and reports success as a boolean; an IOException becomes
     * false and is logged only when debug logging is on for the ByteBufferEncoder tag.
     */
    @Override
    public boolean encodeToFile(Object data, File file, TransformOptions options)
    {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        boolean written;
        try {
            ByteBufferUtil.toFile(byteBuffer, file);
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            written = false;
        }
        return written;
    }

    @Override
    public Object o(un_2 key)
        throws GeneralSecurityException
    {
        return new u51(0);
    }

    @Override
    public void onResult(PipelineFragmentBase fragment, int value) {}

    @Override
    public void p(o3_2 segment, m3_2 entry, Object value)
    {
    }

    @Override
    public o3_2 q(j4_2 map, int capacity, int limit)
    {
        return new com.google.common.collect.u3_2(map, capacity, limit);
    }

    @Override
    public File getCacheFile(CacheKey key)
    {
        return null;
    }

    /**
     * Rewrites every last_enqueue_time of 0 to -1 and leaves other rows untouched, so running it
     * again changes nothing further.
     */
    @Override
    public void executeWorkSpecMigration(FrameworkSQLiteDatabase db)
    {
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
    }

    /**
     * Parses a serialized HMAC key: the type URL must match, the key bytes must parse as the
     * expected proto, and version 0 is required before parameters and key are assembled.
     */
    @Override
    public un_2 u(g51 serialized)
        throws GeneralSecurityException
    {
        d51 parsed = (d51) serialized;
        ov mapping = j61.a;
        // This check sits outside the try, so a mismatched type URL escapes as
        // IllegalArgumentException instead of being mapped below.
        if (!parsed.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            b81 proto = b81.z(parsed.c, ua1.c);
            if (proto.v() == 0) {
                wm_2 builder = new wm_2((wk_2) null);
                builder.R(proto.B().zzd());
                builder.W(proto.A().v());
                builder.d = (z51) j61.b.c(proto.A().w());
                builder.e = (a61) j61.a.c(parsed.e);
                b61 parameters = builder.i0();
                cp0 keyBuilder = new cp0(24);
                keyBuilder.b = parameters;
                keyBuilder.c = androidx.appcompat.app.r0_2.N(proto.B().zzA());
                keyBuilder.d = parsed.f;
                return keyBuilder.B();
            }
            // This GeneralSecurityException is not one of the caught types, so it reaches the
            // caller with its own message.
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        }
        catch (nb1 | IllegalArgumentException e) {
            // Parse errors and builder IllegalArgumentExceptions collapse into one
            // GeneralSecurityException without the original cause attached.
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    /**
     * Logs only when the GlideExecutor tag is loggable at ERROR; otherwise the throwable is
     * dropped without output.
     */
    @Override
    public void logUncaught(Throwable t)
    {
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t);
        }
    }

    @Override
    public void release() {}

    /**
     * Creates a fresh entry for key and hash linked to next; next must be a t3_2 or the cast
     * throws.
     */
    @Override
    public m3_2 w(o3_2 segment, Object key, int hash, m3_2 next)
    {
        t3_2 nextEntry = (t3_2) next;
        return new t3_2(key, hash, nextEntry);
    }

    /**
     * Despite the parameter name, the object must be an InputStream; it is closed and any close
     * error propagates to the caller.
     */
    @Override
    public void closeStream(Object parcelFileDescriptor) throws IOException
    {
        InputStream inputStream = (InputStream) parcelFileDescriptor;
        inputStream.close();
    }
}
