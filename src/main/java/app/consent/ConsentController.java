/*
 * Holds eight untyped slots whose meaning depends on which constructor filled them, and each
 * method reads the slots under one of those layouts by casting them to fixed types. So a caller
 * may only use the methods that match the constructor that built the object. create builds the
 * consent-info layout. It starts two tasks on the stored executor, and getAppInfo and
 * getDeviceInfo later read those tasks through an owner instance kept in second to fill parameter
 * maps. handleConsentAction parses an action URI and queues it with two handlers. h answers the
 * named form actions, updating the form held in seventh.
 */
package app.consent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.at0;
import com.google.android.gms.internal.ads.bk_2;
import com.google.android.gms.internal.ads.bt0;
import com.google.android.gms.internal.ads.bx0;
import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.cw;
import com.google.android.gms.internal.ads.ei_2;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.em_2;
import com.google.android.gms.internal.ads.fg1;
import com.google.android.gms.internal.ads.hj0;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.l8_2;
import com.google.android.gms.internal.ads.nu;
import com.google.android.gms.internal.ads.pj_2;
import com.google.android.gms.internal.ads.pl_2;
import com.google.android.gms.internal.ads.pn0;
import com.google.android.gms.internal.ads.q_2;
import com.google.android.gms.internal.ads.r6_2;
import com.google.android.gms.internal.ads.s80;
import com.google.android.gms.internal.ads.ts0;
import com.google.android.gms.internal.ads.uo_2;
import com.google.android.gms.internal.ads.us0;
import com.google.android.gms.internal.ads.vl0;
import com.google.android.gms.internal.ads.w7_2;
import com.google.android.gms.internal.ads.wb_2;
import com.google.android.gms.internal.ads.wf1;
import com.google.android.gms.internal.ads.xx;
import com.google.android.gms.internal.ads.yf1;
import com.google.android.gms.internal.ads.ys0;
import com.google.android.gms.internal.ads.z31;
import com.google.android.gms.internal.ads.zg_2;
import com.google.android.gms.internal.ads.zs0;
import com.google.android.gms.internal.consent_sdk.i_2;
import com.google.android.gms.internal.consent_sdk.j_2;
import com.google.android.gms.internal.consent_sdk.p_2;
import com.google.android.gms.internal.consent_sdk.q0_2;
import com.google.android.gms.internal.consent_sdk.r0_2;
import com.google.android.gms.internal.consent_sdk.s0_2;
import com.google.android.material.datepicker.t_2;

import tasks.CenterShowAction;
import tasks.FreeSticker;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.serial.MakeupItemBinding;

import app.tasks2.ResourceResolver;
import app.tasks2.SwitchRunnable;

import reflect.CoroutineUtils;

import org.json.JSONObject;

import sweet.selfie.beauty.camera.ar.R;

import app.ads.AdsModule;
import app.ads.CenterHideAction;
import app.ads.ColorPickerCallback;

import runnables.TaskWrapper;

import styles.StyleAttrs;
import resources.ColorStateListResolver;
import utils.FileSizeFormatter;
import executors.HandlerExecutor;
import forms.FormCallback;
import forms.FormResult;
import com.fenvaro.promotion.ads.helper.ConsentResultListener;

public final class ConsentController implements q0_2 {
    // The fields are shared by several unrelated uses; their meaning depends on the constructor.
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * seventh and eighth are not final because create assigns them after the six-argument
     * constructor returns, and other constructors leave them unset.
     */
    public Object seventh;
    public Object eighth;
    /**
     * first and second cannot be final because the no-argument constructor never assigns them.
     */
    public Object first;
    public Object second;

    /**
     * Leaves seventh and eighth null; create fills them with the two tasks, so objects for
     * getAppInfo and getDeviceInfo should come from create.
     */
    public ConsentController(Context context, ExecutorService executorService, ts0 callback, us0 settings, zs0 firstSource, at0 secondSource) {
        this.first = context;
        this.second = executorService;
        this.third = callback;
        this.fourth = settings;
        this.fifth = firstSource;
        this.sixth = secondSource;
    }

