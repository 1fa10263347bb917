/*
 * Static helpers, each of which wraps a short, fixed sequence of calls. They grow a StringBuilder
 * and hash or record its contents through an ApplyState, fill byte arrays, compute small integer
 * formulas, build and send Alibaba Cloud SDK requests, and return one-element Kotlin coroutines
 * service lists. The class keeps no state, so calls depend on each other only through the builders
 * and maps that callers pass in, which are mutated.
 */
package app.api.util;

import app.anim.CenterHideAction;
import app.effect.CenterFadeAction;
import app.effect.ParamEntry;
import app.flags.FlagTable;
import app.math.FieldElement;
import app.state.ApplyState;
import app.text.Hasher;

import com.aliyun.fileform.models.FileField;
import com.aliyun.openapiutil.Client;
import com.aliyun.oss.models.PostObjectRequest;
import com.aliyun.ossutil.models.RuntimeOptions;
import com.aliyun.tea.TeaConverter;
import com.aliyun.tea.TeaPair;
import com.aliyun.teaopenapi.models.OpenApiRequest;
import com.aliyun.teaopenapi.models.Params;
import kotlin.jvm.internal.Intrinsics;
import com.tencentcloudapi.aa.v20200224.models.QueryActivityAntiRushRequest;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class ApiUtils {
    /**
     * The hash covers the builder's whole contents after the append, not just text: with builder
     * "ab" and text "c", "abc" is hashed and stored under index.
     */
    public static void appendAndPut(StringBuilder builder, String text, Hasher hasher, ApplyState state, int index) {
        builder.append(text);
        state.put(index, hasher.hash(builder.toString()));
    }

    /**
     * Each range runs from the inclusive index to the exclusive one. The fills happen in order, so
     * if the second throws (from > to, or out of bounds), the first array is already filled and
     * the third is untouched.
     */
    public static void fillAll(byte[] first, int firstFrom, int firstTo, byte firstValue, byte[] second, int secondFrom,
            int secondTo, byte secondValue, byte[] third, int thirdFrom, int thirdTo, byte thirdValue) {
        Arrays.fill(first, firstFrom, firstTo, firstValue);
        Arrays.fill(second, secondFrom, secondTo, secondValue);
        Arrays.fill(third, thirdFrom, thirdTo, thirdValue);
    }

    public static boolean readFlag(FlagTable table, int index, String message) {
        Boolean flag = table.get(index);
        Intrinsics.checkNotNullExpressionValue(flag, message);
        // Unboxing a null flag throws NullPointerException here, unless Intrinsics.checkNotNullExpressionValue has already thrown.
        return flag;
    }

    /**
     * Returns a fixed one-element list holding a new AndroidDispatcherFactory. Any Throwable
     * raised while building it is rethrown as ServiceConfigurationError, the error type
     * ServiceLoader uses. The list is fixed-size, so the iterator's remove is unsupported.
     */
    public static Iterator mainFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Reads at the plain int sum of the three offsets, so 2, 3 and 4 read index 9; the sum wraps
     * on overflow.
     */
    public static char getAt(int first, int second, int third, CollageEditHelper helper) {
        return helper.charAt(first + second + third);
    }

    public static char getAt(int first, int second, int third, BgPropEvent event) {
        return event.charAt(first + second + third);
    }

    /**
     * Division truncates before doubling, so (7, 2, 1) gives 3 + 3 + 1 = 7, not 8. A zero divisor
     * throws ArithmeticException.
     */
    public static int twiceQuotientPlus(int value, int divisor, int offset) {
        int quotient = value / divisor;
        return quotient + quotient + offset;
    }

    /**
     * Multiplies before dividing, so (5, 3, 2, 1) gives 15 / 2 + 1 = 8. The int product can
     * overflow before the division.
     */
    public static int scaleAndOffset(int value, int factor, int divisor, int offset) {
        return value * factor / divisor + offset;
    }

    /**
     * The hash covers anything the builder held before as well as both appended strings.
     */
    public static int appendAndHash(StringBuilder builder, String first, String second, Hasher hasher) {
        builder.append(first);
        builder.append(second);
        return hasher.hash(builder.toString());
    }

    public static RuntimeOptions toOssRuntimeOptions(com.aliyun.teautil.models.RuntimeOptions options) {
        // the created objects are discarded
        new FileField();
        new PostObjectRequest.PostObjectRequestHeader();
        new PostObjectRequest();
        // Client.convert fills the new OSS options from the fields of options.
        RuntimeOptions ossOptions = new RuntimeOptions();
        Client.convert(options, ossOptions);
        return ossOptions;
    }

    public static FieldElement squareAndAdd(FieldElement element, FieldElement first, FieldElement second) {
        return element.square().add(first).add(second);
    }

    /**
     * The number is appended in decimal, so ("id", 42) gives "id42". A null text throws
     * NullPointerException in the StringBuffer constructor.
     */
    public static String concat(String text, int number) {
        return new StringBuffer(text).append(number).toString();
    }

    public static String concat(String text, long number) {
        return new StringBuilder(text).append(number).toString();
    }

    /**
     * A null second is appended as "null"; a null first throws NullPointerException.
     */
    public static String concat(String first, String second) {
        return new StringBuffer(first).append(second).toString();
    }

    /**
     * The result includes whatever builder already held, and builder keeps all three appended
     * parts.
     */
    public static String concat(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * setParamSimple runs first, so if it throws, no builder is made. The new builder holds only
     * prefix.
     */
    public static StringBuilder setParamAndStartBuilder(QueryActivityAntiRushRequest request, HashMap map, String key,
            String value, String prefix) {
        request.setParamSimple(map, key, value);
        return new StringBuilder().append(prefix);
    }

    /**
     * The returned builder is new and empty and holds none of the recorded values.
     */
    public static StringBuilder recordAndNewBuilder(ApplyState state, String first, int number, String second,
            String third) {
        state.record(first, number, second, third);
        return new StringBuilder();
    }

    /**
     * Ints are appended in decimal, so ("a", 1, "b", 2, "c") gives "a1b2c".
     */
    public static StringBuilder newBuilder(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder newBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The post's result is discarded. The builder is made only after postObject returns, so an
     * exception from the post propagates and no builder is returned.
     */
    public static StringBuilder postObjectAndNewBuilder(TeaPair[] pairs, com.aliyun.oss.Client client,
            RuntimeOptions options, String text) {
        client.postObject(PostObjectRequest.build(TeaConverter.buildMap(pairs)), options);
        return new StringBuilder(text);
    }

    /**
     * Same pattern as mainFactories, with one AndroidExceptionPreHandler.
     */
    public static Iterator exceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new kotlinx.coroutines.android.AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Builds Params from the pairs and returns the response map from callApi; the signing and
     * encoding exceptions pass through unchanged.
     */
    public static Map executeApi(TeaPair[] pairs, com.aliyun.facebody20191230.Client client, OpenApiRequest request,
            com.aliyun.teautil.models.RuntimeOptions options) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        return client.callApi(Params.build(TeaConverter.buildMap(pairs)), request, options);
    }

    public static Map executeApi(TeaPair[] pairs, com.aliyun.imageenhan20190930.Client client, OpenApiRequest request,
            com.aliyun.teautil.models.RuntimeOptions options) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        return client.callApi(Params.build(TeaConverter.buildMap(pairs)), request, options);
    }

    /**
     * put replaces any action already stored under key.
     */
    public static void putFadeAction(int first, int second, CenterHideAction action, HashMap map, Integer key) {
        map.put(key, new CenterFadeAction(first, second, action));
    }

    public static void markAndRecord(int mark, ApplyState state, String first, int number, String second,
            String third) {
        state.mark(mark);
        state.record(first, number, second, third);
    }

    public static void putParam(int number, String text, HashMap map, String key) {
        map.put(key, new ParamEntry(number, text));
    }

    /**
     * Hashtable rejects null values, so a null text throws NullPointerException. A later call with
     * an equal index replaces the entry.
     */
    public static void putIndexed(int index, Hashtable hashtable, String text) {
        hashtable.put(new Integer(index), text);
    }

    /**
     * Returns normally only for null; any non-null value throws ClassCastException.
     */
    public static void throwIfPresent(com.google.android.gms.common.api.b_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Appends in argument order with ints in decimal, so (1, "x", 2, "y") adds "1x2y".
     */
    public static void append(StringBuilder builder, int first, String second, int third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static void append(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
