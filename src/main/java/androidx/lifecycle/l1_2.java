/*
 * Nineteen shared, stateless instances of one class carry many unrelated single-method callbacks
 * for the interfaces it implements. The static helpers build navigation directions from a default
 * mask and validate a byte range as UTF-8. The rest include entry and segment factories for a
 * concurrent map, a lazily created SharedStore and gallery holder, key-template and key-parsing
 * steps for HMAC and AES-CTR-HMAC keys, a codec ranking, and several pass-through or no-op
 * callbacks. No method reads or writes instance fields, so which of the nineteen instances a
 * caller holds never changes a result, except that the synchronized methods lock that instance.
 */
package androidx.lifecycle;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import action.Action;
import com.fenvaro.promotion.ads.helper.AdsCallback;
import com.faceunity.camera4.view.ActionHome2CameraDirections;
import com.google.android.gms.internal.ads.a61;
import com.google.android.gms.internal.ads.af0;
import com.google.android.gms.internal.ads.aq0;
import com.google.android.gms.internal.ads.b61;
import com.google.android.gms.internal.ads.bb1;
import com.google.android.gms.internal.ads.c91;
import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.d51;
import com.google.android.gms.internal.ads.d81;
import com.google.android.gms.internal.ads.e51;
import com.google.android.gms.internal.ads.f00;
import com.google.android.gms.internal.ads.f81;
import com.google.android.gms.internal.ads.fm1;
import com.google.android.gms.internal.ads.g41;
import com.google.android.gms.internal.ads.g51;
import com.google.android.gms.internal.ads.h21;
import com.google.android.gms.internal.ads.i21;
import com.google.android.gms.internal.ads.j61;
import com.google.android.gms.internal.ads.j81;
import com.google.android.gms.internal.ads.k81;
import com.google.android.gms.internal.ads.ku0;
import com.google.android.gms.internal.ads.l11;
import com.google.android.gms.internal.ads.l51;
import com.google.android.gms.internal.ads.m2_2;
import com.google.android.gms.internal.ads.n21;
import com.google.android.gms.internal.ads.nb1;
import com.google.android.gms.internal.ads.nj1;
import com.google.android.gms.internal.ads.nj_2;
import com.google.android.gms.internal.ads.o51;
import com.google.android.gms.internal.ads.ov;
import com.google.android.gms.internal.ads.q40;
import com.google.android.gms.internal.ads.qj_2;
import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.ads.rm1;
import com.google.android.gms.internal.ads.s91;
import com.google.android.gms.internal.ads.sm1;
import com.google.android.gms.internal.ads.t20;
import com.google.android.gms.internal.ads.ua1;
import com.google.android.gms.internal.ads.ui0;
import com.google.android.gms.internal.ads.um_2;
import com.google.android.gms.internal.ads.un_2;
import com.google.android.gms.internal.ads.v41;
import com.google.android.gms.internal.ads.vs0;
import com.google.android.gms.internal.ads.wm_2;
import com.google.android.gms.internal.ads.x41;
import com.google.android.gms.internal.ads.x61;
import com.google.android.gms.internal.ads.y71;
import com.google.android.gms.internal.ads.z41;
import com.google.android.gms.internal.ads.z51;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.play_billing.p2_2;
import com.google.common.collect.j4_2;
import com.google.common.collect.m3_2;
import com.google.common.collect.n3_2;
import com.google.common.collect.o3_2;
import com.google.common.collect.s3;
import com.google.common.collect.v3_2;
import com.google.common.collect.w3_2;