    /**
     * Stores all eight values positionally without checks, so null slots are accepted here and
     * only fail when a method casts and dereferences them.
     */
    public ConsentController(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    /**
     * eighth stays null in this layout.
     */
    public ConsentController(AdsModule first, z31 second, z31 third, z31 fourth, pj_2 fifth, z31 sixth, z31 seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Matches the layout buildRequest reads: first and second stay null, so buildRequest on a
     * fresh object yields an empty id and no spec until those are set.
     */
    public ConsentController() {
        third = new okhttp3.q0_2(11);
        fourth = new xx();
        fifth = Collections.emptyList();
        sixth = bx0.zzl();
        seventh = new okhttp3.q0_2(26);
        eighth = ej.a;
    }

    // Wires the providers of the given component.
    public ConsentController(nu component, Context context, String value) {
        // The object stores itself in second before the providers are built.
        second = this;
        first = component;
        // third and fourth must be set before the bindings below, since pn0 and both cw instances
        // receive them cast to fg1.
        third = yf1.a(context);
        fourth = yf1.a(value);
        nu parent = (nu) first;
        fg1 sharedProvider = parent.i0;
        fifth = new pn0((fg1) third, sharedProvider, parent.j0);
        // Both cw bindings receive this same sixth instance, so they share one wrapped hj0
        // provider.
        sixth = wf1.b(new hj0(sharedProvider, 12));
        fg1 baseProvider = parent.h;
        yf1 factory = parent.z;
        s80 defaultValue = com.bumptech.glide.c_2.e;
        hu helper = parent.e;
        fg1 firstBinding = wf1.b(new cw((fg1) third, baseProvider, factory, (fg1) fifth, (fg1) sixth, defaultValue, helper, 8));
        seventh = firstBinding;
        fg1 extraProvider = parent.E;
        // eighth takes firstBinding (seventh) as an input, so it has to be built after seventh.
        this.eighth = wf1.b(new cw(factory, (fg1) third, (fg1) fourth, firstBinding, (fg1) sixth, helper, extraProvider, 9));
    }

    public ConsentController(Context context) {
        // Resolves the materialCalendarStyle theme attribute and reads the calendar attribute set
        // from that style; each slot below takes the resource id at its index, with 0 when absent.
        TypedArray array = context.obtainStyledAttributes(FileSizeFormatter.resolveAttribute(context, t_2.class.getCanonicalName(),
                R.attr.materialCalendarStyle).data, StyleAttrs.MATERIAL_CALENDAR);
        first = ResourceResolver.fromStyle(context, array.getResourceId(4, 0));
        seventh = ResourceResolver.fromStyle(context, array.getResourceId(2, 0));
        second = ResourceResolver.fromStyle(context, array.getResourceId(3, 0));
        third = ResourceResolver.fromStyle(context, array.getResourceId(5, 0));
        // Index 7 is read as a color list rather than a style, and its default color becomes the
        // color of the Paint kept in eighth.
        ColorStateList list = ColorStateListResolver.getColorStateList(context, array, 7);
        fourth = ResourceResolver.fromStyle(context, array.getResourceId(9, 0));
        fifth = ResourceResolver.fromStyle(context, array.getResourceId(8, 0));
        sixth = ResourceResolver.fromStyle(context, array.getResourceId(10, 0));
        Paint paint = new Paint();
        eighth = paint;
        paint.setColor(list.getDefaultColor());
        // Recycled only after every index has been read, because a recycled TypedArray may no
        // longer be used.
        array.recycle();
    }

    /**
     * Passes a new zs0 and at0 as fifth and sixth; getDeviceInfo pairs fifth with the task in
     * seventh, and getAppInfo pairs sixth with the task in eighth.
     */
    public static ConsentController create(Context context, ExecutorService executorService, ts0 callback, us0 settings) {
        ConsentController consentController = new ConsentController(context, executorService, callback, settings, new zs0(), new at0());
        // When settings.b is true, seventh is computed asynchronously by ys0 variant 0 on the
        // stored executor; otherwise it is an already-complete result wrapping zs0.zza().
        if (settings.b) {
            CenterShowAction centerShowAction = CoroutineUtils.call(new ys0(consentController, 0), (Executor) consentController.second);
            centerShowAction.addListener((Executor) consentController.second, new w7_2(consentController, 24));
            consentController.seventh = centerShowAction;
        } else {
            consentController.seventh = CoroutineUtils.forResult(((zs0) consentController.fifth).zza());
        }
        // eighth is always computed asynchronously by ys0 variant 1 on the stored executor,
        // whatever settings.b is.
        CenterShowAction centerShowAction2 = CoroutineUtils.call(new ys0(consentController, 1), (Executor) consentController.second);
        w7_2 listener = new w7_2(consentController, 24);
        centerShowAction2.addListener((Executor) consentController.second, listener);
        consentController.eighth = centerShowAction2;
        return consentController;
    }

    public final pl_2 buildRequest() {
        Uri uri = (Uri) this.second;
        // A spec is built only when a Uri is present; otherwise the request carries null.
        ei_2 spec = uri != null ? new ei_2(uri, (List) this.fifth, (bx0) this.sixth) : null;
        String id = (String) this.first;
        // A null id becomes the empty string, so the request never receives a null id.
        return new pl_2(id == null ? "" : id, new wb_2(0), spec, new zg_2(), uo_2.y, (ej) this.eighth);
    }

    public static em_2 createLoader(Context context, bk_2 config) {
        return (em_2) new ColorPickerCallback(context, config).d(context, false);
    }

    public final void handleConsentAction(String str) {
        Log.d("UserMessagingPlatform", "Receive consent action: ".concat(String.valueOf(str)));
        // For example, a URI with action=dismiss and args set to a JSON string yields those two
        // values; a missing parameter yields null.
        Uri parse = Uri.parse(str);
        String queryParameter = parse.getQueryParameter("action");
        String queryParameter2 = parse.getQueryParameter("args");
        r0_2 runner = (r0_2) this.fifth;
        q0_2[] handlers = {this, (MakeupItemBinding) this.sixth};
        // The getClass call throws NullPointerException right here if fifth is null, before
        // anything is queued.
        runner.getClass();
        // Both this and the MakeupItemBinding in sixth go in the handler array, and the runner's
        // executor runs the dispatch rather than the calling thread.
        runner.a.execute(new SwitchRunnable(queryParameter, queryParameter2, handlers, 13));
    }

    public final Map getAppInfo() {
        HashMap hashMap = new HashMap();
        us0 settings = (us0) this.first;
        ConsentController owner = (ConsentController) this.second;
        bt0 source = (bt0) owner.sixth;
        FreeSticker task = (FreeSticker) owner.eighth;
        r6_2 defaults = source.zza();
        // If the task in eighth has not succeeded yet, whether still running or failed, the
        // synchronous zza() result from the source is used instead.
        r6_2 signals = task.isSuccessful() ? (r6_2) task.getResult() : defaults;
        hashMap.put("v", settings.a);
        hashMap.put("gms", ((us0) this.first).c);
        hashMap.put("int", signals.u0());
        hashMap.put("up", ((c8_2) this.fourth).a);
        // A new Throwable records the stack at the moment the map is built.
        hashMap.put("t", new Throwable());
        q_2 counters = (q_2) this.seventh;
        // The eight counter keys are added only when a counter object is present; otherwise the
        // map lacks them.
        if (counters != null) {
            hashMap.put("tcq", counters.b);
            hashMap.put("tpq", ((q_2) this.seventh).c);
            hashMap.put("tcv", ((q_2) this.seventh).d);
            hashMap.put("tpv", ((q_2) this.seventh).e);
            hashMap.put("tchv", ((q_2) this.seventh).f);
            hashMap.put("tphv", ((q_2) this.seventh).g);
            hashMap.put("tcc", ((q_2) this.seventh).h);
            hashMap.put("tpc", ((q_2) this.seventh).i);
        }
        return hashMap;
    }

    @Override
    public final Executor zza() {
        // Builds a new executor around the Handler in third on each call.
        return new HandlerExecutor(1, (Handler) this.third);
    }

    @Override
    public final boolean h(String str, JSONObject jSONObject) {
        // Returns true for the four action names handled here and false for any other name.
        switch (str) {
            case "configure_app_assets":
                ((Executor) this.fourth).execute(new TaskWrapper(this, 13));
                return true;
            case "load_complete":
                j_2 consentForm = (j_2) this.seventh;
                // getAndSet(null) clears the pending callback, so it runs at most once even if
                // load_complete arrives again.
                i_2 consentCallback = (i_2) consentForm.i.getAndSet(null);
                if (consentCallback != null) {
                    consentCallback.a(consentForm);
                }
                return true;
            case "dismiss":
                // optString returns an empty string when status is missing, which falls to the
                // error branch.
                switch (jSONObject.optString("status")) {
                    case "personalized":
                    case "non_personalized":
                    case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                    case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                    case "CONSENT_SIGNAL_SUFFICIENT":
                        j_2 consentForm2 = (j_2) this.seventh;
                        consentForm2.b();
                        FormCallback formCallback = (FormCallback) consentForm2.j.getAndSet(null);
                        if (formCallback != null) {
                            // Consent status 3 is written only while a dismiss callback is still
                            // pending, and that callback then gets a null result to mark success.
                            consentForm2.c.b.edit().putInt("consent_status", 3).apply();
                            ((ConsentResultListener) formCallback).onDismissed(null);
                        }
                        break;
                    default:
                        j_2 consentForm3 = (j_2) this.seventh;
                        // Any other status, including a missing one, is reported to the pending
                        // callback as an error with code 1.
                        s0_2 formError = new s0_2(1, "We are getting something wrong with the webview.");
                        consentForm3.b();
                        FormCallback formCallback2 = (FormCallback) consentForm3.j.getAndSet(null);
                        if (formCallback2 != null) {
                            FormResult formResult = formError.zza();
                            ((ConsentResultListener) formCallback2).onDismissed(formResult);
                        }
                        break;
                }
                return true;
            case "browser":
                String optString = jSONObject.optString("url");
                // An empty url and a missing scheme are only logged; the intent is still
                // attempted.
                if (TextUtils.isEmpty(optString)) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty url.");
                }
                Uri parse = Uri.parse(optString);
                if (parse.getScheme() == null) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty scheme: ".concat(String.valueOf(optString)));
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    ((p_2) this.second).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d("UserMessagingPlatform", "Action[browser]: can not open url: ".concat(String.valueOf(optString)), e);
                }
                return true;
            default:
                return false;
        }
    }

