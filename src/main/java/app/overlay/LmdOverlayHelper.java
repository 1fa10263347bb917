/*
 * Serves as one object in several unrelated roles chosen by variant, reusing six untyped fields
 * differently in each. With variant 4 it wraps a call, event listener, exchange finder and codec:
 * newExchange opens the request body, readResponseHeaders reads headers, and failures go through
 * trackFailure into connection state before finishCall hands the result to the call. With variant
 * 0 it owns a MarkerLayout shown through a WindowManager and moved by setOffset, variant 2 passes
 * connection failures on through a ClientManager, and variant 3 holds signature parts after null
 * checks. The overlay-session methods need bindService to succeed before showOverlay posts work,
 * and variant 5 only formats strings in toString.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.app.x0_2;

import com.faceunity.fu_ui.widget.custom.seekbar.internal.Marker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.fu0;
import com.google.android.gms.internal.ads.gu0;
import com.google.android.gms.internal.ads.hu0;
import com.google.android.gms.internal.ads.iu0;
import com.google.android.gms.internal.ads.md_2;
import com.google.android.gms.internal.ads.mu0;
import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.ads.sq;
import com.google.android.gms.internal.ads.su0;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.ads.wu0;
import com.google.android.gms.internal.ads.xw;
import com.google.android.gms.internal.ads.ys;
import com.google.android.gms.internal.ads.yu0;
import kotlin.jvm.internal.Intrinsics;

import app.ads.AdsConfig;
import app.adslog.AdsLog;
import app.client.ClientKey;
import app.client.ClientManager;
import app.client.ManagedClient;
import app.codec.MessageCodec;
import app.completion.CompletionSource;
import app.connection.ConnectionFailureListener;
import app.connection.ServiceClient;
import app.io.DataSink;
import app.runtime.AdsRuntime;
import app.sticker.DispatchTask;
import app.stream.ConnectionClosedException;
import app.stream.StreamErrorCode;
import app.stream.StreamFailureException;
import app.tasks2.SwitchRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.t_2;
import kotlin.reflect.jvm.internal.impl.types.e0_2;

import okhttp3.h0_2;
import okhttp3.internal.connection.h_2;
import okhttp3.internal.connection.l_2;
import okhttp3.l0_2;
import okhttp3.m0_2;

/**
 * 多用途对象：按variant区分用途，各字段的含义随用途而定
 */
public final class LmdOverlayHelper implements ConnectionFailureListener {

    // 区分该对象承担的用途，决定各字段的含义
    public final int variant;
    /**
     * Holds the call for variant 4, the WindowManager for variant 0, the ServiceClient for variant
     * 2, the return type for variant 3, the session token string in the overlay-session role and a
     * printed string for variant 5.
     */
    public Object callOrToken;
    /**
     * Holds the event listener for variant 4, the MarkerLayout for variant 0, the ClientKey for
     * variant 2, the appId string that showOverlay stores when the flag is on, and a printed
     * string for variant 5; variant 3 sets it to null.
     */
    public Object sessionId;
    /**
     * Holds the codec for variant 4, a two-element int array whose first entry setOffset adds to
     * every offset for variant 0, the type parameters for variant 3, the xw binding created by
     * bindService, and a printed string for variant 5.
     */
    public Object overlayService;
    /**
     * Holds the exchange finder for variant 4, the value parameters for variant 3, the ys webview
     * in the overlay-session role and a printed string for variant 5; MarkerLayout reads it as an
     * optional OverlayCallback, and reportError posts messages only while it is non-null.
     */
    public Object adWebview;
    /**
     * Means different things per role: bindService success for the overlay session, the
     * doExtraReady flag for variant 4, whether removeOverlay still has a view to remove for
     * variant 0, and whether toString adds the namespace marker for variant 5.
     */
    public boolean bound;
    /**
     * Holds the codec's connection for variant 4, a Point for variant 0, the ClientManager for
     * variant 2, the signature errors for variant 3 and the x0_2 callback created by showOverlay
     * or bindService.
     */
    public Object handle;