import com.google.android.ump.FormError;
import consent.FormLoadFailureListener;
import errors.ErrorFactory;
import graph.Neighbors;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import reflect.DescriptorHelper;
import store.SharedStore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import media.GalleryViewModelHolder;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class l1_2 implements kotlin.coroutines.k_2, AdsCallback, nj_2,
        com.google.android.gms.internal.ads.e0_2, t20, aq0, q40, af0, Continuation, g41, l51, z41, x41, nj1, rm1,
        FormLoadFailureListener, com.google.android.gms.internal.play_billing.v0_2, n3_2, Action, Neighbors,
        ResourceTranscoder {
    /**
     * The class declares no instance fields, so instances a through s behave identically and
     * differ only by identity and by the monitor the synchronized code locks.
     */
    public static final l1_2 a = new l1_2();
    public static final l1_2 b = new l1_2();
    public static final l1_2 c = new l1_2();
    public static final l1_2 d = new l1_2();
    public static final l1_2 e = new l1_2();
    public static final l1_2 f = new l1_2();
    public static final l1_2 g = new l1_2();
    public static final l1_2 h = new l1_2();
    public static final l1_2 i = new l1_2();
    public static final l1_2 j = new l1_2();
    public static final l1_2 k = new l1_2();
    public static final l1_2 l = new l1_2();
    public static final l1_2 m = new l1_2();
    public static final l1_2 n = new l1_2();
    public static final l1_2 o = new l1_2();
    public static final l1_2 p = new l1_2();
    public static final l1_2 q = new l1_2();
    public static final l1_2 r = new l1_2();
    public static final l1_2 s = new l1_2();

    public l1_2() {
    }

    /**
     * The argument is discarded, so this builds the same stateless object as the no-argument
     * constructor.
     */
    public l1_2(Object ignored) {
    }

    // Bits of mask pick the default for each argument
    public static ActionHome2CameraDirections e(int value, String label, int mask) {
        if ((mask & 1) != 0) {
            value = 0;
        }
        if ((mask & 2) != 0) {
            label = "null";
        }
        // extra is not a parameter: it stays 0 unless bit 4 is set, then it becomes -1. For
        // example, mask 5 gives value 0, the caller's label and extra -1, while mask 2 keeps
        // value, turns label into the four-letter string "null" and leaves extra 0.
        int extra = 0;
        if ((mask & 4) != 0) {
            extra = -1;
        }
        return new ActionHome2CameraDirections(value, label, extra);
    }

    // Checks whether bytes[index, limit) holds well-formed UTF-8
    public static boolean s(byte[] bytes, int index, int limit) {
        // Fast path: non-negative signed bytes are single-byte ASCII, so the scan skips them
        // before decoding any multi-byte sequence.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        while (index < limit) {
            int next = index + 1;
            int first = bytes[index];
            if (first < 0) {
                // A signed value below -32 is either a two-byte lead or a stray continuation byte.
                // The check against -62 rejects both the continuation bytes and the overlong leads
                // 0xC0 and 0xC1.
                if (first < -32) {
                    if (next >= limit) {
                        // first is negative here, so a two-byte lead with no byte after it always
                        // yields false.
                        return first == 0;
                    }
                    if (first < -62) {
                        return false;
                    }
                    index = next + 1;
                    // Continuation bytes are 0x80 to 0xBF, which is -128 to -65 signed, so
                    // anything above -65 ends the check with false.
                    if (bytes[next] > -65) {
                        return false;
                    }
                } else if (first < -16) {
                    // Fewer than two bytes remain after a three-byte lead, so the tail goes to
                    // p2_2.a and counts as valid only when that call returns 0.
                    if (next >= limit - 1) {
                        int state = p2_2.a(bytes, next, limit);
                        return state == 0;
                    }
                    int thirdIndex = next + 1;
                    byte second = bytes[next];
                    // The second byte must be a continuation. After 0xE0 (-32) it must be at least
                    // 0xA0 (-96) to refuse overlong forms, and after 0xED (-19) it must be below
                    // 0xA0 to refuse surrogate code points.
                    if (second > -65 || (first == -32 && second < -96) || (first == -19 && second >= -96)) {
                        return false;
                    }
                    index = thirdIndex + 1;
                    if (bytes[thirdIndex] > -65) {
                        return false;
                    }
                } else {
                    // Fewer than three bytes remain after a four-byte lead, so the tail is handed
                    // to p2_2.a in the same way as the three-byte case.
                    if (next >= limit - 2) {
                        int state = p2_2.a(bytes, next, limit);
                        return state == 0;
                    }
                    int thirdIndex = next + 1;
                    int second = bytes[next];
                    // The shift packs the lead's low bits above the second byte so that one test
                    // bounds the code point. For lead 0xF0 (-16) and second 0x90 (-112) the sum is
                    // 0 and the bytes pass, but second 0x8F gives -1 and fails. For lead 0xF4
                    // (-12), second 0x8F passes and 0x90 fails, and leads above 0xF4 always fail.
                    if (second > -65 || ((second + 112) + (first << 28)) >> 30 != 0) {
                        return false;
                    }
                    int fourthIndex = thirdIndex + 1;
                    if (bytes[thirdIndex] > -65) {
                        return false;
                    }
                    index = fourthIndex + 1;
                    if (bytes[fourthIndex] > -65) {
                        return false;
                    }
                }
            } else {
                index = next;
            }
        }
        // Reaching limit without a bad sequence means the range is valid; an empty range with
        // index equal to limit also returns true.
        return true;
    }

    @Override
    public void a() {
    }

    @Override
    public m3_2 d(o3_2 holder, m3_2 original, m3_2 newNext) {
        w3_2 segment = (w3_2) holder;
        v3_2 originalEntry = (v3_2) original;
        v3_2 nextEntry = (v3_2) newNext;
        v3_2 copy = new v3_2(originalEntry.a, originalEntry.b, nextEntry);
        copy.d = originalEntry.d;
        return copy;
    }

    /**
     * Check-lock-check lazy creation of the shared SharedStore on this object's monitor, so calls
     * after the first skip the lock. The final null test throws a NullPointerException through
     * Intrinsics rather than returning null.
     */
    public SharedStore f() {
        if (SharedStore.instance == null) {
            synchronized (this) {
                if (SharedStore.instance == null) {
                    SharedStore.instance = new SharedStore();
                }
            }
        }
        SharedStore shared = SharedStore.instance;
        if (shared == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        return shared;
    }

    @Override
    public com.google.android.gms.internal.ads.a0_2[] g(Uri uri, Map map) {
        int marker = com.google.android.gms.internal.ads.d0_2.a;
        AtomicInteger counter = qs.u;
        return new com.google.android.gms.internal.ads.a0_2[]{new com.google.android.gms.internal.ads.p2_2(), new com.google.android.gms.internal.ads.u1_2(), new m2_2()};
    }

    @Override
    public Iterable h(Object o) {
        kotlin.reflect.jvm.internal.impl.descriptors.o1_2 descriptor = (kotlin.reflect.jvm.internal.impl.descriptors.o1_2) o;
        int marker = DescriptorHelper.marker;
        Collection overridden = ((kotlin.reflect.jvm.internal.impl.descriptors.impl.e1_2) descriptor).k();
        ArrayList result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(overridden, 10));
        Iterator iterator = overridden.iterator();
        while (iterator.hasNext()) {
            result.add(((kotlin.reflect.jvm.internal.impl.descriptors.impl.e1_2) iterator.next()).a());
        }
        return result;
    }

    @Override
    public Object then(Task task) {
        return task.getResult();
    }

    @Override
    public s3 j() {
        return s3.STRONG;
    }

    /**
     * Synchronized on this instance. The first call creates the shared holder, and each later call
     * only swaps its context for the newest one, so the holder keeps whichever context was passed
     * last.
     */
    public synchronized GalleryViewModelHolder k(Context context) {
        GalleryViewModelHolder holder = GalleryViewModelHolder.instance;
        if (holder == null) {
            GalleryViewModelHolder.instance = new GalleryViewModelHolder(context);
        } else {
            holder.context = context;
        }
        GalleryViewModelHolder current = GalleryViewModelHolder.instance;
        Intrinsics.checkNotNull(current);
        return current;
    }

    @Override
    public s3 l() {
        return s3.STRONG;
    }

    @Override
    public Resource transcode(Resource image, Options transformOptions) {
        return image;
    }

    @Override
    public void zza(Object o) {
        ((f00) o).c(ErrorFactory.create(11, null, null));
    }

    public vs0 n(Looper looper, Handler.Callback callback) {
        // Each call wraps a new Handler bound to looper and callback, so separate calls never
        // share a handler.
        return new vs0(new Handler(looper, callback));
    }

    @Override
    public void D(boolean enabled, Context context, d00 listener) {
    }

    @Override
    public void b(String p0) {
        // Only enforces that p0 is non-null and throws when it is null; otherwise nothing happens.
        Intrinsics.checkNotNullParameter(p0, "p0");
    }

    @Override
    public void c(FormError error) {
        // The failure is only logged under the UserMessagingPlatform tag; nothing is rethrown or
        // retried.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + error.message);
    }

    @Override
    public int zza_3(Object o) {
        fm1 codecInfo = (fm1) o;
        Pattern pattern = sm1.a;
        String name = codecInfo.a;
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            return (ku0.a >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
        }
        return 1;
    }

    @Override
    public Object zza() throws GeneralSecurityException {
        wm_2 builder = new wm_2();
        builder.J(16);
        builder.P(16);
        builder.X();
        builder.e = n21.b;
        return builder.g0();
    }

    @Override
    public Object zza_2(Object o) {
        Exception exception = (Exception) o;
        return "";
    }

    @Override
    public Object o(un_2 key) throws GeneralSecurityException {
        o51 aeadKey = (o51) key;
        return new s91(aeadKey);
    }

    @Override
    public void p(o3_2 holder, m3_2 entry, Object value) {
        w3_2 segment = (w3_2) holder;
        ((v3_2) entry).d = value;
    }

    @Override
    public o3_2 q(j4_2 map, int initialCapacity, int maxSegmentSize) {
        return new w3_2(map, initialCapacity, maxSegmentSize);
    }

    @Override
    public e51 r(l11 input) throws GeneralSecurityException {
        b61 parameters = (b61) input;
        ov hashMapping = j61.a;
        j81 keyTemplate = k81.v();
        keyTemplate.f("type.googleapis.com/google.crypto.tink.HmacKey");
        bb1 keyFormatBuilder = d81.x();
        bb1 paramsBuilder = f81.x();
        int tagSize = parameters.b;
        paramsBuilder.d();
        f81.B((f81) paramsBuilder.b, tagSize);
        // The hash type is looked up in the j61.b table; a value with no entry stops the
        // conversion with GeneralSecurityException instead of writing a null enum.
        Map hashTypes = j61.b.b;
        z51 hashType = parameters.d;
        Enum protoHashType = (Enum) hashTypes.get(hashType);
        if (protoHashType == null) {
            throw new GeneralSecurityException("Unable to convert object enum: " + hashType);
        }
        y71 hash = (y71) protoHashType;
        paramsBuilder.d();
        f81.A((f81) paramsBuilder.b, hash);
        f81 params = (f81) paramsBuilder.b();
        keyFormatBuilder.d();
        d81.C((d81) keyFormatBuilder.b, params);
        keyFormatBuilder.d();
        d81.D((d81) keyFormatBuilder.b, parameters.a);
        // The finished key format is serialized with b() and stored as the template's value before
        // the output prefix is set.
        keyTemplate.g(((d81) keyFormatBuilder.b()).b());
        Map variants = j61.a.b;
        a61 variant = parameters.c;
        Enum outputPrefix = (Enum) variants.get(variant);
        // As with the hash type, a variant missing from the j61.a table throws
        // GeneralSecurityException naming the variant.
        if (outputPrefix == null) {
            throw new GeneralSecurityException("Unable to convert object enum: " + variant);
        }
        keyTemplate.e((c91) outputPrefix);
        return e51.a((k81) keyTemplate.b());
    }

    @Override
    public Object t(JSONObject jsonObject) {
        Charset charset = qj_2.a;
        return new ByteArrayInputStream(jsonObject.toString().getBytes(qj_2.a));
    }

    @Override
    public un_2 u(g51 serialized) throws GeneralSecurityException {
        d51 serialization = (d51) serialized;
        v41 parser = i21.a;
        // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException, so
        // callers that catch only the checked exception will not catch it.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
        }
        try {
            if (false) {
                throw (nb1) null;
            }
            x61 protoKey = x61.y(serialization.c, ua1.c);
            // The outer key and both inner keys must each report version 0; the first nonzero
            // version aborts with its own message.
            if (protoKey.v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            if (protoKey.z().v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
            }
            if (protoKey.A().v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
            }
            // The parameters come from the proto: both key byte lengths through zzd(), both
            // params' v() values, the HMAC hash from w() and the variant from serialization.e.
            ui0 parametersBuilder = new ui0(0);
            parametersBuilder.j(protoKey.z().B().zzd());
            parametersBuilder.n(protoKey.A().B().zzd());
            parametersBuilder.o(protoKey.z().A().v());
            parametersBuilder.q(protoKey.A().A().v());
            parametersBuilder.e = i21.a(protoKey.A().A().w());
            parametersBuilder.f = i21.b(serialization.e);
            h21 parameters = parametersBuilder.u();
            wm_2 keyBuilder = new wm_2((um_2) null);
            keyBuilder.b = parameters;
            keyBuilder.c = androidx.appcompat.app.r0_2.N(protoKey.z().B().zzA());
            keyBuilder.d = androidx.appcompat.app.r0_2.N(protoKey.A().B().zzA());
            keyBuilder.e = serialization.f;
            return keyBuilder.f0();
        } catch (nb1 exception) {
            throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
        }
    }

    @Override
    public m3_2 w(o3_2 holder, Object key, int hash, m3_2 next) {
        w3_2 segment = (w3_2) holder;
        v3_2 nextEntry = (v3_2) next;
        return new v3_2(key, hash, nextEntry);
    }
}