    public final Map getDeviceInfo() {
        // Starts from the getAppInfo map and adds device keys to that same map, which is returned.
        Map appInfo = getAppInfo();
        ConsentController owner = (ConsentController) this.second;
        bt0 source = (bt0) owner.fifth;
        FreeSticker task = (FreeSticker) owner.seventh;
        // Uses the fifth/seventh source and task pair; the synchronous value is replaced only when
        // the task has succeeded.
        r6_2 signals = source.zza();
        if (task.isSuccessful()) {
            signals = (r6_2) task.getResult();
        }
        Boolean bool = ((us0) this.first).b;
        HashMap hashMap = (HashMap) appInfo;
        hashMap.put("gai", bool);
        hashMap.put("did", signals.t0());
        // dst is h0() minus one; for example, 3 becomes 2.
        hashMap.put("dst", signals.h0() - 1);
        hashMap.put("doo", signals.e0());
        w7_2 networkMonitor = (w7_2) this.fifth;
        if (networkMonitor != null) {
            // nt stays -1 when no capabilities are stored or none of the three checked transports
            // applies.
            long j = -1;
            // The lock is on the w7_2 class, so it is shared with any code that synchronizes on
            // that class.
            synchronized (w7_2.class) {
                if (networkMonitor.b != null) {
                    // Transports are checked in the order VPN (4), Wi-Fi (1), cellular (0), so a
                    // VPN over Wi-Fi reports 2.
                    if (((NetworkCapabilities) networkMonitor.b).hasTransport(4)) {
                        j = 2;
                    } else if (((NetworkCapabilities) networkMonitor.b).hasTransport(1)) {
                        j = 1;
                    } else if (((NetworkCapabilities) networkMonitor.b).hasTransport(0)) {
                        j = 0;
                    }
                }
            }
            hashMap.put("nt", j);
        }
        l8_2 videoStats = (l8_2) this.sixth;
        if (videoStats != null) {
            // vs is b minus a when d is set, otherwise -1; for example, a=100 and b=250 give 150.
            hashMap.put("vs", videoStats.d ? videoStats.b - videoStats.a : -1L);
            l8_2 videoStats2 = (l8_2) this.sixth;
            long j2 = videoStats2.c;
            // c is reset to -1 after being read, so each value is reported once and later calls
            // see -1 until c is set again.
            videoStats2.c = -1L;
            hashMap.put("vf", j2);
        }
        return appInfo;
    }

    public static void sendNoAdsFallback(Context context, String str) {
        // The bundle carries the fixed action no_ads_fallback and the caller's flow string.
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", str);
        CenterHideAction centerHideAction = CenterHideAction.instance;
        kq analyticsSink = centerHideAction.analytics;
        String str2 = centerHideAction.info.id;
        // The getClass call throws NullPointerException if the analytics sink is null, before the
        // event is passed to kq.k with the instance id.
        analyticsSink.getClass();
        kq.k(context, str2, bundle, new vl0(analyticsSink, 5));
    }
}