    /**
     * Records e through trackFailure before anything else, then returns whatever the call's g
     * returns for this helper; g takes responseDone before requestDone, the reverse of this
     * method's parameter order.
     */
    public final IOException finishCall(boolean requestDone, boolean responseDone, IOException e) {
        if (e != null) {
            this.trackFailure(e);
        }

        if (requestDone) {
            t_2 eventListener = (t_2) this.sessionId;
            h_2 call = (h_2) this.callOrToken;
            eventListener.getClass();
            Intrinsics.checkNotNullParameter(call, "call");
        }

        if (responseDone) {
            t_2 eventListener = (t_2) this.sessionId;
            h_2 call = (h_2) this.callOrToken;
            eventListener.getClass();
            Intrinsics.checkNotNullParameter(call, "call");
        }

        return ((h_2)this.callOrToken).g(this, responseDone, requestDone, e);
    }

    /**
     * Stores doExtraReady in bound, then opens the request body through the codec with the body's
     * declared length and wraps that sink, this helper and the same length in a new b_2.
     */
    public final okhttp3.internal.connection.b_2 newExchange(h0_2 request, boolean doExtraReady) {
        this.bound = doExtraReady;
        l0_2 body = request.d;
        // A request whose d field is null fails here, before the event listener or codec is
        // touched.
        Intrinsics.checkNotNull(body);
        long contentLength = body.contentLength();
        t_2 eventListener = (t_2) this.sessionId;
        h_2 call = (h_2) this.callOrToken;
        eventListener.getClass();
        Intrinsics.checkNotNullParameter(call, "call");
        DataSink requestBody = ((MessageCodec) this.overlayService).openRequestBody(request, contentLength);
        return new okhttp3.internal.connection.b_2(this, requestBody, contentLength);
    }

    public final void removeOverlay() {
        if (this.bound) {
            this.bound = false;
            WindowManager windowManager = (WindowManager)this.callOrToken;
            windowManager.removeViewImmediate((MarkerLayout)this.sessionId);
        }
    }

    /**
     * Reads headers through the codec and, when a builder comes back, points its m field at this
     * helper; a null result is returned unchanged.
     */
    public final m0_2 readResponseHeaders(boolean expectContinue) {
        try {
            m0_2 responseBuilder = ((MessageCodec) this.overlayService).readHeaders(expectContinue);

            if (responseBuilder != null) {
                responseBuilder.m = this;
            }
            return responseBuilder;
        } catch (Exception e) {
            // 编码器可能抛出未声明的异常，只有IOException需要记录失败
            if (!(e instanceof IOException)) {
                // sneakyThrow rethrows the same exception object without wrapping, so callers see
                // the original type even though this method declares no checked exception.
                throw LmdOverlayHelper.<RuntimeException>sneakyThrow(e);
            }
            t_2 eventListener = (t_2) this.sessionId;
            h_2 call = (h_2) this.callOrToken;
            eventListener.getClass();
            Intrinsics.checkNotNullParameter(call, "call");
            // IOExceptions are recorded on the connection before being rethrown, as finishCall
            // does for an error passed to it.
            this.trackFailure((IOException) e);
            throw LmdOverlayHelper.<RuntimeException>sneakyThrow(e);
        }
    }

    public final void checkCall() {
        t_2 eventListener = (t_2) this.sessionId;
        h_2 call = (h_2) this.callOrToken;
        eventListener.getClass();
        Intrinsics.checkNotNullParameter(call, "call");
    }

