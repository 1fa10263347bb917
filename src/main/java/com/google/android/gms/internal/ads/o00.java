/*
 * A stateless class whose nine identical static instances each carry unrelated callbacks. One
 * group supports a concurrent map with weakly held keys and strongly held values: it makes
 * segments, creates entries, copies entries between segments and stores values. Another group
 * handles key material: u parses a serialized AES-EAX key record into a key object, and o turns a
 * key object into a primitive paired with its output prefix bytes. The rest close an HTTP response
 * body, list a descriptor's supertypes, parse a JSON float, wrap a JSONObject and fill a fresh ui0
 * builder.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import com.google.common.collect.b4_2;
import com.google.common.collect.c4_2;
import com.google.common.collect.j4_2;
import com.google.common.collect.m3_2;
import com.google.common.collect.n3_2;
import com.google.common.collect.o3_2;
import com.google.common.collect.s3;

import kotlin.Unit;
import graph.Neighbors;
import json.JsonReadException;
import json.JsonReader;
import keymanager.KeyTypeManager;
import okhttp3.ResponseBody;
import parser.FloatParser;
import parser.ValueParser;
import retrofit2.Converter;
import app.api.util.ApiUtils;

public final class o00 implements t20, nj_2, g41, l51, z41, n3_2, Neighbors, Converter, ValueParser {

    /**
     * No instance holds fields, so any of the nine behaves the same as the others.
     */
    public static final o00 a = new o00();
    public static final o00 b = new o00();
    public static final o00 c = new o00();
    public static final o00 d = new o00();
    public static final o00 e = new o00();
    public static final o00 f = new o00();
    public static final o00 g = new o00();
    public static final o00 h = new o00();
    public static final o00 i = new o00();

    @Override
    public Object zza() throws GeneralSecurityException {
        // Each call starts a new builder, so the returned objects share no builder state.
        ui0 builder = new ui0(0);
        builder.j(32);
        builder.n(32);
        builder.q(32);
        builder.o(16);
        builder.e = f21.d;
        builder.f = g21.b;
        return builder.u();
    }

    @Override
    public void zza(Object obj) {
        ((vz) obj).d();
    }

    /**
     * The body is closed without being read, so its content is discarded and the result is always
     * Unit.
     */
    @Override
    public Object convert(Object o) {
        ResponseBody body = (ResponseBody) o;
        body.close();
        return Unit.INSTANCE;
    }

    @Override
    public m3_2 d(o3_2 segment, m3_2 entry, m3_2 newNext) {
        c4_2 weakSegment = (c4_2) segment;
        b4_2 source = (b4_2) entry;
        b4_2 next = (b4_2) newNext;
        // An entry whose key has been collected is not copied
        if (source.get() == null) {
            return null;
        }
        // The copy keeps the source's key and hash, registers with the target segment's key queue
        // and links to newNext; for example, an entry with hash 7 stays at hash 7 and keeps its
        // value.
        b4_2 copy = new b4_2(weakSegment.queueForKeys, source.get(), source.a, next);
        copy.c = source.c;
        return copy;
    }

    /**
     * The descriptor's supertypes are mapped through h1_2 with nulls dropped; the sequence is
     * lazy, so mapping runs only as the returned iterable is walked.
     */
    @Override
    public Iterable supertypes(Object obj) {
        kotlin.reflect.jvm.internal.impl.descriptors.j_2 descriptor = (kotlin.reflect.jvm.internal.impl.descriptors.g_2) obj;
        int i = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.j1_2.p;
        Collection collection = descriptor.d().b();
        kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.mapNotNull(kotlin.collections.CollectionsKt.asSequence((Iterable) collection),
                kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h1_2.INSTANCE);
        return kotlin.sequences.SequencesKt.asIterable(sequence);
    }

    @Override
    public Object parseFloatValue(JsonReader reader, float f) throws JsonReadException {
        return FloatParser.parse(reader, f);
    }

    /**
     * Keys are held weakly and values strongly, matching the b4_2 entries that w and d create.
     */
    @Override
    public s3 j() {
        return s3.WEAK;
    }

    @Override
    public s3 l() {
        return s3.STRONG;
    }

    @Override
    public Object o(un_2 keyObject) throws GeneralSecurityException {
        k41 key = (k41) keyObject;
        d51 serialization = key.b;
        serialization.d.ordinal();
        // A key-data record is rebuilt from three fields of the key's serialization so that the
        // manager can be found by its type URL.
        bb1 builder = i81.v();
        builder.d();
        i81.B((i81) builder.b, serialization.a);
        builder.d();
        i81.C((i81) builder.b, serialization.c);
        builder.d();
        i81.D((i81) builder.b, serialization.d);
        i81 keyData = (i81) builder.b();
        AtomicReference atomicReference = s11.a;
        String typeUrl = keyData.A();
        ja1 value = keyData.z();
        // The manager comes from the registry held in s11.a, keyed by the type URL just read.
        d41 manager = ((e41) s11.a.get()).b(typeUrl);
        KeyTypeManager keyManager = manager.a;
        // A primitive is built only when the manager has a factory for k11; otherwise the error
        // lists every primitive it does support.
        if (((Map) keyManager.primitiveFactories).keySet().contains(k11.class)) {
            he0 wrapper;
            try {
                wrapper = new he0(keyManager, k11.class);
            } catch (IllegalArgumentException e) {
                throw new GeneralSecurityException("Primitive type not supported", e);
            }
            Object primitiveClass = wrapper.c;
            Object typeManager = wrapper.b;
            Object primitive;
            try {
                // Lets the checked nb1 be caught below
                if (false) {
                    throw (nb1) null;
                }
                // The parsed key is validated before getPrimitive is called, and a Void primitive
                // class is rejected first.
                fc1 parsedKey = ((KeyTypeManager) typeManager).parseKey(value);
                if (Void.class.equals((Class) primitiveClass)) {
                    throw new GeneralSecurityException("Cannot create a primitive for Void");
                }
                ((KeyTypeManager) typeManager).validateKey(parsedKey);
                primitive = ((KeyTypeManager) typeManager).getPrimitive(parsedKey, (Class) primitiveClass);
            } catch (nb1 e) {
                // Parse failures become a GeneralSecurityException that names the manager's key
                // class and keeps the cause.
                String message = "Failures parsing proto of type "
                        .concat(((Class) ((KeyTypeManager) typeManager).keyClass).getName());
                throw new GeneralSecurityException(message, e);
            }
            k11 keyPrimitive = (k11) primitive;
            c91 outputPrefixType = serialization.e;
            // The prefix depends on the ordinal: 1 gives byte 0x01 then the 4-byte ID, 2 and 4
            // give 0x00 then the ID, 3 gives no bytes. ByteBuffer writes big-endian, so ordinal 1
            // with ID 0x12345678 yields 01 12 34 56 78.
            int ordinal = outputPrefixType.ordinal();
            byte[] array;
            if (ordinal == 1) {
                array = ByteBuffer.allocate(5).put((byte) 1).putInt(serialization.f.intValue()).array();
            } else if (ordinal == 2) {
                array = ByteBuffer.allocate(5).put((byte) 0).putInt(serialization.f.intValue()).array();
            } else if (ordinal == 3) {
                array = new byte[0];
            } else if (ordinal == 4) {
                array = ByteBuffer.allocate(5).put((byte) 0).putInt(serialization.f.intValue()).array();
            } else {
                throw new GeneralSecurityException("unknown output prefix type");
            }
            return new k61(keyPrimitive, outputPrefixType, array);
        } else {
            String name = k11.class.getName();
            String managerType = String.valueOf(keyManager.getClass());
            Set<Class> keySet = ((Map) keyManager.primitiveFactories).keySet();
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            // The first flag keeps a separator from leading the list: two classes give "A, B", and
            // an empty set gives an empty string.
            for (Class primitiveType : keySet) {
                if (!first) {
                    sb.append(", ");
                }
                sb.append(primitiveType.getCanonicalName());
                first = false;
            }
            String supported = sb.toString();
            StringBuilder concatFive = ApiUtils.concatFive("Primitive type ", name, " not supported by key manager of type ", managerType, ", supported primitives: ");
            concatFive.append(supported);
            throw new GeneralSecurityException(concatFive.toString());
        }
    }

    /**
     * Only the entry changes; the segment argument is not read.
     */
    @Override
    public void p(o3_2 segment, m3_2 entry, Object value) {
        ((b4_2) entry).c = value;
    }

    /**
     * Every segment made here is a c4_2, which d and w rely on when they cast it.
     */
    @Override
    public o3_2 q(j4_2 map, int i, int i2) {
        return new c4_2(map, i, i2);
    }

    @Override
    public Object t(JSONObject jsonObject) {
        return new pn_2(jsonObject);
    }

    /**
     * The type URL must match exactly; a mismatch throws IllegalArgumentException, not
     * GeneralSecurityException.
     */
    @Override
    public un_2 u(g51 serialized) throws GeneralSecurityException {
        d51 serialization = (d51) serialized;
        v41 keyParser = p21.a;
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseKey");
        }
        try {
            // Lets the checked nb1 be caught below
            if (false) {
                throw (nb1) null;
            }
            h71 protoKey = h71.y(serialization.c, ua1.c);
            // Only version 0 keys are accepted; a key of any other version fails before any
            // parameters are built.
            if (protoKey.v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            wm_2 parametersBuilder = new wm_2();
            parametersBuilder.P(protoKey.A().zzd());
            parametersBuilder.J(protoKey.z().v());
            parametersBuilder.X();
            // The output prefix type is mapped through p21.a, and the ID requirement is taken
            // straight from serialization.f.
            parametersBuilder.e = p21.a(serialization.e);
            o21 parameters = parametersBuilder.g0();
            cp0 keyBuilder = new cp0(21);
            keyBuilder.b = parameters;
            keyBuilder.c = androidx.appcompat.app.r0_2.N(protoKey.A().zzA());
            keyBuilder.d = serialization.f;
            return keyBuilder.x();
        } catch (nb1 unused) {
            throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
    }

    /**
     * The new entry goes in front of next and registers with the segment's key queue, so it can be
     * found once its key is collected.
     */
    @Override
    public m3_2 w(o3_2 segment, Object key, int i, m3_2 next) {
        c4_2 weakSegment = (c4_2) segment;
        b4_2 nextEntry = (b4_2) next;
        return new b4_2(weakSegment.queueForKeys, key, i, nextEntry);
    }
}
