/*
 * Runs one of many small, mostly unrelated jobs, chosen by the integer kind and fed by the two
 * untyped argument fields, so one Runnable type can be posted to any executor, handler or thread.
 * The jobs cover forwarding a share click, tracking vertical swipe gestures for two pagers,
 * releasing render resources and signalling latches, resetting camera focus, loading ads and
 * tagging clicks, Play services connection and sign-in callbacks, app set ID lookup, app
 * measurement start-up and upload setup, and task continuations. Each branch casts first and
 * second to the types it expects. Nothing is shared between runs except the objects passed in.
 */
package app.sticker;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.fenvaro.lib.photos.stickershop.view.VerticalViewPager;
import com.faceunity.camera4.view.EditorFragment;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.c80;
import com.google.android.gms.internal.ads.ep0;
import com.google.android.gms.internal.ads.j01;
import com.google.android.gms.internal.ads.u7_2;
import com.google.android.gms.internal.ads.ym_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.t9_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.signin.internal.zak;

import df.b1_2;
import df.b2_2;
import df.c2_2;
import df.d1_2;
import df.e1_2;
import df.f1_2;
import df.g2_2;
import df.h1_2;
import df.h3_2;
import df.i2_2;
import df.i3_2;
import df.j1_2;
import df.k3_2;
import df.l2_2;
import df.o1_2;
import df.p1_2;
import df.p3;
import df.q3;
import df.r1_2;
import df.t1_2;
import df.v2_2;
import df.v3_2;
import df.x1;
import df.y2_2;
import df.y3_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.o0_2;

import sharelistener.OnShareItemClickListener;
import sharemodel.ShareItem;

import app.ads.a2_2;

/**
 * Runnable whose work is selected by {@code kind}; {@code first} and {@code second} hold its arguments.
 */
public final class DispatchTask implements Runnable {
    /**
     * Second argument, whose type depends on kind: for example the share adapter for kind 0, the
     * pager for kinds 1 and 2, or the latch for kind 4. It is final, so one task always carries
     * the same pair of arguments.
     */
    public final Object second;
    /**
     * First argument, whose type depends on kind: for example the share item for kind 0 or the
     * MotionEvent for kinds 1 and 2. A null here is passed on to the branch, and most branches
     * then fail when they call a method on it.
     */
    public final Object first;
    /**
     * Selects the branch in run. Values 0 to 28 each have a case. Any other value, including a
     * negative one, falls to the default task-continuation branch instead of being rejected.
     */
    public final int kind;