    /**
     * Passes the failure to the exchange finder first, outside any lock, and then updates the
     * codec's connection while holding that connection's monitor, so concurrent failures on one
     * connection are applied one at a time.
     */
    public final void trackFailure(IOException e) {
        ((okhttp3.internal.connection.d_2) this.adWebview).c(e);
        l_2 connection = ((MessageCodec) this.overlayService).getConnection();
        h_2 call = (h_2) this.callOrToken;
        synchronized(connection) {
            Intrinsics.checkNotNullParameter(call, "call");
            // For a refused stream only n grows at first; j is set and l incremented from the
            // second refusal on, so n going from 0 to 1 changes nothing else, while 1 to 2 sets j
            // and adds 1 to l.
            if (e instanceof StreamFailureException) {
                if (((StreamFailureException)e).errorCode == StreamErrorCode.REFUSED_STREAM) {
                    ++connection.n;
                    if (connection.n > 1) {
                        connection.j = true;
                        ++connection.l;
                    }
                } else if (((StreamFailureException)e).errorCode != StreamErrorCode.CANCEL || !call.p) {
                    connection.j = true;
                    ++connection.l;
                }
            } else if (connection.g == null || e instanceof ConnectionClosedException) {
                connection.j = true;
                if (connection.m == 0) {
                    l_2.d(call.a, connection.b, e);
                    ++connection.l;
                }
            }

        }
    }

    /**
     * Both branches leave every field null or false, because the explicit assignments match Java's
     * defaults; the int only selects the role.
     */
    public LmdOverlayHelper(int variant) {
        this.variant = variant;
        if (variant != 5) {
            this.adWebview = null;
            this.bound = false;
            this.callOrToken = null;
            this.overlayService = null;
            this.sessionId = null;
            return;
        }
    }

    /**
     * Builds the variant 2 listener: the ClientManager goes in handle and the ClientKey in
     * sessionId, which notifyConnectionFailure uses to find the managed client.
     */
    public LmdOverlayHelper(ClientManager manager, ServiceClient client, ClientKey key) {
        this.variant = 2;
        this.handle = manager;
        this.adWebview = null;
        this.overlayService = null;
        this.bound = false;
        this.callOrToken = client;
        this.sessionId = key;
    }

    /**
     * Builds the variant 4 exchange; only the event listener is null-checked here, and the
     * connection is read from the codec once and kept in handle, so a null codec fails on that
     * line.
     */
    public LmdOverlayHelper(h_2 call, t_2 eventListener, okhttp3.internal.connection.d_2 exchangeFinder, MessageCodec codec) {
        super();
        this.variant = 4;
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        this.callOrToken = call;
        this.sessionId = eventListener;
        this.adWebview = exchangeFinder;
        this.overlayService = codec;
        this.handle = codec.getConnection();
    }

    /**
     * Builds the variant 0 overlay: the window manager comes from the "window" system service, the
     * int array and Point start zeroed, and the MarkerLayout receives this helper so its start and
     * stop callbacks can reach adWebview and removeOverlay.
     */
    public LmdOverlayHelper(Context context, AttributeSet attrs, int defStyleAttr, String mode, int thumbColor, int basicColor) {
        this.variant = 0;
        this.overlayService = new int[2];
        this.handle = new Point();
        this.callOrToken = (WindowManager) context.getSystemService("window");
        this.sessionId = new MarkerLayout(this, context, attrs, defStyleAttr, mode, thumbColor, basicColor);
    }

    /**
     * Builds variant 3; valueParameters and signatureErrors must be non-null and failNotNull
     * throws for them, while typeParameters and returnType are stored as given.
     */
    public LmdOverlayHelper(List valueParameters, ArrayList typeParameters, List signatureErrors, e0_2 returnType) {
        this.variant = 3;
        if (valueParameters == null) {
            failNotNull(1);
            throw null;
        }
        if (signatureErrors == null) {
            failNotNull(3);
            throw null;
        }
        this.callOrToken = returnType;
        this.sessionId = null;
        this.adWebview = valueParameters;
        this.overlayService = typeParameters;
        this.handle = signatureErrors;
        this.bound = false;
    }

