/*
 * Each instance plays one role, chosen by `kind`, and keeps the object that role works on in
 * `target`. Every interface method casts `target` to the type it expects, so calling a method that
 * belongs to another role fails with a ClassCastException. The roles shown here cover sizing an
 * extended floating action button, turning analytics events into breadcrumbs, webview start-up
 * callbacks that can retry, Kotlin type nullability and mutability enhancement, choosing an event
 * logger, installing split asset paths, a swipe-dismiss accessibility action and reading
 * split-install error elements. Constructors set `kind` and `target`, and `a` is the only method
 * that replaces `target` afterwards.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.j0_2;

import be.f0_2;

import com.google.android.gms.internal.ads.h01;
import com.google.android.gms.internal.ads.md_2;
import com.google.android.gms.internal.ads.pl0;
import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.consent_sdk.o0_2;
import com.google.android.gms.internal.consent_sdk.p0_2;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;

import df.h1_2;
import df.x1;

import okhttp3.internal.concurrent.TaskRunner;

import ih.l_2;
import ih.o_2;


import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2;
import kotlin.reflect.jvm.internal.impl.descriptors.i1_2;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.w0_2;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.y0_2;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.z0_2;
import kotlin.reflect.jvm.internal.impl.types.b1_2;
import kotlin.reflect.jvm.internal.impl.types.c2_2;
import kotlin.reflect.jvm.internal.impl.types.e0_2;
import kotlin.reflect.jvm.internal.impl.types.e2_2;
import kotlin.reflect.jvm.internal.impl.types.f2_2;
import kotlin.reflect.jvm.internal.impl.types.i0_2;
import kotlin.reflect.jvm.internal.impl.types.j1_2;
import kotlin.reflect.jvm.internal.impl.types.m0_2;
import kotlin.reflect.jvm.internal.impl.types.n0_2;
import kotlin.reflect.jvm.internal.impl.types.q1_2;
import kotlin.reflect.jvm.internal.impl.types.r1_2;
import kotlin.reflect.jvm.internal.impl.types.w_2;

import me.j_2;

import okhttp3.internal.connection.RealConnectionPool;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import sg.h_2;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import wf.g_2;

import app.ads.q_2;

public final class MultiTypeHandler implements h01, j_2, o0_2, AccessibilityViewCommand, com.google.android.material.button.a_2, g_2, com.google.android.material.resources.CancelableFontCallback.ApplyFont,
        androidx.appcompat.view.menu.MenuBuilder.Callback, h_2, gh.b_2, hh.a_2, com.google.android.gms.tasks.SuccessContinuation {

    // Selects which of the merged behaviours this instance serves.
    public int kind;

    /**
     * Holds the object of the current role, which each method casts to the type it needs; the
     * (int, int) and (Object) constructors leave it null, so methods that dereference it throw on
     * those instances.
     */
    public Object target;

    /**
     * Uses kind 21 and stores the static field `d` of `p_2` as the target.
     */
    public MultiTypeHandler() {
        this.kind = 21;

        this.target = p_2.d;
    }

    /**
     * The second argument is not read, and target stays null.
     */
    public MultiTypeHandler(int kind, int extra) {
        this.kind = kind;
    }

    /**
     * Delegates to the pool constructor, which stores an OkHttp connection pool on the shared
     * TaskRunner with the given idle limit and keep-alive time under kind 23.
     */
    public MultiTypeHandler(int maxIdle, long keepAlive, TimeUnit timeUnit) {
        this(new RealConnectionPool(TaskRunner.INSTANCE, maxIdle, keepAlive, timeUnit));
        this.kind = 23;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
    }

    public MultiTypeHandler(Activity activity) {
        this.kind = 14;
        this.target = activity;
    }

    /**
     * The argument is not stored, so this role has kind 4 and a null target.
     */
    public MultiTypeHandler(Object obj) {
        this.kind = 4;
    }

    /**
     * General form that the typed constructors build on: whatever object is passed becomes the
     * target for the given kind.
     */
    public MultiTypeHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public MultiTypeHandler(RealConnectionPool connectionPool) {
        this.kind = 23;
        this.target = connectionPool;
    }

    public MultiTypeHandler(int kind) {
        this.kind = kind;
        int requested = this.kind;
        // Any kind other than 25 becomes a pool keeping 5 idle connections for 5 minutes.
        if (requested != 25) {
            switch (requested) {
                case 23:
                    this.target = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5, TimeUnit.MINUTES);
                    return;
                default:
                    // A requested kind such as 7 is rewritten to 23, so `kind` still matches the
                    // connection pool stored in `target`.
                    this.kind = 23;
                    this.target = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5, TimeUnit.MINUTES);
                    return;
            }
        }
        // Only kind 25 reaches this line, and it gets an empty set in place of a pool.
        this.target = new HashSet();
    }

    public MultiTypeHandler(MaterialButtonToggleGroup materialButtonToggleGroup) {
        // The chained constructor already stores the toggle group as target under kind 9.
        this(materialButtonToggleGroup, 9);
        this.kind = 9;
    }

    public MultiTypeHandler(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 13;
        this.target = swipeDismissBehavior;
        // getClass() throws a NullPointerException on a null behaviour before any setter runs.
        swipeDismissBehavior.getClass();
        // The view's alpha fades between 10% and 60% of the swipe distance; the direction value 0
        // set below is what `perform` later reads back through SwipeDirection.of.
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(0);
    }

    /**
     * Produces {"name": str, "parameters": {...}} with each bundle key mapped to its raw value;
     * for example, name "purchase" with a bundle holding value=3 gives
     * {"name":"purchase","parameters":{"value":3}}. A null bundle value removes that key instead
     * of storing it, and a non-finite double makes JSONObject throw.
     */
    public static String buildEventJson(String str, Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        json.put("name", str);
        json.put("parameters", parameters);
        return json.toString();
    }

    /**
     * Calls AssetManager's "addAssetPath" method by name through `j0_2.g0`, passing the Integer
     * return type, the String parameter type and the file's path. It then unboxes the result and
     * logs it under the SplitCompat tag before returning it.
     */
    public static final int addAssetPath(AssetManager assetManager, File file) {
        int result = j0_2.g0(assetManager, "addAssetPath", Integer.class, String.class, file.getPath()).intValue();
        Log.d("SplitCompat", "addAssetPath completed with " + result);
        return result;
    }

    @Override
    public final void a(ih.m_2 receiver) {
        // Replaces whatever target the instance held; `e` drops events until this has stored a
        // receiver.
        this.target = receiver;
        // Level 3 is Log.DEBUG, so the registration message appears only when debug logging is
        // enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final int b() {
        // The end padding is also added into `getWidth`.
        return ((ExtendedFloatingActionButton) this.target).getPaddingEnd();
    }

    /**
     * Success callback for webview start-up: it logs, and when flag `y8` is on it reports an "sgs"
     * event with the attempt count `F`. It then sets `E`, which stops `u` from retrying later.
     */
    @Override
    public final void c(Object obj) {
        com.google.android.gms.ads.nonagon.signalgeneration.h_2 result = (com.google.android.gms.ads.nonagon.signalgeneration.h_2) obj;
        f0_2.e("Initialized webview successfully for SDKCore.");
        md_2 initFlag = qd_2.y8;
        if (((Boolean) q_2.d.c.a(initFlag)).booleanValue()) {
            com.google.android.gms.ads.nonagon.signalgeneration.b_2 generator = (com.google.android.gms.ads.nonagon.signalgeneration.b_2) this.target;
            fk.a_2.F(generator.n, generator.f, "sgs", new Pair<>("sgi_rn", Integer.toString(generator.F.get())));
            ((com.google.android.gms.ads.nonagon.signalgeneration.b_2) this.target).E.set(true);
        }
    }

    @Override
    public final Object d() {
        // Builds the result around the Application returned by the `p0_2` target.
        return new com.google.android.gms.internal.consent_sdk.p_2((Application) ((p0_2) this.target).d());
    }

    @Override
    public final void e(String str, Bundle bundle) {
        // Events that arrive before `a` has registered a receiver are dropped silently.
        ih.m_2 receiver = (ih.m_2) this.target;
        if (receiver == null) {
            return;
        }
        try {
            String eventJson = buildEventJson(str, bundle);
            String breadcrumb = "$A$:" + eventJson;
            o_2 core = receiver.a;
            // The timestamp is relative to `core.d`; if `core.d` is 1000 and the clock reads 5000,
            // the breadcrumb is stamped 4000.
            long timestamp = System.currentTimeMillis() - core.d;
            l_2 controller = core.g;
            ih.j_2 task = new ih.j_2(controller, timestamp, breadcrumb);
            // The breadcrumb is written only when `controller.e` runs the queued task, not during
            // this call.
            controller.e.c(task);
        } catch (JSONException e) {
            // A serialization failure logs a warning, and the event is lost.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    /**
     * Ignores its input and returns an already completed Task holding TRUE.
     */
    @Override
    public final com.google.android.gms.tasks.Task then(Object obj) {
        return com.google.android.gms.tasks.Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final void apply(Typeface typeface) {
        ((com.google.android.material.internal.CollapsingTextHelper) this.target).setCollapsedTypeface(typeface);
    }

    /**
     * Uses the measured height, so it is only meaningful after the button has been measured.
     */
    @Override
    public final int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public final int getWidth() {
        // Subtracts (collapsedSize - iconSize) / 2 * 2, where integer division rounds an odd
        // difference down to even, then adds both paddings. With width 200, collapsed size 57,
        // icon 24 and paddings of 16: 33 / 2 * 2 = 32, so 200 - 32 + 16 + 16 = 200.
        return (((ExtendedFloatingActionButton) this.target).getMeasuredWidth() - ((((ExtendedFloatingActionButton) this.target).getCollapsedSize() - ((ExtendedFloatingActionButton) this.target).getIconSize()) / 2 * 2)) + ((ExtendedFloatingActionButton) this.target).getPaddingStart() + ((ExtendedFloatingActionButton) this.target).getPaddingEnd();
    }

    /**
     * Builds a new encoder from the builder on each call and writes `obj` as JSON to `writer`.
     */
    public final void serializeTo(Object obj, Writer writer) throws IOException {
        ((JsonDataEncoderBuilder) this.target).build().encode(obj, writer);
    }

    /**
     * Returns an `a_2` holding how many qualifier positions this type used, the enhanced type
     * (null when nothing changed) and a definitely-not-null flag. Positions are numbered
     * depth-first: the type itself takes `index`, and its arguments take the positions after it.
     * `mutability` says whether this is a flexible type's lower bound, its upper bound, or an
     * inflexible type.
     */
    public final androidx.appcompat.widget.a_2 enhanceType(n0_2 kotlinType,
            kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b_2 qualifiers, int index, w0_2 mutability,
            boolean isRaw, boolean ignoreRawArguments) {
        Intrinsics.checkNotNullParameter(mutability, "<this>");
        // Only the bounds of a flexible type can change nullability or collection mutability.
        boolean isFlexibleBound = mutability != w0_2.INFLEXIBLE;
        // Arguments are skipped only when the type is raw and raw arguments are to be ignored.
        boolean enhanceArguments = !ignoreRawArguments || !isRaw;
        // An inflexible type with no arguments has nothing to enhance and uses just its own
        // position.
        if (!isFlexibleBound && kotlinType.t0().isEmpty()) {
            return new androidx.appcompat.widget.a_2(1, null, false);
        }
        kotlin.reflect.jvm.internal.impl.descriptors.j_2 classifier = kotlinType.v0().a();
        if (classifier == null) {
            return new androidx.appcompat.widget.a_2(1, null, false);
        }
        // Qualifiers for this type's own position; its arguments look up later positions.
        kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.g_2 typeQualifiers =
                (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.g_2) qualifiers.invoke(Integer.valueOf(index));
        kotlin.reflect.jvm.internal.impl.descriptors.j_2 enhancedClassifier;
        // Swaps a collection class for its read-only or mutable counterpart when the qualifiers ask for it.
        mapped:
        {
            // A read-only swap applies only to a lower bound and a mutable swap only to an upper
            // bound, so a flexible collection's bounds can end up different.
            if (isFlexibleBound && classifier instanceof kotlin.reflect.jvm.internal.impl.descriptors.g_2) {
                if (typeQualifiers.b == kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.h_2.READ_ONLY
                        && mutability == w0_2.FLEXIBLE_LOWER) {
                    kotlin.reflect.jvm.internal.impl.descriptors.g_2 classDescriptor = (kotlin.reflect.jvm.internal.impl.descriptors.g_2) classifier;
                    el.e_2 fqName = kotlin.reflect.jvm.internal.impl.resolve.e_2.g(classDescriptor);
                    HashMap mutableToReadOnly = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.j;
                    if (mutableToReadOnly.containsKey(fqName)) {
                        el.c_2 readOnlyName = (el.c_2) mutableToReadOnly.get(kotlin.reflect.jvm.internal.impl.resolve.e_2.g(classDescriptor));
                        if (readOnlyName == null) {
                            // A name that maps to null is treated as an invalid class and
                            // rejected.
                            throw new IllegalArgumentException("Given class " + classDescriptor + " is not a mutable collection");
                        }
                        enhancedClassifier = gl.c_2.e(classDescriptor).j(readOnlyName);
                        break mapped;
                    }
                }
                if (typeQualifiers.b == kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.h_2.MUTABLE
                        && mutability == w0_2.FLEXIBLE_UPPER) {
                    kotlin.reflect.jvm.internal.impl.descriptors.g_2 classDescriptor = (kotlin.reflect.jvm.internal.impl.descriptors.g_2) classifier;
                    el.e_2 fqName = kotlin.reflect.jvm.internal.impl.resolve.e_2.g(classDescriptor);
                    if (kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.k.containsKey(fqName)) {
                        enhancedClassifier = kotlin.reflect.jvm.internal.impl.builtins.jvm.e_2.k(classDescriptor);
                    } else {
                        enhancedClassifier = null;
                    }
                } else {
                    enhancedClassifier = null;
                }
            } else {
                enhancedClassifier = null;
            }
        }
        Boolean enhancedNullability;
        if (isFlexibleBound) {
            kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.j_2 nullability = typeQualifiers.a;
            int nullabilityCase;
            // The switch map turns the qualifier's enum ordinal into a case number. Case 1 gives
            // TRUE and case 2 gives FALSE, and this Boolean later replaces `kotlinType.w0()` in
            // the call to `i0_2.d`. A missing qualifier or any other case leaves it null.
            if (nullability == null) {
                nullabilityCase = -1;
            } else {
                nullabilityCase = y0_2.$SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$j_2[nullability.ordinal()];
            }
            if (nullabilityCase == 1) {
                enhancedNullability = Boolean.TRUE;
            } else if (nullabilityCase == 2) {
                enhancedNullability = Boolean.FALSE;
            } else {
                enhancedNullability = null;
            }
        } else {
            enhancedNullability = null;
        }
        j1_2 typeConstructor;
        // With no swapped class, the original constructor is kept, so its parameters line up with
        // the original arguments.
        if (enhancedClassifier == null || (typeConstructor = enhancedClassifier.d()) == null) {
            typeConstructor = kotlinType.v0();
        }
        Intrinsics.checkNotNullExpressionValue(typeConstructor, "enhancedClassifier?.typeConstructor ?: constructor");
        // The first argument takes the position right after this type's own.
        int nextIndex = index + 1;
        Iterable arguments = (Iterable) kotlinType.t0();
        List parameters = typeConstructor.getParameters();
        Intrinsics.checkNotNullExpressionValue(parameters, "typeConstructor.parameters");
        Iterable parameterList = (Iterable) parameters;
        Iterator it = arguments.iterator();
        Iterator it2 = parameterList.iterator();
        // Arguments and parameters are paired in order, and the loop stops at the shorter list.
        ArrayList arrayList = new ArrayList<>(Math.min(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arguments, 10),
                kotlin.collections.CollectionsKt.collectionSizeOrDefault(parameterList, 10)));
        while (it.hasNext() && it2.hasNext()) {
            Object next = it.next();
            i1_2 parameter = (i1_2) it2.next();
            q1_2 argument = (q1_2) next;
            pl0 argumentResult;
            // The four cases: skipped raw arguments use 0 positions. Arguments where `c()` is
            // false are enhanced recursively. With FORCE_FLEXIBILITY, an argument where `c()` is
            // true becomes flexible from a non-null lower bound to a nullable upper bound. Any
            // other such argument stays null but still uses 1 position.
            if (!enhanceArguments) {
                argumentResult = new pl0(null, 0, 11);
            } else if (!argument.c()) {
                argumentResult = enhanceTypeArgument(argument.getType().y0(), qualifiers, nextIndex, ignoreRawArguments);
            } else if (((kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.g_2) qualifiers.invoke(Integer.valueOf(nextIndex))).a
                    == kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.j_2.FORCE_FLEXIBILITY) {
                e2_2 unwrapped = argument.getType().y0();
                argumentResult = new pl0(i0_2.a(xg.b_2.G(unwrapped).C0_2(false), xg.b_2.c0(unwrapped).C0_2(true)), 1, 11);
            } else {
                argumentResult = new pl0(null, 1, 11);
            }
            // Advances by what the argument used; for List<Map<K, V>> with plain K and V, List is
            // 0, Map 1, K 2 and V 3, so the call uses 4 positions.
            nextIndex += argumentResult.b;
            e0_2 argumentType = (e0_2) argumentResult.c;
            r1_2 projection;
            // An enhanced argument is re-projected with its original variance. An unchanged
            // argument is still re-projected when the class was swapped, because it must be bound
            // to the new class's parameter. Otherwise the slot gets `c2_2.l(parameter)` after a
            // swap, or null.
            if (argumentType != null) {
                f2_2 variance = argument.a();
                Intrinsics.checkNotNullExpressionValue(variance, "arg.projectionKind");
                projection = kp.g_2.z(argumentType, variance, parameter);
            } else if (enhancedClassifier != null && !argument.c()) {
                e0_2 type = argument.getType();
                Intrinsics.checkNotNullExpressionValue(type, "arg.type");
                f2_2 variance = argument.a();
                Intrinsics.checkNotNullExpressionValue(variance, "arg.projectionKind");
                projection = kp.g_2.z(type, variance, parameter);
            } else {
                projection = enhancedClassifier != null ? c2_2.l(parameter) : null;
            }
            arrayList.add(projection);
        }
        int consumed = nextIndex - index;
        // If neither the class, the nullability nor any argument changed, only the position count
        // is returned and callers keep the original type.
        if (enhancedClassifier == null && enhancedNullability == null) {
            boolean allNull = true;
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                if (it3.next() != null) {
                    allNull = false;
                    break;
                }
            }
            if (allNull) {
                return new androidx.appcompat.widget.a_2(consumed, null, false);
            }
        }
        // Merges the original annotations with a marker for a mutability swap and a marker for a
        // nullability change; markers that don't apply are filtered out.
        i_2[] annotationsArr = new i_2[3];
        annotationsArr[0] = kotlinType.getAnnotations();
        annotationsArr[1] = enhancedClassifier == null ? null : z0_2.b;
        annotationsArr[2] = enhancedNullability == null ? null : z0_2.a;
        ArrayList annotationList = new ArrayList(kotlin.collections.ArraysKt.filterNotNull(annotationsArr));
        int size = annotationList.size();
        if (size == 0) {
            throw new IllegalStateException("At least one Annotations object expected");
        }
        // A single annotations object is used directly, and two or three are combined.
        b1_2 attributes = pi.b_2.K(size != 1
                ? new kotlin.reflect.jvm.internal.impl.descriptors.annotations.j_2(CollectionsKt.toList(annotationList), 1)
                : (i_2) CollectionsKt.single(annotationList));
        Iterable originalArguments = (Iterable) kotlinType.t0();
        Iterator it4 = arrayList.iterator();
        Iterator it5 = originalArguments.iterator();
        ArrayList arrayList2 = new ArrayList<>(Math.min(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10),
                kotlin.collections.CollectionsKt.collectionSizeOrDefault(originalArguments, 10)));
        // An enhanced argument replaces the original at the same position, and a null keeps the
        // original.
        while (it4.hasNext() && it5.hasNext()) {
            Object next = it4.next();
            q1_2 original = (q1_2) it5.next();
            q1_2 enhanced = (q1_2) next;
            if (enhanced != null) {
                original = enhanced;
            }
            arrayList2.add(original);
        }
        n0_2 enhancedType = i0_2.d(attributes, typeConstructor, arrayList2,
                enhancedNullability != null ? enhancedNullability.booleanValue() : kotlinType.w0(), null);
        // This cast makes a lazy `c_2` target necessary whenever `typeQualifiers.c` is set, and
        // getClass() throws if it is null.
        if (typeQualifiers.c) {
            ((kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2) this.target).getClass();
            enhancedType = new kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.i_2(enhancedType);
        }
        // The flag is set only when nullability was actually decided here and the qualifier's `d`
        // is set.
        boolean definitelyNotNull = enhancedNullability != null && typeQualifiers.d;
        return new androidx.appcompat.widget.a_2(consumed, enhancedType, definitelyNotNull);
    }

    @Override
    public final void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menu) {
    }

    @Override
    public final boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem menuItem) {
        // The getClass() calls only check for null; returning false leaves the selection
        // unconsumed.
        NavigationBarView navigationBarView = (NavigationBarView) this.target;
        navigationBarView.getClass();
        ((NavigationBarView) this.target).getClass();
        return false;
    }

    @Override
    public final int l() {
        return ((ExtendedFloatingActionButton) this.target).getPaddingStart();
    }

    /**
     * Returns a `pl0` holding the enhanced type (null if unchanged) and the number of qualifier
     * positions used, so `enhanceType` can advance through the arguments.
     */
    public final pl0 enhanceTypeArgument(e2_2 type,
            kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b_2 qualifiers, int index,
            boolean ignoreRawArguments) {
        e2_2 enhanced = null;
        // Types for which `pg.o_2.s` returns true are left alone but still use one position.
        if (pg.o_2.s(type)) {
            return new pl0(null, 1, 11);
        }
        if (type instanceof w_2) {
            boolean isRaw = type instanceof m0_2;
            w_2 flexibleType = (w_2) type;
            // Both bounds are enhanced from the same starting position, and the lower bound's
            // count is the one reported.
            androidx.appcompat.widget.a_2 lowerResult = enhanceType(flexibleType.b, qualifiers, index, w0_2.FLEXIBLE_LOWER, isRaw, ignoreRawArguments);
            androidx.appcompat.widget.a_2 upperResult = enhanceType(flexibleType.c, qualifiers, index, w0_2.FLEXIBLE_UPPER, isRaw, ignoreRawArguments);
            n0_2 lower = (n0_2) lowerResult.c;
            n0_2 upper = (n0_2) upperResult.c;
            if (lower != null || upper != null) {
                // If neither bound is flagged definitely-not-null, the flexible type is rebuilt,
                // keeping the raw type class for raw types and the original for any bound that did
                // not change.
                if (!lowerResult.a && !upperResult.a) {
                    if (isRaw) {
                        enhanced = new kotlin.reflect.jvm.internal.impl.load.java.lazy.types.j_2(
                                lower != null ? lower : flexibleType.b, upper != null ? upper : flexibleType.c);
                    } else {
                        enhanced = i0_2.a(lower != null ? lower : flexibleType.b, upper != null ? upper : flexibleType.c);
                    }
                } else {
                    e2_2 bound;
                    // Otherwise the bound is flexible from lower (or upper, if lower is null) up
                    // to upper, or the lower bound alone, and it is passed to `t3.a_2.d0` together
                    // with the original type.
                    if (upper != null) {
                        bound = i0_2.a(lower != null ? lower : upper, upper);
                    } else {
                        Intrinsics.checkNotNull(lower);
                        bound = lower;
                    }
                    enhanced = t3.a_2.d0(type, bound);
                }
            }
            return new pl0(enhanced, lowerResult.b, 11);
        }
        if (!(type instanceof n0_2)) {
            // Only flexible types and `n0_2` types are expected here.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        androidx.appcompat.widget.a_2 result = enhanceType((n0_2) type, qualifiers, index, w0_2.INFLEXIBLE, false, ignoreRawArguments);
        if (result.a) {
            return new pl0(t3.a_2.d0(type, (n0_2) result.c), result.b, 11);
        }
        return new pl0((n0_2) result.c, result.b, 11);
    }

    /**
     * Picks a logger by `priority - 1`: priority 1 uses `n`, 2 uses `h`, `g` or `i`, 4 uses `o`,
     * and 5 uses `k`, `j` or `l`. Any other priority, 3 included, uses `m`. Where there are three
     * choices, `primary` wins over `secondary`, and the third choice applies when both are false.
     * The list size then picks the overload, and an empty list or one with more than three entries
     * logs only the message.
     */
    public final void logEventByType(int priority, String str, List list, boolean primary, boolean secondary) {
        h1_2 eventLogger;
        int level = priority - 1;
        if (level == 0) {
            df.j1_2 cfgBundle = ((df.c2_2) ((x1) this.target).b).i;
            df.c2_2.g(cfgBundle);
            eventLogger = cfgBundle.n;
        } else if (level == 1) {
            if (primary) {
                df.j1_2 cfgBundle2 = ((df.c2_2) ((x1) this.target).b).i;
                df.c2_2.g(cfgBundle2);
                eventLogger = cfgBundle2.h;
            } else if (secondary) {
                df.j1_2 cfgBundle3 = ((df.c2_2) ((x1) this.target).b).i;
                df.c2_2.g(cfgBundle3);
                eventLogger = cfgBundle3.g;
            } else {
                df.j1_2 cfgBundle4 = ((df.c2_2) ((x1) this.target).b).i;
                df.c2_2.g(cfgBundle4);
                eventLogger = cfgBundle4.i;
            }
        } else if (level == 3) {
            df.j1_2 cfgBundle8 = ((df.c2_2) ((x1) this.target).b).i;
            df.c2_2.g(cfgBundle8);
            eventLogger = cfgBundle8.o;
        } else if (level == 4) {
            if (primary) {
                df.j1_2 cfgBundle5 = ((df.c2_2) ((x1) this.target).b).i;
                df.c2_2.g(cfgBundle5);
                eventLogger = cfgBundle5.k;
            } else if (secondary) {
                df.j1_2 cfgBundle6 = ((df.c2_2) ((x1) this.target).b).i;
                df.c2_2.g(cfgBundle6);
                eventLogger = cfgBundle6.j;
            } else {
                df.j1_2 cfgBundle7 = ((df.c2_2) ((x1) this.target).b).i;
                df.c2_2.g(cfgBundle7);
                eventLogger = cfgBundle7.l;
            }
        } else {
            df.j1_2 cfgBundle9 = ((df.c2_2) ((x1) this.target).b).i;
            df.c2_2.g(cfgBundle9);
            eventLogger = cfgBundle9.m;
        }
        switch (list.size()) {
            case 1:
                // With one argument the value goes first and the message second, unlike the other
                // overloads.
                eventLogger.c(list.get(0), str);
                break;
            case 2:
                eventLogger.d(str, list.get(0), list.get(1));
                break;
            case 3:
                eventLogger.e(str, list.get(0), list.get(1), list.get(2));
                break;
            default:
                eventLogger.b(str);
                break;
        }
    }

    /**
     * Synchronized, so installs through the same handler don't interleave on the AssetManager. The
     * path results are ignored, and an empty set does nothing.
     */
    public final synchronized void installAssetPaths(Context context, HashSet paths) {
        AssetManager assets = context.getAssets();
        Iterator it = paths.iterator();
        while (it.hasNext()) {
            addAssetPath(assets, (File) it.next());
        }
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        boolean flip = false;
        // The action is refused when the behaviour won't dismiss this view.
        if (!((SwipeDismissBehavior) this.target).canSwipeDismissView(view)) {
            return false;
        }
        boolean rtl = view.getLayoutDirection() == 1;
        int swipeDirection = com.google.android.material.behavior.SwipeDirection.of((SwipeDismissBehavior) this.target);
        // Layout direction 1 is right-to-left. Direction 0 in RTL or direction 1 in LTR moves the
        // view left, so a 300-pixel view with direction 1 in LTR is shifted by -300.
        if ((swipeDirection == 0 && rtl) || (swipeDirection == 1 && !rtl)) {
            flip = true;
        }
        int width = view.getWidth();
        if (flip) {
            width = -width;
        }
        view.offsetLeftAndRight(width);
        // The view is moved a full width out of place and made transparent, which dismisses it at
        // once without any animation.
        view.setAlpha(0.0f);
        ((SwipeDismissBehavior) this.target).getClass();
        return true;
    }

    public final void setRemoteConfigParams(String str, Bundle bundle) {
        // Checks and touches `j` before anything else, and stops when `c()` reports true.
        df.c2_2.g(((df.c2_2) this.target).j);
        ((df.c2_2) this.target).j.m();
        if (((df.c2_2) this.target).c()) {
            return;
        }
        String uri;
        // Only an empty bundle leaves `uri` null, and it is then skipped below. Otherwise the path
        // is `str`, or "auto" when `str` is empty, so an empty `str` with {a=1} gives "auto?a=1".
        if (bundle.isEmpty()) {
            uri = null;
        } else {
            Uri.Builder builder = new Uri.Builder();
            builder.path(str.isEmpty() ? "auto" : str);
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            uri = builder.build().toString();
        }
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        df.c2_2.e(((df.c2_2) this.target).h);
        ((df.c2_2) this.target).h.v.d(uri);
        df.c2_2.e(((df.c2_2) this.target).h);
        ((df.c2_2) this.target).n.getClass();
        ((df.c2_2) this.target).h.w.g(System.currentTimeMillis());
    }

    /**
     * True only when a time has been stored and more than the interval from `g.t(null, S)` has
     * passed; a stored 1000, a current 5000 and an interval of 3000 give 4000 > 3000, so true.
     */
    public final boolean shouldRefreshFetch() {
        if (!hasRecentFetch()) {
            return false;
        }
        ((df.c2_2) this.target).n.getClass();
        long now = System.currentTimeMillis();
        df.c2_2.e(((df.c2_2) this.target).h);
        return now - ((df.c2_2) this.target).h.w.zza_2() > ((df.c2_2) this.target).g.t(null, df.b1_2.S);
    }

    public final boolean hasRecentFetch() {
        df.c2_2.e(((df.c2_2) this.target).h);
        // Any stored time above zero counts, however old it is.
        return ((df.c2_2) this.target).h.w.zza_2() > 0;
    }

    @Override
    public final void u(Throwable error) {
        // Failure callback: logs and reports an "sgf" event with the error message and the attempt
        // count.
        yd.i_2.A.g.f("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        com.google.android.gms.ads.nonagon.signalgeneration.b_2 generator = (com.google.android.gms.ads.nonagon.signalgeneration.b_2) this.target;
        fk.a_2.F(generator.n, generator.f, "sgf", new Pair<>("sgf_reason", error.getMessage()), new Pair<>("sgi_rn", Integer.toString(((com.google.android.gms.ads.nonagon.signalgeneration.b_2) this.target).F.get())));
        f0_2.h("Failed to initialize webview for loading SDKCore. ", error);
        md_2 initFlag = qd_2.y8;
        q_2 config = q_2.d;
        // Retrying needs flag `y8` on and no earlier success, because `c` sets `E`.
        if (((Boolean) config.c.a(initFlag)).booleanValue() && !((com.google.android.gms.ads.nonagon.signalgeneration.b_2) this.target).E.get()) {
            // The count grows on every failure that passes this check. With a limit of 3 from
            // `z8`, `Z3` runs again at counts 0, 1 and 2, and stops once the count reaches 3.
            int attempt = ((com.google.android.gms.ads.nonagon.signalgeneration.b_2) this.target).F.getAndIncrement();
            md_2 retryLimit = qd_2.z8;
            if (attempt < ((Integer) config.c.a(retryLimit)).intValue()) {
                ((com.google.android.gms.ads.nonagon.signalgeneration.b_2) this.target).Z3();
            }
        }
    }

    @Override
    public final void zza() throws IOException, XmlPullParserException {
        sg.b_2 reader = (sg.b_2) this.target;
        int attributeCount = reader.a.getAttributeCount();
        String module = null;
        String errorCode = null;
        // If an attribute occurs more than once, the last value is the one kept.
        for (int index = 0; index < attributeCount; index++) {
            if ("module".equals(reader.a.getAttributeName(index))) {
                module = reader.a.getAttributeValue(index);
            }
            if ("errorCode".equals(reader.a.getAttributeName(index))) {
                errorCode = reader.a.getAttributeValue(index);
            }
        }
        // Both attributes are required, and missing either one rejects the whole element.
        if (module == null || errorCode == null) {
            throw new XmlPullParserException(String.format("'%s' element does not contain 'module'/'errorCode' attributes.", "split-install-error"), reader.a, null);
        }
        int code = rg.a_2.a(errorCode);
        // A module-to-code map must already be set on `reader.b.c`; the same module seen twice
        // keeps the later code.
        Map map = (Map) reader.b.c;
        if (map == null) {
            throw new IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set");
        }
        map.put(module, Integer.valueOf(code));
        // Skip to the end tag of this element.
        do {
        } while (reader.a.next() != 3);
    }
}