    /**
     * Each case casts first and second to fixed types, so a task built with the wrong kind or with
     * its arguments swapped fails with a ClassCastException only when it runs. Every case returns,
     * and none falls through into the next.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // The listener is read from the adapter's dialog when the task runs, not when
                    // it was posted, so a listener set or cleared in between is respected. A null
                    // listener means the click is dropped without notice.
                    OnShareItemClickListener listener = ((ShareAdapter) second).dialog.shareItemClickListener;
                    if (listener != null) {
                        listener.onShareItemClick((ShareItem) first);
                    }
                    return;
                }
            case 1:
                {
                    // Tracks a vertical swipe as three states: neither flag set, sliding up, or
                    // sliding down. It uses raw screen Y in pixels, which gets smaller as the
                    // finger moves up. A change of state needs more than 50 pixels of travel, so
                    // small jitter never flips it.
                    VerticalViewPager pager = (VerticalViewPager) second;
                    // On press, start and last point both become the press position, so the first
                    // move is measured from there. The early return keeps a press from changing
                    // any slide state.
                    if (((MotionEvent) first).getAction() == MotionEvent.ACTION_DOWN) {
                        pager.mStartPointY = ((MotionEvent) first).getRawY();
                        pager.mLastPointY = pager.mStartPointY;
                        return;
                    }
                    // On each move, last point follows the finger only while it keeps going in the
                    // current direction. A reversal is therefore measured from the furthest point
                    // reached and not from the previous event.
                    if (((MotionEvent) first).getAction() == MotionEvent.ACTION_MOVE) {
                        pager.mCurrentPointY = ((MotionEvent) first).getRawY();
                        // Example: while sliding up with last at 300, a move to 280 only sets last
                        // to 280. A later move to 331 gives 331 - 280 = 51, which is more than 50,
                        // so the state becomes sliding down. A move to exactly 330 would not,
                        // because the test is strictly greater.
                        if (pager.mIsSlideUp) {
                            if (pager.mCurrentPointY < pager.mLastPointY) { //递减，向上滑，不触发任何事件
                                pager.mLastPointY = pager.mCurrentPointY;
                            } else if (pager.mCurrentPointY - pager.mLastPointY > 50) { //向下滑，取消向上滑状态
                                pager.mIsSlideDown = true;
                                pager.mIsSlideUp = false;
                                pager.mLastPointY = pager.mCurrentPointY;
                                if (pager.mEventCallback != null) {
                                    // The slide-down notice is posted to the fragment's UI thread
                                    // through d0(), while the slide-up notice calls onSlideUp
                                    // directly on the current thread. A change of thread for one
                                    // must keep the two callbacks consistent.
                                    HomeFragment fragment = (HomeFragment) pager.mEventCallback;
                                    fragment.d0().runOnUiThread(new HomeFragmentRunnable(fragment, 0));
                                }
                            }
                        } else if (pager.mIsSlideDown) { //已经处于向下滑中，向上滑超过50才触发事件
                            if (pager.mCurrentPointY > pager.mLastPointY) {
                                pager.mLastPointY = pager.mCurrentPointY;
                            } else if (pager.mLastPointY - pager.mCurrentPointY > 50) { //向上滑，取消向下滑状态
                                pager.mIsSlideUp = true;
                                pager.mIsSlideDown = false;
                                pager.mLastPointY = pager.mCurrentPointY;
                                if (pager.mEventCallback != null) {
                                    ((HomeFragment) pager.mEventCallback).onSlideUp();
                                }
                            }
                        } else if (pager.mStartPointY - pager.mCurrentPointY > 50) { //从起点向上滑，大于50，触发事件
                            pager.mIsSlideUp = true;
                            pager.mIsSlideDown = false;
                            pager.mLastPointY = pager.mCurrentPointY;
                            if (pager.mEventCallback != null) {
                                ((HomeFragment) pager.mEventCallback).onSlideUp();
                            }
                        } else if (pager.mCurrentPointY - pager.mStartPointY > 50) { //从起点向下滑，大于50，触发事件
                            pager.mIsSlideDown = true;
                            pager.mIsSlideUp = false;
                            pager.mLastPointY = pager.mCurrentPointY;
                            if (pager.mEventCallback != null) {
                                HomeFragment fragment = (HomeFragment) pager.mEventCallback;
                                fragment.d0().runOnUiThread(new HomeFragmentRunnable(fragment, 0));
                            }
                        }
                    } else if (((MotionEvent) first).getAction() == MotionEvent.ACTION_UP) {
                        pager.reset();
                    }
                    return;
                }
            case 2:
                {
                    // Runs the same three-state swipe logic for the editor's pager. The difference
                    // is that slide-down refreshes the editor through a coroutine and not through
                    // a UI-thread runnable, and every move is logged with the current tracking
                    // values.
                    com.faceunity.camera4.ui.VerticalViewPager pager = (com.faceunity.camera4.ui.VerticalViewPager) second;
                    if (((MotionEvent) first).getAction() == MotionEvent.ACTION_DOWN) {
                        pager.mStartPointY = ((MotionEvent) first).getRawY();
                        pager.mLastPointY = pager.mStartPointY;
                        return;
                    } else if (((MotionEvent) first).getAction() == MotionEvent.ACTION_MOVE) {
                        pager.mCurrentPointY = ((MotionEvent) first).getRawY();
                        Log.e("dsadasda", "mCurrentRawY=" + pager.mCurrentPointY + "  mLastRawY=" + pager.mLastPointY + "  mCurrentRawY - mLastRawY=" + (pager.mCurrentPointY - pager.mLastPointY) + "  mDownRawY=" + pager.mStartPointY + "  mIsSlideUp=" + pager.mIsSlideUp + "  mIsSlideDown=" + pager.mIsSlideDown);
                        if (pager.mIsSlideUp) {
                            if (pager.mCurrentPointY < pager.mLastPointY) { //递减，向上滑，不触发任何事件
                                pager.mLastPointY = pager.mCurrentPointY;
                            } else if (pager.mCurrentPointY - pager.mLastPointY > 50) { //向下滑，取消向上滑状态
                                pager.mIsSlideDown = true;
                                pager.mIsSlideUp = false;
                                pager.mLastPointY = pager.mCurrentPointY;
                                if (pager.mEventCallback != null) {
                                    EditorFragment fragment = (EditorFragment) pager.mEventCallback;
                                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                                    // The refresh is launched in the fragment's lifecycle scope on
                                    // the main dispatcher, so it runs on the UI thread and is
                                    // cancelled with the fragment's lifecycle rather than
                                    // outliving it.
                                    f0_2.p(scope, kotlinx.coroutines.Dispatchers.getMain(), null,
                                            new com.faceunity.camera4.view.EditorScrollRefreshCoroutine(fragment, null), 2);
                                }
                            }
                        } else if (pager.mIsSlideDown) { //已经处于向下滑中，向上滑超过50才触发事件
                            if (pager.mCurrentPointY > pager.mLastPointY) {
                                pager.mLastPointY = pager.mCurrentPointY;
                            } else if (pager.mLastPointY - pager.mCurrentPointY > 50) { //向上滑，取消向下滑状态
                                pager.mIsSlideUp = true;
                                pager.mIsSlideDown = false;
                                pager.mLastPointY = pager.mCurrentPointY;
                                if (pager.mEventCallback != null) {
                                    ((EditorFragment) pager.mEventCallback).onSlideUp();
                                }
                            }
                        } else if (pager.mStartPointY - pager.mCurrentPointY > 50) { //从起点向上滑，大于50，触发事件
                            pager.mIsSlideUp = true;
                            pager.mIsSlideDown = false;
                            pager.mLastPointY = pager.mCurrentPointY;
                            if (pager.mEventCallback != null) {
                                ((EditorFragment) pager.mEventCallback).onSlideUp();
                            }
                        } else if (pager.mCurrentPointY - pager.mStartPointY > 50) { //从起点向下滑，大于50，触发事件
                            pager.mIsSlideDown = true;
                            pager.mIsSlideUp = false;
                            pager.mLastPointY = pager.mCurrentPointY;
                            if (pager.mEventCallback != null) {
                                EditorFragment fragment = (EditorFragment) pager.mEventCallback;
                                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                                f0_2.p(scope, kotlinx.coroutines.Dispatchers.getMain(), null,
                                        new com.faceunity.camera4.view.EditorScrollRefreshCoroutine(fragment, null), 2);
                            }
                        }
                    } else if (((MotionEvent) first).getAction() == MotionEvent.ACTION_UP) {
                        // A release clears the pager's touch state. As in kind 1, other actions
                        // leave the state as it was.
                        pager.resetTouchState();
                    }
                    return;
                }
            case 3:
                {
                    // Releases every handle stored in the controller's map e, clears both maps,
                    // and only then counts down the latch. A thread awaiting that latch therefore
                    // resumes after the cleanup. If a release throws, the clears and the countdown
                    // are skipped.
                    com.faceunity.core.controller.prop.k_2 controller = (com.faceunity.core.controller.prop.k_2) second;
                    // Only the map values are used; each is read as a Number and narrowed to an
                    // int handle. The keys do not matter here.
                    for (Map.Entry entry : (Set<Map.Entry>) (Set) controller.e.entrySet()) {
                        int handle = ((Number) entry.getValue()).intValue();
                        controller.b().e(handle);
                    }
                    controller.e.clear();
                    controller.f.clear();
                    ((CountDownLatch) first).countDown();
                    return;
                }
            case 4:
                {
                    // Unlike kind 3, first holds the work and second holds the latch. The latch is
                    // counted down only after b() returns, so a waiter sees its effects.
                    com.faceunity.core.renderer.d_2 renderTask = (com.faceunity.core.renderer.d_2) first;
                    renderTask.b();
                    ((CountDownLatch) second).countDown();
                    return;
                }
            case 5:
                {
                    // The static j call runs on the current thread. The follow-up, which receives
                    // this task, goes to the GLSurfaceView's queue and so runs later on its render
                    // thread. With no surface view, the follow-up is skipped.
                    com.faceunity.core.renderer.j_2 renderer = (com.faceunity.core.renderer.j_2) first;
                    com.faceunity.core.renderer.j_2.j(renderer);
                    GLSurfaceView surfaceView = renderer.C;
                    if (surfaceView != null) {
                        surfaceView.queueEvent(new com.faceunity.core.renderer.b_2(this, 1));
                    }
                    return;
                }
            case 6:
                {
                    // Cancels any autofocus in progress, then applies the focus mode named by
                    // second. All exceptions, including those from a null camera or a mode the
                    // device rejects in setParameters, are swallowed, so a failure leaves the
                    // camera's settings unchanged and silent.
                    Object cameraObject = first;
                    try {
                        ((Camera) cameraObject).cancelAutoFocus();
                        Camera.Parameters parameters = ((Camera) cameraObject).getParameters();
                        parameters.setFocusMode((String) second);

                        // Clearing focus and metering areas to null lets the camera choose its own
                        // regions again, as the Camera API defines, instead of keeping a
                        // tap-to-focus area.
                        parameters.setFocusAreas(null);
                        parameters.setMeteringAreas(null);

                        int staticValue = kotlin.reflect.jvm.internal.impl.builtins.jvm.e_2.o;
                        Camera camera = (Camera) cameraObject;
                        if (camera != null) {
                            camera.setParameters(parameters);
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
            case 7:
                {
                    // Unwraps the View carried across the dynamic-loading boundary by
                    // ObjectWrapper and adds it to the container l. Because this touches the view
                    // tree, the task has to run on the UI thread.
                    zd.c2_2 overlay = (zd.c2_2) first;
                    IObjectWrapper viewWrapper = (IObjectWrapper) second;
                    View unwrapped = (View) ObjectWrapper.unwrap(viewWrapper);
                    overlay.l.addView(unwrapped);
                    return;
                }
            case 8:
                ((ae.g_2) ((ae.e_2) first).c).b.getWindow().setBackgroundDrawable((Drawable) second);
                return;
            case 9:
                {
                    // Tries to add click signals to the URL through c.a, using fields a and b. If
                    // that fails with u7_2, the error is logged and reported, and the click is
                    // still recorded with the unmodified URL rather than dropped.
                    com.google.android.gms.ads.nonagon.signalgeneration.a_2 jsInterface = (com.google.android.gms.ads.nonagon.signalgeneration.a_2) first;
                    String url = (String) second;
                    Uri parsed = Uri.parse(url);
                    try {
                        parsed = jsInterface.c.a(parsed, jsInterface.a, jsInterface.b, null);
                    } catch (u7_2 signalError) {
                        be.f0_2.f("Failed to append the click signal to URL: ", signalError);
                        yd.i_2.A.g.f("TaggingLibraryJsInterface.recordClick", signalError);
                    }
                    jsInterface.h.a(parsed.toString(), null);
                    return;
                }
            case 10:
                {
                    com.google.android.gms.ads.nonagon.signalgeneration.b_2 signalGenerator = (com.google.android.gms.ads.nonagon.signalgeneration.b_2) first;
                    // Only the first element of the array is used. A null entry leaves the queue
                    // unchanged. Otherwise the wrapped signal goes to the front of the deque while
                    // this code holds the queue's monitor.
                    c80[] signals = (c80[]) second;
                    c80 signal = signals[0];
                    if (signal != null) {
                        j01 wrappedSignal = i3.i_2.l0(signal);
                        ep0 signalQueue = signalGenerator.e;
                        synchronized (signalQueue) {
                            signalQueue.a.addFirst(wrappedSignal);
                        }
                    }
                    return;
                }
            case 11:
                {
                    // Builds the request from the loader's field a and the given request through
                    // Q0, then passes it to y1 on b. A RemoteException from the remote side is
                    // logged and swallowed, so the caller gets no error back.
                    sd.e_2 adLoader = (sd.e_2) first;
                    a2_2 adRequest = (a2_2) second;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoader.b.y1(kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2.Q0(adLoader.a, adRequest));
                    } catch (RemoteException remoteError) {
                        be.f0_2.h("Failed to load ad.", remoteError);
                    }
                    return;
                }
            case 12:
                {
                    // Loads the ad through the view's field a using the request's field a. An
                    // IllegalStateException is reported under the tag BaseAdView.loadAd and not
                    // rethrown.
                    BaseAdView adView = (BaseAdView) first;
                    sd.f_2 adRequest = (sd.f_2) second;
                    try {
                        adView.a.c(adRequest.a);
                    } catch (IllegalStateException stateError) {
                        ym_2.b(adView.getContext()).a("BaseAdView.loadAd", stateError);
                    }
                    return;
                }
            case 13:
                {
                    // Looks up the connection for the API key d in map j. If it is absent, the
                    // whole result is ignored, so a result that arrives after the connection has
                    // been removed has no effect.
                    mb.b_2 callbacks = (mb.b_2) second;
                    me.p_2 connection = (me.p_2) ((me.e_2) callbacks.g).j.get((me.a_2) callbacks.d);
                    if (connection != null) {
                        ConnectionResult result = (ConnectionResult) first;
                        // An error code of 0 is treated as success and recorded in b. Case 14
                        // stores the account accessor and scopes in e and f. Whichever of these
                        // two tasks runs second makes the getRemoteService call: this one only if
                        // an accessor is already stored, case 14 only if b is already true.
                        if (result.getErrorCode() == 0) {
                            callbacks.b = true;
                            if (((Api.Client) callbacks.c).requiresSignIn()) {
                                // b was set just above, so for clients that need sign-in this
                                // reduces to whether an accessor has already been stored.
                                if (callbacks.b) {
                                    IAccountAccessor accountAccessor = (IAccountAccessor) callbacks.e;
                                    if (accountAccessor != null) {
                                        ((Api.Client) callbacks.c).getRemoteService(accountAccessor, (Set) callbacks.f);
                                    }
                                }
                            } else {
                                // Clients without sign-in are asked for their service with no
                                // account and with the client's connectionless scopes.
                                try {
                                    Api.Client client = (Api.Client) callbacks.c;
                                    client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                                } catch (SecurityException securityError) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", securityError);
                                    ((Api.Client) callbacks.c).disconnect("Failed to get service from broker.");
                                    connection.l(new ConnectionResult(10), null);
                                }
                            }
                        } else {
                            // Any non-zero error code goes unchanged to the connection's l
                            // handler.
                            connection.l(result, null);
                        }
                    }
                    return;
                }
            case 14:
                {
                    // Handles a sign-in response in two steps: the overall result, then the
                    // resolve-account result inside it. Every path that returns normally ends with
                    // f.d(), whether it reports a failure through g.j or hands over the account
                    // accessor.
                    me.y_2 signInCoordinator = (me.y_2) second;
                    zak response = (zak) first;
                    pe.b_2 defaultBuilder = me.y_2.h;
                    ConnectionResult result = response.zaa();
                    if (result.getErrorCode() == 0) {
                        zav resolveResponse = response.zab();
                        i3.i_2.o(resolveResponse);
                        ConnectionResult accountResult = resolveResponse.zaa();
                        // Sign-in can succeed while account resolution fails. That failure is
                        // logged as unexpected, reported through g.j, and followed by f.d() and an
                        // early return, so the accessor below is never read.
                        if (accountResult.getErrorCode() != 0) {
                            String resultText = String.valueOf(accountResult);
                            Exception trace = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), trace);
                            signInCoordinator.g.j(accountResult);
                            signInCoordinator.f.d();
                            return;
                        }
                        mb.b_2 callbacks = signInCoordinator.g;
                        // The binder is turned into an IAccountAccessor. If it is a local object
                        // in this process, queryLocalInterface returns it directly; otherwise the
                        // Stub wraps the binder in a proxy.
                        IBinder accessorBinder = resolveResponse.zab() == null ? null : resolveResponse.zab().asBinder();
                        IAccountAccessor accountAccessor;
                        if (accessorBinder == null) {
                            accountAccessor = null;
                        } else {
                            IInterface localInterface = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            accountAccessor = localInterface instanceof IAccountAccessor ? (IAccountAccessor) localInterface : IAccountAccessor.Stub.asInterface(accessorBinder);
                        }
                        Set scopes;
                        // Both the accessor and the coordinator's scopes d are needed. They are
                        // stored on the callbacks even when not yet connected, so case 13 can use
                        // them once the connection result arrives.
                        if (accountAccessor != null && (scopes = signInCoordinator.d) != null) {
                            callbacks.e = accountAccessor;
                            callbacks.f = scopes;
                            if (callbacks.b) {
                                ((Api.Client) callbacks.c).getRemoteService(accountAccessor, scopes);
                            }
                        } else {
                            // A missing accessor or missing scopes is reported as a failed
                            // connection with a new ConnectionResult of code 4.
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            callbacks.j(new ConnectionResult(4));
                        }
                    } else {
                        // A non-zero overall sign-in result is passed on unchanged, and f.d()
                        // still runs below.
                        signInCoordinator.g.j(result);
                    }
                    signInCoordinator.f.d();
                    return;
                }
            // Kind 15 does nothing.
            case 15:
                return;
            case 16:
                {
                    // Returns the app set ID through the task source. A stored ID is reused while
                    // it is within 390 days of its last use; otherwise a new random UUID replaces
                    // it. A missing last-used time yields an expiry of -1, which the current time
                    // always exceeds, so the ID is regenerated.
                    ye.f_2 appSetClient = (ye.f_2) first;
                    gf.j_2 taskSource = (gf.j_2) second;
                    Context context = appSetClient.a;
                    String appSetId = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).getString("app_set_id", null);
                    long lastUsedTime = appSetClient.a.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                            .getLong("app_set_id_last_used_time", -1L);
                    // An ID stays valid for 390 days after its last use.
                    long expiryTime = lastUsedTime != -1L ? 33696000000L + lastUsedTime : -1L;
                    if (appSetId != null && System.currentTimeMillis() <= expiryTime) {
                        try {
                            // An e_2 thrown here fails the task with that error and returns, so no
                            // ID is delivered, even though one was found.
                            ye.f_2.c(context);
                        } catch (ye.e_2 storageError) {
                            taskSource.a.i(storageError);
                            return;
                        }
                    } else {
                        // Both writes use commit, which is synchronous and returns false on
                        // failure. A failed write therefore becomes an e_2 that fails the task
                        // instead of handing out an ID that was never saved.
                        appSetId = UUID.randomUUID().toString();
                        try {
                            if (!ye.f_2.b(context).edit().putString("app_set_id", appSetId).commit()) {
                                String packageName = String.valueOf(context.getPackageName());
                                Log.e("AppSet",
                                        packageName.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName)
                                        : new String("Failed to store app set ID generated for App "));
                                throw new ye.e_2("Failed to store the app set ID.");
                            }
                            // The creation time is written only after the ID itself is committed.
                            // A failure here fails the task even though the new ID is already
                            // stored.
                            ye.f_2.c(context);
                            SharedPreferences preferences = ye.f_2.b(context);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (!preferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                                String packageName = String.valueOf(context.getPackageName());
                                Log.e("AppSet",
                                        packageName.length() != 0
                                        ? "Failed to store app set ID creation time for App ".concat(packageName)
                                        : new String("Failed to store app set ID creation time for App "));
                                throw new ye.e_2("Failed to store the app set ID creation time.");
                            }
                        } catch (ye.e_2 storageError) {
                            taskSource.a.i(storageError);
                            return;
                        }
                    }
                    // Reached only when no storage error occurred, so the delivered ID is either
                    // the valid stored one or the newly saved one.
                    taskSource.a(new ie.b_2(appSetId, 1));
                    return;
                }
            case 17:
                {
                    ((i2_2) first).a();
                    if (we.i_2.n()) {
                        ((i2_2) first).d0().v(this);
                    } else {
                        // Example: with c at 1234, c becomes 0 and b() runs. A second run finds c
                        // already 0 and skips b(), so repeated runs do not repeat it.
                        boolean wasScheduled = ((df.j_2) second).c != 0L;
                        ((df.j_2) second).c = 0L;
                        if (wasScheduled) {
                            ((df.j_2) second).b();
                        }
                    }
                    return;
                }
            case 18:
                {
                    // Starts up the measurement instance. It creates and registers its storage,
                    // metadata, data and service components; runs the one-time setup of the
                    // utilities, preferences and metadata; logs start-up details; settles the
                    // default consent; records first open; and then either logs why uploading is
                    // impossible or reconciles app IDs and starts collection.
                    c2_2 scion = (c2_2) second;
                    l2_2 initParams = (l2_2) first;
                    b2_2 scheduler = scion.j;
                    c2_2.g(scheduler);
                    scheduler.m();
                    df.d_2 settings = scion.g;
                    df.k_2 storageComponent = new df.k_2(scion);
                    storageComponent.p();
                    scion.v = storageComponent;
                    // The metadata object is created from the init parameters' f and stored on the
                    // instance before the guarded setup below, which reads it back through
                    // scion.w.
                    e1_2 createdMetadata = new e1_2(scion, initParams.f);
                    createdMetadata.o();
                    scion.w = createdMetadata;
                    f1_2 dataComponent = new f1_2(scion);
                    dataComponent.o();
                    scion.t = dataComponent;
                    i3_2 serviceClient = new i3_2(scion);
                    serviceClient.o();
                    scion.u = serviceClient;
                    y3_2 utils = scion.l;
                    // Each of the three guards throws if its flag is already set, so running this
                    // task twice on one instance fails at the first guard. A flag is set only
                    // after its setup calls return, so an exception during setup leaves it unset.
                    if (utils.c) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    utils.R();
                    ((c2_2) utils.b).b();
                    utils.c = true;
                    r1_2 prefs = scion.h;
                    if (prefs.c) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    prefs.s();
                    ((c2_2) prefs.b).b();
                    prefs.c = true;
                    e1_2 metadata = scion.w;
                    if (metadata.c) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    metadata.q();
                    ((c2_2) metadata.b).b();
                    metadata.c = true;
                    j1_2 logger = scion.i;
                    c2_2.g(logger);
                    settings.s();
                    Long version = 77000L;
                    h1_2 infoLog = logger.m;
                    infoLog.c(version, "App measurement initialized, version");
                    c2_2.g(logger);
                    infoLog.b("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String appId = createdMetadata.s();
                    if (TextUtils.isEmpty(scion.b)) {
                        if (utils.Z(appId)) {
                            c2_2.g(logger);
                            infoLog.b("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                        } else {
                            c2_2.g(logger);
                            infoLog.b("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                    .concat(String.valueOf(appId)));
                        }
                    }
                    c2_2.g(logger);
                    logger.n.b("Debug-level message logging enabled");
                    // E is the number of components expected and F counts those that actually
                    // initialized. A mismatch is only logged, and start-up carries on.
                    int expectedComponents = scion.E;
                    AtomicInteger initializedComponents = scion.F;
                    if (expectedComponents != initializedComponents.get()) {
                        c2_2.g(logger);
                        Integer expected = scion.E;
                        Integer initialized = initializedComponents.get();
                        logger.g.d("Not all components initialized", expected, initialized);
                    }
                    scion.x = true;
                    zzcl initArgs = initParams.g;
                    b2_2 workScheduler = scion.j;
                    c2_2.g(workScheduler);
                    workScheduler.m();
                    r1_2 storedPrefs = scion.h;
                    c2_2.e(storedPrefs);
                    df.f_2 consent = storedPrefs.t();
                    storedPrefs.m();
                    // A missing stored consent source reads as 100.
                    int consentSource = storedPrefs.q().getInt("consent_source", 100);
                    df.d_2 configSettings = scion.g;
                    Object settingsOwner = configSettings.b;
                    Boolean defaultAdStorage = configSettings.v("google_analytics_default_allow_ad_storage");
                    Boolean defaultAnalyticsStorage = configSettings.v("google_analytics_default_allow_analytics_storage");
                    long startTime = scion.G;
                    v2_2 eventManager = scion.p;
                    int newConsentSource = -10;
                    df.f_2 defaultConsent;
                    // Manifest defaults apply only when at least one of the two flags is present
                    // and y(-10) holds; they then become the default consent with source -10.
                    // Example: ad storage true, analytics absent and y(-10) true gives new
                    // f_2(true, null) with source -10.
                    if (defaultAdStorage == null && defaultAnalyticsStorage == null || !storedPrefs.y(-10)) {
                        // With a GMP app ID and a stored source among the listed values, consent
                        // f_2.b is applied at once with source -10. defaultConsent is set to null
                        // so nothing more is applied below.
                        if (!TextUtils.isEmpty(scion.l().t())
                                && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                            c2_2.f(eventManager);
                            eventManager.A(df.f_2.b, -10, startTime);
                            defaultConsent = null;
                            newConsentSource = 100;
                        } else if (TextUtils.isEmpty(scion.l().t()) && initArgs != null) {
                            Bundle consentBundle = initArgs.g;
                            if (consentBundle != null && storedPrefs.y(30)) {
                                defaultConsent = df.f_2.a(consentBundle);
                                if (!defaultConsent.equals(df.f_2.b)) {
                                    newConsentSource = 30;
                                } else {
                                    defaultConsent = null;
                                    newConsentSource = 100;
                                }
                            } else {
                                defaultConsent = null;
                                newConsentSource = 100;
                            }
                        } else {
                            defaultConsent = null;
                            newConsentSource = 100;
                        }
                    } else {
                        defaultConsent = new df.f_2(defaultAdStorage, defaultAnalyticsStorage);
                    }
                    // A default that was chosen is applied with its source and replaces the stored
                    // consent, so B receives whichever consent is now current.
                    if (defaultConsent != null) {
                        c2_2.f(eventManager);
                        eventManager.A(defaultConsent, newConsentSource, startTime);
                        consent = defaultConsent;
                    }
                    c2_2.f(eventManager);
                    eventManager.B(consent);
                    cd.u_2 firstOpenTime = storedPrefs.f;
                    long firstOpen = firstOpenTime.zza_2();
                    j1_2 monitor = scion.i;
                    // The first-open time is written only while it is still 0, so it keeps its
                    // first value. The only other write is the reset when the app IDs change.
                    if (firstOpen == 0L) {
                        c2_2.g(monitor);
                        Long startTimeValue = startTime;
                        monitor.o.c(startTimeValue, "Persisting first open");
                        firstOpenTime.g(startTime);
                    }
                    c2_2.f(eventManager);
                    ge.d_2 sharedComponent = eventManager.o;
                    // Field v of the component's preferences is cleared only when both s() and t()
                    // hold.
                    if (sharedComponent.s() && sharedComponent.t()) {
                        r1_2 componentPrefs = ((c2_2) sharedComponent.b).h;
                        c2_2.e(componentPrefs);
                        componentPrefs.v.d(null);
                    }
                    boolean enabled = scion.d();
                    y3_2 measurementUtils = scion.l;
                    // With measurement disabled, nothing is collected. The diagnostics below run
                    // only when c() is true, and they end with a log that uploading is impossible.
                    if (!enabled) {
                        if (scion.c()) {
                            c2_2.e(measurementUtils);
                            if (!measurementUtils.Y("android.permission.INTERNET")) {
                                c2_2.g(monitor);
                                monitor.g.b("App is missing INTERNET permission");
                            }
                            if (!measurementUtils.Y("android.permission.ACCESS_NETWORK_STATE")) {
                                c2_2.g(monitor);
                                monitor.g.b("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context = scion.a;
                            // The receiver and job service checks are skipped when either
                            // ue.b_2.a(context).d() or configSettings.A() is true.
                            if (!ue.b_2.a(context).d() && !configSettings.A()) {
                                if (!y3_2.g0(context)) {
                                    c2_2.g(monitor);
                                    monitor.g.b("AppMeasurementReceiver not registered/enabled");
                                }
                                boolean serviceEnabled;
                                try {
                                    PackageManager packageManager = context.getPackageManager();
                                    if (packageManager != null) {
                                        // The job service counts as enabled only if the package
                                        // manager is present, returns info for the component and
                                        // marks it enabled. A NameNotFoundException counts as not
                                        // enabled.
                                        ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                                                "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                                        serviceEnabled = serviceInfo != null && serviceInfo.enabled;
                                    } else {
                                        serviceEnabled = false;
                                    }
                                } catch (PackageManager.NameNotFoundException notFound) {
                                    serviceEnabled = false;
                                }
                                if (!serviceEnabled) {
                                    c2_2.g(monitor);
                                    monitor.g.b("AppMeasurementService not registered/enabled");
                                }
                            }
                            c2_2.g(monitor);
                            monitor.g.b("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        // The block labelled appIdCheck is left early only when there is neither a
                        // GMP app ID nor an AdMob app ID. Otherwise it compares the current and
                        // stored IDs and then saves the current ones, so the next start compares
                        // against them.
                        boolean noGmpAppId = TextUtils.isEmpty(scion.l().t());
                        com.bumptech.glide.s_2 storedIdPref = storedPrefs.g;
                        appIdCheck:
                        {
                            if (noGmpAppId) {
                                e1_2 currentMetadata = scion.l();
                                currentMetadata.n();
                                if (TextUtils.isEmpty(currentMetadata.n)) {
                                    break appIdCheck;
                                }
                            }
                            c2_2.e(measurementUtils);
                            String gmpAppId = scion.l().t();
                            storedPrefs.m();
                            String storedGmpAppId = storedPrefs.q().getString("gmp_app_id", null);
                            e1_2 admobMetadata = scion.l();
                            admobMetadata.n();
                            String admobAppId = admobMetadata.n;
                            storedPrefs.m();
                            String storedAdmobAppId = storedPrefs.q().getString("admob_app_id", null);
                            // When y3_2.h0 reports a change, all stored preferences are wiped. The
                            // collection-enabled flag is read before the wipe and restored after
                            // it. The dependent stores are reset, the first-open time restarts at
                            // this start-up, and the stored ID is cleared.
                            if (y3_2.h0(gmpAppId, storedGmpAppId, admobAppId, storedAdmobAppId)) {
                                c2_2.g(monitor);
                                monitor.m.b("Rechecking which service to use due to a GMP App Id change");
                                storedPrefs.m();
                                Boolean collectionEnabled = storedPrefs.u();
                                SharedPreferences.Editor clearEditor = storedPrefs.q().edit();
                                clearEditor.clear();
                                clearEditor.apply();
                                if (collectionEnabled != null) {
                                    storedPrefs.v(collectionEnabled);
                                }
                                scion.m().s();
                                scion.u.D();
                                scion.u.C();
                                firstOpenTime.g(startTime);
                                storedIdPref.d(null);
                            }
                            String newGmpAppId = scion.l().t();
                            storedPrefs.m();
                            SharedPreferences.Editor editor = storedPrefs.q().edit();
                            editor.putString("gmp_app_id", newGmpAppId);
                            editor.apply();
                            e1_2 newMetadata = scion.l();
                            newMetadata.n();
                            String newAdmobAppId = newMetadata.n;
                            storedPrefs.m();
                            SharedPreferences.Editor admobEditor = storedPrefs.q().edit();
                            admobEditor.putString("admob_app_id", newAdmobAppId);
                            admobEditor.apply();
                        }
                        // Without analytics storage consent, the stored ID is cleared before it is
                        // loaded, so eventManager.h receives that cleared value instead of the old
                        // ID.
                        if (!storedPrefs.t().f(df.e_2.ANALYTICS_STORAGE)) {
                            storedIdPref.d(null);
                        }
                        c2_2.f(eventManager);
                        String storedId = storedIdPref.c();
                        eventManager.h.set(storedId);
                        w7_2.b.a.zza();
                        // When flag b1_2.d0 is on, this checks whether the Firebase Remote Config
                        // class can be loaded. If it is missing while a rollout value is stored,
                        // the value is cleared and the removal is logged.
                        if (configSettings.w(null, b1_2.d0)) {
                            c2_2.e(measurementUtils);
                            try {
                                ((c2_2) measurementUtils.b).a.getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            } catch (ClassNotFoundException missingClass) {
                                com.bumptech.glide.s_2 rolloutPref = storedPrefs.u;
                                if (!TextUtils.isEmpty(rolloutPref.c())) {
                                    c2_2.g(monitor);
                                    monitor.j.b("Remote config removed with active feature rollouts");
                                    rolloutPref.d(null);
                                }
                            }
                        }
                        // With neither app ID, start-up stops here after setting n. Every path
                        // that does not throw sets n to true, here or at the end.
                        if (TextUtils.isEmpty(scion.l().t())) {
                            e1_2 finalMetadata = scion.l();
                            finalMetadata.n();
                            if (TextUtils.isEmpty(finalMetadata.n)) {
                                storedPrefs.n.a(true);
                                return;
                            }
                        }
                        boolean collectionAllowed = scion.c();
                        SharedPreferences preferences = storedPrefs.d;
                        // The deferred-collection value is written only when none is stored yet
                        // and y() is false. It stores the opposite of c(), so collection that is
                        // not allowed now is marked as deferred.
                        if ((preferences == null || !preferences.contains("deferred_analytics_collection")) && !configSettings.y()) {
                            storedPrefs.w(!collectionAllowed);
                        }
                        if (collectionAllowed) {
                            c2_2.f(eventManager);
                            eventManager.J();
                        }
                        p3 sessionManager = scion.k;
                        c2_2.f(sessionManager);
                        sessionManager.e.zza();
                        // Service work starts last, after consent, IDs and collection state are
                        // settled. The bundle from x goes to the service together with app info
                        // built by w(false).
                        scion.p().E(new AtomicReference<>());
                        i3_2 remoteService = scion.p();
                        Bundle bundle = storedPrefs.x.M();
                        remoteService.m();
                        remoteService.n();
                        zzq appInfo = remoteService.w(false);
                        remoteService.z(new m0.a_2(remoteService, 23, appInfo, bundle));
                    }
                    storedPrefs.n.a(true);
                    return;
                }
            case 19:
                {
                    // Applies a conditional property in one of two ways, depending on whether h()
                    // of its c field is null. Both need the app info for the property's app ID a,
                    // and when none is found the property is dropped without notice.
                    g2_2 service = (g2_2) second;
                    service.a.b();
                    zzac conditionalProperty = (zzac) first;
                    if (conditionalProperty.c.h() == null) {
                        v3_2 worker = service.a;
                        String propertyAppId = conditionalProperty.a;
                        i3.i_2.o(propertyAppId);
                        zzq appInfo = worker.v(propertyAppId);
                        if (appInfo != null) {
                            worker.j(conditionalProperty, appInfo);
                        }
                    } else {
                        v3_2 worker = service.a;
                        String propertyAppId = conditionalProperty.a;
                        i3.i_2.o(propertyAppId);
                        zzq appInfo = worker.v(propertyAppId);
                        if (appInfo != null) {
                            worker.m(conditionalProperty, appInfo);
                        }
                    }
                    return;
                }
            case 20:
                {
                    // Stores the new value in the metadata's q. u() runs only when an earlier
                    // non-null value differs from it. Example: "a" to "b" triggers u(), while null
                    // to "a" or "a" to "a" does not.
                    n0.h_2 eventManager = (v2_2) first;
                    String value = (String) second;
                    e1_2 metadata = ((c2_2) eventManager.b).l();
                    String previous = metadata.q;
                    boolean changed = previous != null && !previous.equals(value);
                    metadata.q = value;
                    if (changed) {
                        ((c2_2) eventManager.b).l().u();
                    }
                    return;
                }
            case 21:
                {
                    // Reports the current session ID to the receiver. An ID is given only when
                    // flag b1_2.o0 is on, analytics storage consent is granted, x(now) is false
                    // and the stored ID is non-zero. Each failed condition gives null, which is
                    // sent as l1(null).
                    n0.h_2 eventManager = (v2_2) second;
                    p3 sessionManager = ((c2_2) eventManager.b).k;
                    c2_2.f(sessionManager);
                    t9_2.b.a.zza();
                    Object sessionScion = sessionManager.b;
                    Long sessionId;
                    if (((c2_2) sessionScion).g.w(null, b1_2.o0)) {
                        c2_2 scion = (c2_2) sessionScion;
                        r1_2 consentPrefs = scion.h;
                        c2_2.e(consentPrefs);
                        if (!consentPrefs.t().f(df.e_2.ANALYTICS_STORAGE)) {
                            j1_2 logger = scion.i;
                            c2_2.g(logger);
                            logger.l.b("Analytics storage consent denied; will not get session id");
                            sessionId = null;
                        } else {
                            r1_2 timeoutPrefs = scion.h;
                            c2_2.e(timeoutPrefs);
                            if (!timeoutPrefs.x(System.currentTimeMillis())) {
                                r1_2 sessionPrefs = scion.h;
                                c2_2.e(sessionPrefs);
                                if (sessionPrefs.p.zza_2() != 0L) {
                                    r1_2 idPrefs = scion.h;
                                    c2_2.e(idPrefs);
                                    sessionId = idPrefs.p.zza_2();
                                } else {
                                    sessionId = null;
                                }
                            } else {
                                sessionId = null;
                            }
                        }
                    } else {
                        j1_2 logger = ((c2_2) sessionScion).i;
                        c2_2.g(logger);
                        logger.l.b("getSessionId has been disabled.");
                        sessionId = null;
                    }
                    Object receiver = first;
                    // A found ID is delivered through the utilities' L. Only the null reply goes
                    // straight to the receiver, and a RemoteException from that reply is logged
                    // and not rethrown.
                    if (sessionId != null) {
                        y3_2 utils = ((c2_2) eventManager.b).l;
                        c2_2.e(utils);
                        utils.L((k0_2) receiver, sessionId);
                        return;
                    }
                    try {
                        ((k0_2) receiver).l1(null);
                    } catch (RemoteException remoteError) {
                        j1_2 logger = ((c2_2) eventManager.b).i;
                        c2_2.g(logger);
                        logger.g.c(remoteError, "getSessionId failed with exception");
                    }
                    return;
                }
            case 22:
                ((v2_2) second).E((Boolean) first, true);
                return;
            case 23:
                {
                    // Sends the current screen to the bound service. With no service, only a
                    // failure is logged. A null screen sends 0 and two nulls. y() runs only after
                    // a successful send, and a RemoteException is logged instead.
                    i3_2 serviceClient = (i3_2) second;
                    d1_2 service = serviceClient.e;
                    Object scion = serviceClient.b;
                    if (service == null) {
                        j1_2 logger = ((c2_2) scion).i;
                        c2_2.g(logger);
                        logger.g.b("Failed to send current screen to service");
                        return;
                    }

                    try {
                        y2_2 screen = (y2_2) first;
                        if (screen == null) {
                            service.a2(0L, null, null, ((c2_2) scion).a.getPackageName());
                        } else {
                            service.a2(screen.c, screen.a, screen.b, ((c2_2) scion).a.getPackageName());
                        }
                        serviceClient.y();
                        return;
                    } catch (RemoteException remoteError) {
                        j1_2 logger = ((c2_2) serviceClient.b).i;
                        c2_2.g(logger);
                        logger.g.c(remoteError, "Failed to send current screen to the service");
                        return;
                    }
                }
            case 24:
                // Passes the service client c of the connection object, together with the
                // component name from first, to the static B.
                i3_2.B(((h3_2) second).c, (ComponentName) first);
                return;
            case 25:
                {
                    // Kind 25, built by the two-argument constructor. The runnable is added to the
                    // worker's list p, which is created on first use, and then p() runs. Nothing
                    // here removes entries from the list.
                    v3_2 worker = (v3_2) first;
                    worker.b();
                    Runnable runnable = (Runnable) second;
                    worker.d0().m();

                    if (worker.p == null) {
                        worker.p = new ArrayList<Runnable>();
                    }
                    worker.p.add(runnable);
                    worker.p();
                    return;
                }
            case 26:
                {
                    // Sets up the upload worker. Each component is created, has o() called and is
                    // then stored on the worker, in a fixed order. After that come a count check,
                    // the ready flag m, a store check, the first upload time and the final z().
                    v3_2 worker = (v3_2) second;
                    worker.d0().m();
                    worker.k = new t1_2(worker);

                    df.i_2 database = new df.i_2(worker);
                    database.o();
                    worker.c = database;
                    df.d_2 settings = worker.G();
                    x1 scion = worker.a;
                    i3.i_2.o(scion);
                    settings.d = scion;

                    k3_2 uploadState = new k3_2(worker);
                    uploadState.o();
                    worker.i = uploadState;

                    df.b_2 batchComponent = new df.b_2(worker);
                    batchComponent.o();
                    worker.f = batchComponent;

                    o1_2 networkComponent = new o1_2(worker, 1);
                    networkComponent.o();
                    worker.h = networkComponent;

                    q3 stateComponent = new q3(worker);
                    stateComponent.o();
                    worker.e = stateComponent;

                    worker.d = new p1_2(worker);

                    // q is the number of upload components expected and r counts those that
                    // initialized. A mismatch is only logged, and setup continues.
                    if (worker.q != worker.r) {
                        j1_2 logger = worker.X();
                        Integer expected = worker.q;
                        Integer initialized = worker.r;
                        logger.g.d("Not all upload components initialized", expected, initialized);
                    }

                    worker.m = true;
                    worker.d0().m();
                    df.i_2 store = worker.c;
                    v3_2.E(store);
                    store.Y();
                    // The first upload time is written only while it is still 0, so it keeps its
                    // first value. r() runs before the current time is stored.
                    if (worker.i.h.zza_2() == 0L) {
                        cd.u_2 firstUploadTime = worker.i.h;
                        worker.r();
                        firstUploadTime.g(System.currentTimeMillis());
                    }

                    worker.z();
                    return;
                }
            case 27:
                {
                    // Sets the event interceptor e. A null argument clears it. Re-setting the same
                    // instance skips the check. A different non-null interceptor goes through
                    // i3.i_2.q with the message EventInterceptor already set and the condition
                    // that none is set yet.
                    v2_2 eventManager = ((AppMeasurementDynamiteService) second).a.p;
                    c2_2.f(eventManager);
                    h2.l_2 interceptor = (h2.l_2) first;
                    eventManager.m();
                    eventManager.n();
                    if (interceptor != null) {
                        h2.l_2 current = eventManager.e;
                        if (interceptor != current) {
                            i3.i_2.q("EventInterceptor already set.", current == null);
                        }
                    }
                    eventManager.e = interceptor;
                    return;
                }
            case 28:
                {
                    // Runs a continuation on the finished task. If the task's d flag is set, the
                    // dependent task's k() runs and the continuation is skipped. Otherwise the
                    // continuation's result completes the dependent task, and any exception fails
                    // it.
                    gf.i_2 task = (gf.i_2) first;
                    gf.l_2 continuationTask = (gf.l_2) second;
                    if (((gf.p_2) task).d) {
                        continuationTask.d.k();
                        return;
                    }
                    Object result;
                    try {
                        result = continuationTask.c.i(task);
                    } catch (com.google.android.gms.tasks.RuntimeExecutionException wrapped) {
                        // A RuntimeExecutionException wrapper is unwrapped so that its Exception cause fails the task. A
                        // cause that is not an Exception fails it with the wrapper itself.
                        if (wrapped.getCause() instanceof Exception) {
                            continuationTask.d.i((Exception) wrapped.getCause());
                            return;
                        }
                        continuationTask.d.i(wrapped);
                        return;
                    } catch (Exception error) {
                        continuationTask.d.i(error);
                        return;
                    }
                    // Whatever the continuation returns is passed to j unchanged, null included,
                    // unlike the default branch, which rejects null.
                    continuationTask.d.j(result);
                    return;
                }
            default:
                {
                    // Covers every kind outside 0 to 28. Here the continuation returns a further
                    // task, and the dependent task completes when that task does. A null return
                    // fails the dependent task with a NullPointerException that names the null
                    // continuation.
                    gf.l_2 continuationTask = (gf.l_2) second;
                    gf.i_2 nextTask;
                    try {
                        nextTask = (gf.i_2) continuationTask.c.i((gf.i_2) first);
                    } catch (com.google.android.gms.tasks.RuntimeExecutionException wrapped) {
                        // As in kind 28, a RuntimeExecutionException is replaced by its cause when
                        // that cause is an Exception. Otherwise the wrapper itself fails the
                        // dependent task.
                        if (wrapped.getCause() instanceof Exception) {
                            continuationTask.d.i((Exception) wrapped.getCause());
                            return;
                        }
                        continuationTask.d.i(wrapped);
                        return;
                    } catch (Exception error) {
                        continuationTask.d.i(error);
                        return;
                    }
                    if (nextTask == null) {
                        continuationTask.e(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    // Success, failure and cancel listeners are all registered on the next task
                    // with the same executor, gf.k_2.b, so any outcome of that task is passed on
                    // to the dependent task. l() follows each direct registration.
                    i2.q_2 executor = gf.k_2.b;
                    gf.p_2 taskImpl = (gf.p_2) nextTask;
                    gf.m_2 successListener = new gf.m_2(executor, (com.google.android.gms.tasks.OnSuccessListener) continuationTask);
                    k4.s_2 listenerQueue = taskImpl.b;
                    listenerQueue.r(successListener);
                    taskImpl.l();
                    nextTask.a(executor, continuationTask);
                    listenerQueue.r(new gf.m_2(executor, (com.google.android.gms.tasks.OnCanceledListener) continuationTask));
                    taskImpl.l();
                    return;
                }
        }
    }


    /**
     * The arguments come in the order kind, second, first, which is the reverse of the other
     * three-argument constructor. Both take an int and two Objects, so callers must check which
     * parameter is which.
     */
    public DispatchTask(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Always builds a kind-25 task, which queues the runnable on the worker.
     */
    public DispatchTask(v3_2 worker, Runnable runnable) {
        this.kind = 25;
        this.first = worker;
        this.second = runnable;
    }

    /**
     * The arguments come in the order first, second, kind. Only where the int sits tells this
     * apart from the kind-first constructor.
     */
    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