    public static void failNotNull(int index) {
        String format = index != 4 && index != 5 && index != 6 && index != 7
                ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[index != 4 && index != 5 && index != 6 && index != 7 ? 3 : 2];
        switch (index) {
            case 1:
                args[0] = "valueParameters";
                break;
            case 2:
                args[0] = "typeParameters";
                break;
            case 3:
                args[0] = "signatureErrors";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                args[0] = "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator$PropagatedSignature";
                break;
            default:
                args[0] = "returnType";
                break;
        }
        if (index != 4) {
            if (index != 5) {
                if (index != 6) {
                    if (index != 7) {
                        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator$PropagatedSignature";
                    } else {
                        args[1] = "getErrors";
                    }
                } else {
                    args[1] = "getTypeParameters";
                }
            } else {
                args[1] = "getValueParameters";
            }
        } else {
            args[1] = "getReturnType";
        }
        if (index != 4 && index != 5 && index != 6 && index != 7) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        throw index != 4 && index != 5 && index != 6 && index != 7 ? new IllegalArgumentException(message)
                : new IllegalStateException(message);
    }

    /**
     * Does not handle the failure inline; it posts a DispatchTask carrying this helper and the
     * result to the manager's handler, so the work runs later on that handler's thread.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        ((ClientManager) this.handle).handler.post(new DispatchTask(13, this, result));
    }

    /**
     * Moves the marker so its horizontal center lands at offset plus the first array entry; for
     * example offset 100, entry 20, width 40 and current left 90 give markerOffset 120 and a shift
     * of 120 - 20 - 90 = 10, so the marker spans 100 to 140, the same place onLayout would put it.
     */
    public final void setOffset(int offset) {
        final MarkerLayout markerLayout = (MarkerLayout) sessionId;
        markerLayout.markerOffset = offset + ((int[])overlayService)[0];
        final Marker marker = markerLayout.marker;
        final int x = markerLayout.markerOffset - marker.getMeasuredWidth() / 2 - marker.getLeft();
        marker.offsetLeftAndRight(x);
        // A layout drawn without hardware acceleration is also invalidated as a whole so the moved
        // marker is repainted.
        if (!markerLayout.isHardwareAccelerated()) {
            markerLayout.invalidate();
        }
    }

    /**
     * Looks up the managed client for this helper's key in the manager's map and forwards the
     * result; if no client is registered under that key nothing happens.
     */
    public final void notifyConnectionFailure(ConnectionResult result) {
        ManagedClient client = ((ClientManager) this.handle).clientsByKey.get((ClientKey) this.sessionId);
        if (client != null) {
            client.onConnectionFailed(result);
        }
    }

    /**
     * Always writes the message to the ads log; the onError message, with keys message and action,
     * is posted only while a webview is set.
     */
    public final void reportError(String message, String action) {
        AdsLog.write(message);
        if ((ys)this.adWebview != null) {
            HashMap<String, String> args = new HashMap<>();
            args.put("message", message);
            args.put("action", action);
            this.postMessage("onError", args);
        }

    }

    /**
     * Binds on first use, records appId when the flag is on, and then asks the service to show the
     * overlay through a task posted to the binding's handler.
     */
    public final void showOverlay(ys adWebview, fu0 request) {
        if (adWebview == null) {
            // The field has not been updated yet, so this error is posted only if an earlier call
            // stored a webview; otherwise it is just logged.
            this.reportError("adWebview missing", "onLMDShow");
            return;
        }
        this.adWebview = adWebview;

        // Binding is tried only while bound is false; once it succeeds, later calls skip it.
        if (!this.bound && !this.bindService(adWebview.getContext())) {
            this.reportError("LMDOverlay not bound", "on_play_store_bind");
            return;
        }

        md_2 flag = qd_2.H9;           //判断是否使用appId
        boolean useAppId = ((Boolean) AdsConfig.instance.flags.get(flag)).booleanValue();
        String appId = request.b;
        // With the flag off, sessionId keeps its earlier value, which buildSessionToken then
        // ignores.
        if (useAppId) {
            this.sessionId = appId;
        }
        // The callback is created once and reused, so bindService and showOverlay share the same
        // x0_2.
        if ((x0_2) this.handle == null) {
            this.handle = new x0_2(this, 29);
        }

        xw overlayService = (xw) this.overlayService;
        if (overlayService != null) {
            x0_2 callback = (x0_2) this.handle;
            mu0 service = (mu0) overlayService.b;
            tq logger = mu0.c;
            wu0 playStore = service.a;
            // Three outcomes: when service.a is null the error is only logged and the callback is
            // never called; a null appId logs and sends the callback a gu0 with code 8160;
            // otherwise a show task is wrapped and posted to service.a's handler, with one
            // CompletionSource shared by both tasks.
            if (playStore == null) {
                logger.a("error: %s", "Play Store not found.");
            } else if (appId == null) {
                logger.a("Failed to convert OverlayDisplayShowRequest when to create a new session: appId cannot be null.");
                callback.p(new gu0(8160, null));
            } else {
                CompletionSource completion = new CompletionSource();
                iu0 showTask = new iu0(service, completion, request, callback, completion, 0);
                su0 postTask = new su0(playStore, completion, completion, showTask);
                playStore.a().post(postTask);
            }
        }

    }

    /**
     * Synchronized so concurrent calls cannot interleave their writes to overlayService, handle
     * and bound; returns false without touching bound when yu0.a rejects the context.
     */
    public final synchronized boolean bindService(Context context) {
        if (!yu0.a(context)) {
            return false;
        }
        try {
            Context applicationContext = context.getApplicationContext();
            // Prefers the application context and falls back to the given one when
            // getApplicationContext returns null.
            this.overlayService = new xw(new mu0(applicationContext != null ? applicationContext : context), 25);
        } catch (NullPointerException e) {
            AdsLog.write("Error connecting LMD Overlay service");
            AdsRuntime.instance.errorReporter.report("LastMileDeliveryOverlay.bindLastMileDeliveryService", e);
        }

        if ((xw) this.overlayService == null) {
            this.bound = false;
            return false;
        }
        if ((x0_2) this.handle == null) {
            this.handle = new x0_2(this, 29);
        }

        this.bound = true;
        return true;
    }

    /**
     * Returns an hu0 with at most one of token and appId set: a non-empty appId wins when the flag
     * is on, for example flag on and sessionId "abc" give (null, "abc"); otherwise the session
     * token is used, and with no token both are null and an error is reported.
     */
    public final hu0 buildSessionToken() {
        md_2 flag = qd_2.H9;
        boolean useAppId = ((Boolean) AdsConfig.instance.flags.get(flag)).booleanValue();
        String sessionToken = null;
        String appId;
        if (useAppId && !TextUtils.isEmpty((String) this.sessionId)) {
            appId = (String) this.sessionId;
        } else {
            String token = (String) this.callOrToken;
            if (token != null) {
                sessionToken = token;
            } else {
                this.reportError("Missing session token and/or appId", "onLMDupdate");
            }
            appId = null;
        }

        return new hu0(sessionToken, appId);
    }

    public final void postMessage(String op, HashMap<String, String> data) {
        // Hands the message to the sq.e executor and returns without waiting for it to run.
        sq.e.execute(new SwitchRunnable(this, op, data, 7));
    }

    @Override
    public String toString() {
        // Only variant 5 has a custom form; with adWebview "a", callOrToken "b", sessionId "c",
        // bound true and overlayService "d" it yields " 'a'('b','c')='[namespace]d'".
        switch (variant) {
            case 5: {
                StringBuffer strBuf = new StringBuffer(" ");
                String str = new StringBuffer("'").append((String)adWebview).append("'").toString();
                strBuf.append(str);

                String text = (String) callOrToken;
                // A null or empty callOrToken drops the whole parenthesized pair, sessionId
                // included.
                if (text != null && !text.equals("")) {
                    text = new StringBuffer("('").append((String)callOrToken).append("','").append((String)sessionId).append("')").toString();
                    strBuf.append(text);
                }

                strBuf.append("='");
                if (bound) {
                    strBuf.append("[namespace]");
                }

                text = (String)overlayService;
                strBuf.append(text).append("'");
                text = strBuf.toString();
                return text;
            }
            default:
                return super.toString();
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged; the
     * RuntimeException return type only lets callers write throw sneakyThrow(e) to end a block.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
