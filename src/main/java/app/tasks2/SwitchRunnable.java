/*
 * Packs many small, unrelated jobs into one Runnable. A constructor records an integer kind and up
 * to three values, and run() switches on that kind, casts the values back to the types that job
 * expects and does the work. The jobs cover UI, WorkManager, a strings download, ad settings,
 * consent actions, measurement storage and events, fling scrolling, and copying, verifying and
 * loading split APKs. The fields are final and set once, so an instance can be posted again
 * unchanged, as continueFling does with itself. Each kind expects specific types in specific
 * fields, and a value of the wrong type fails with ClassCastException only when run() reaches that
 * cast.
 */
package app.tasks2;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.appcompat.app.x0_2;
import androidx.appcompat.widget.u3_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;

import admob.AdLogger;
import admob.AdSettings;
import admob.AdWebSettings;

import app.media.ObjectWrapper;
import adsruntime.AdsGlobals;
import adtypes.AdFormat;
import adtypes.AdRequestWrapper;

import avatar.AvatarResources;

import behavior.FlingHeaderBehavior;

import callbacks.ResultConsumer;

import camera.CameraPanelAction;
import camera.InteractiveLayer;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.h9_2;
import com.google.android.gms.internal.ads.ui_2;
import com.google.android.gms.internal.ads.ys;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.gms.internal.consent_sdk.m_2;
import com.google.android.gms.internal.consent_sdk.p0_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzq;

import common.ContextPaths;
import common.ValueTriple;

import config.DebugFlags;

import consent.NetworkType;
import consent.TaskListener;

import files.FileNames;

import holders.ConstraintHolder;
import holders.SplicingGroup;


import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import jobs.UploadJob;

import kotlin.text.StringsKt;

import lifecycle.LifecycleFragment;
import lifecycle.StubHolder;

import measurement.AppInstanceIdStore;
import measurement.AppInstanceIdTask;
import measurement.BackHandlerFragment;
import measurement.ConfigStore;
import measurement.ConsentHolder;
import measurement.ConsentType;
import measurement.EventConverter;
import measurement.EventSanitizer;
import measurement.JobFinisher;
import measurement.LevelLogger;
import measurement.LogArgument;
import measurement.MeasurementDatabase;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.MeasurementManager;
import measurement.ReferrerHolder;
import measurement.ReferrerRequest;
import measurement.TaskContext;
import measurement.WorkerScheduler;

import names.EventNameMapper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.q0_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

import app.overlay.LmdOverlayHelper;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import binding.CountDownBinding;
import app.media2.MultiWrapper;

import runnables.TaskWrapper;

import splitcallbacks.InstallCallback;
import splitcallbacks.InstallSession;
import splitemulation.SplitInstallContext;
import app.split.SplitLoader;
import splitfiles.SplitStorage;
import splitinstall.SplitInstallTask;
import splitinstall.SplitInstaller;

import strings.XmlHandler;

import support.ArgChecks;


import app.support.MultiHolder;

import views.ViewHandler;

/**
 * Runs one of several small tasks; {@link #kind} picks which one and the three
 * value fields hold its inputs.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(); kinds 0 to 11 and 13 to 27 have their own case, and every other
     * value, including 12, falls through to buildSplitIntents.
     */
    public final int kind;
    /**
     * First input of the selected job; its meaning and type depend on kind, for example the
     * Processor for kind 3 or the URL string for kind 4.
     */
    public final Object first;
    /**
     * Second input of the selected job; for kind 1 this is the value passed to the consumer, and
     * for kind 2 it is the consumer itself.
     */
    public final Object second;
    /**
     * Third input of the selected job; many measurement kinds keep their TaskContext or
     * AppInstanceIdTask here rather than in first.
     */
    public final Object third;

    /**
     * Fixes kind 3, so run() later calls processor.startWork(token, extras) on whatever thread
     * executes this runnable.
     */
    public SwitchRunnable(Processor processor, StartStopToken token, WorkerParameters.RuntimeExtras extras) {
        this.kind = 3;
        this.first = processor;
        this.second = token;
        this.third = extras;
    }

    /**
     * Fixes kind 8; run() opens the "admob" preferences through the given context and loads them
     * into adSettings while holding its lock.
     */
    public SwitchRunnable(AdSettings adSettings, Context context) {
        this.kind = 8;
        this.first = adSettings;
        this.second = context;
        this.third = "admob";
    }

    /**
     * Generic constructor whose parameter order differs from the field order: the leading argument
     * goes to third and the last two to first and second. For example, new SwitchRunnable(this, 1,
     * consumer, result) stores the consumer in first and the result in second, which is the layout
     * kind 1 reads.
     */
    public SwitchRunnable(Object thirdValue, int kind, Object firstValue, Object secondValue) {
        this.kind = kind;
        this.third = thirdValue;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Generic constructor that takes the three values in field order and the kind last; callers
     * must pick the overload that matches how they list their arguments.
     */
    public SwitchRunnable(Object firstValue, Object secondValue, Object thirdValue, int kind) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
    }

    /**
     * Fixes kind 4 with the URL in first and the context in second, swapped relative to the
     * parameter order, because the kind 4 branch reads the URL from first and the context from
     * second.
     */
    public SwitchRunnable(Context context, String url, String name) {
        this.kind = 4;
        this.first = url;
        this.second = context;
        this.third = name;
    }

    /**
     * Cleans a parameter bundle and stores it as one serialized row per app id. The steps are:
     * copy the bundle, drop entries with a null name or a value the sanitizer rejects, write the
     * sanitized values back, turn the entries into named parameters in a builder, and insert the
     * serialized bytes into default_event_params.
     */
    private void saveDefaultEventParams() {
        TaskContext taskContext = (TaskContext) this.first;
        String appId = (String) this.second;
        Bundle params = (Bundle) this.third;
        MeasurementDatabase database = taskContext.measurement.database;
        // The database and worker-thread checks run before any work, so calling this off the
        // measurement worker or before initialization fails early instead of touching storage.
        MeasurementManager.requireInitialized(database);
        database.checkOnWorker();
        database.checkInitialized();
        MeasurementHost host = (MeasurementHost) database.owner;
        ArgChecks.requireNotEmpty(appId);
        ArgChecks.requireNotEmpty("dep");
        TextUtils.isEmpty("");
        zzau eventParams;
        // A null or empty bundle still produces an empty parameter set, so an empty row is written
        // and any earlier stored parameters for the app are overwritten by it.
        if (params != null && !params.isEmpty()) {
            // Works on a copy, so removing invalid keys never changes the caller's bundle.
            Bundle bundle = new Bundle(params);
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String name = iterator.next();
                // Removing through the key iterator drops the entry from the copy without
                // disturbing the loop, which would not hold for a direct bundle.remove inside a
                // for-each.
                if (name == null) {
                    MeasurementLogger logger = host.logger;
                    MeasurementHost.checkReady(logger);
                    logger.error.log("Param name can't be null");
                    iterator.remove();
                    continue;
                }
                EventSanitizer sanitizer = host.sanitizer;
                MeasurementHost.checkInitialized(sanitizer);
                // The sanitizer may convert or reject a value; a null result means the value is
                // not allowed, and that entry is removed with a warning rather than stored.
                Object value = sanitizer.sanitizeValue(bundle.get(name), name);
                if (value == null) {
                    MeasurementLogger logger = host.logger;
                    MeasurementHost.checkReady(logger);
                    String formattedName = host.formatter.formatParamName(name);
                    logger.warning.logValue(formattedName, "Param value can't be null");
                    iterator.remove();
                    continue;
                }
                EventSanitizer putSanitizer = host.sanitizer;
                MeasurementHost.checkInitialized(putSanitizer);
                // Writes the sanitized form back under the same name, replacing the raw value in
                // the copy.
                putSanitizer.putValue(bundle, name, value);
            }
            eventParams = new zzau(bundle);
        } else {
            eventParams = new zzau(new Bundle());
        }
        EventConverter converter = database.manager.converter;
        MeasurementManager.requireInitialized(converter);
        f2_2 builder = g2_2.u();
        builder.e();
        g2_2.G(0L, builder.b);
        // Walks the names of the cleaned parameter set; each value was checked to be non-null
        // above, so requireNotNull below fails only if the set changed in between.
        y6_2 keys = new y6_2(eventParams);
        while (keys.hasNext()) {
            String name = keys.e();
            j2_2 param = k2_2.u();
            param.g(name);
            Object value = eventParams.a.get(name);
            ArgChecks.requireNotNull(value);
            // The converter picks the typed slot for the value, so only types it accepts end up in
            // the stored bytes.
            converter.setParamValue(param, value);
            builder.i(param);
        }
        // The serialized length is logged along with the app id so the size of each saved row can
        // be traced.
        byte[] data = builder.c().c();
        MeasurementLogger logger = host.logger;
        MeasurementHost.checkReady(logger);
        String formattedAppId = host.formatter.formatAppId(appId);
        Integer size = data.length;
        logger.verbose.logValues("Saving default event parameters, appId, data size", formattedAppId, size);
        ContentValues contentValues = new ContentValues();
        contentValues.put("app_id", appId);
        contentValues.put("parameters", data);
        try {
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting existing
            // row is replaced instead of failing, and -1 is the value the insert returns on
            // failure.
            if (database.getWritableDb().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                MeasurementLogger failureLogger = host.logger;
                MeasurementHost.checkReady(failureLogger);
                failureLogger.error.logValue(MeasurementLogger.appIdArg(appId), "Failed to insert default event parameters (got -1). appId");
            }
        } catch (SQLiteException e) {
            MeasurementLogger failureLogger = host.logger;
            MeasurementHost.checkReady(failureLogger);
            LogArgument appIdArg = MeasurementLogger.appIdArg(appId);
            failureLogger.error.logValues("Error storing default event parameters. appId", appIdArg, e);
        }
    }

    /**
     * Routes one event to taskContext.handleEvent, running it first through the EES evaluator when
     * the app has a config and the evaluator is cached. Depending on the result, the original
     * event, its edited form and any created events are handled. A "_cmp" event whose "_cis"
     * parameter says it came from the referrer broadcast or the referrer API is renamed to "_cmpx"
     * first, keeping its parameters and other fields.
     */
    private void logEventWithEes() {
        TaskContext taskContext = (TaskContext) this.third;
        zzaw event = (zzaw) this.first;
        if ("_cmp".equals(event.a)) {
            zzau eventParams = event.b;
            if (eventParams != null) {
                BaseBundle bundle = eventParams.a;
                if (bundle.size() != 0) {
                    String source = bundle.getString("_cis");
                    if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                        MeasurementLogger logger = taskContext.measurement.getLogger();
                        logger.debug.logValue(event.toString(), "Event has been filtered ");
                        // The renamed event replaces the local variable, so every later path,
                        // including the no-EES path, handles the "_cmpx" form.
                        event = new zzaw("_cmpx", event.b, event.c, event.d);
                    }
                }
            }
        }
        String eventName = event.a;
        zzq app = (zzq) this.second;
        MeasurementManager manager = taskContext.measurement;
        ConfigStore configStore = manager.configStore;
        EventConverter converter = manager.converter;
        MeasurementManager.requireInitialized(configStore);
        // Without an EES config the event goes straight to handleEvent, and no evaluator lookup or
        // name mapping happens.
        if (!configStore.hasEesConfig(app.a)) {
            taskContext.handleEvent(event, app);
        } else {
            LevelLogger verbose = manager.getLogger().verbose;
            String appId = app.a;
            verbose.logValue(appId, "EES config found for");
            ConfigStore store = manager.configStore;
            MeasurementManager.requireInitialized(store);
            f0_2 evaluator;
            // An empty app id never hits the cache; evaluator stays null and the event falls
            // through to the "EES not loaded" path.
            if (TextUtils.isEmpty(appId)) {
                evaluator = null;
            } else {
                evaluator = (f0_2) store.eesCache.lookup(appId);
            }
            if (evaluator != null) {
                ValueTriple result = null;
                boolean applied = false;
                try {
                    result = evaluator.c;
                    MeasurementManager.requireInitialized(converter);
                    // The event parameters become a map for the evaluator; the second argument to
                    // bundleToMap is passed as true here.
                    HashMap map = EventConverter.bundleToMap(event.b.h(), true);
                    String mappedName = EventNameMapper.map(eventName, com.google.android.play.core.appupdate.c_2.g,
                            com.google.android.play.core.appupdate.c_2.e);
                    // The event name is translated through the mapper's two tables, and a null
                    // mapping keeps the original name, so names without an entry reach the
                    // evaluator unchanged.
                    String name = mappedName == null ? eventName : mappedName;
                    applied = evaluator.b(new com.google.android.gms.internal.measurement.b_2(name, event.d, map));
                } catch (u0_2 e) {
                    MeasurementLogger logger = manager.getLogger();
                    String appName = app.b;
                    logger.error.logValues("EES error. appId, eventName", appName, eventName);
                }
                // When the evaluator does not apply, only the original event is handled and
                // created events are skipped.
                if (!applied) {
                    manager.getLogger().verbose.logValue(eventName, "EES was not applied to event");
                    taskContext.handleEvent(event, app);
                    return;
                }
                // The evaluator's result keeps the event before and after evaluation; when the two
                // differ, the edited event is handled in place of the original, otherwise the
                // original is handled.
                if (!((com.google.android.gms.internal.measurement.b_2) result.second)
                        .equals((com.google.android.gms.internal.measurement.b_2) result.first)) {
                    manager.getLogger().verbose.logValue(eventName, "EES edited event");
                    MeasurementManager.requireInitialized(converter);
                    taskContext.handleEvent(EventConverter.toEvent((com.google.android.gms.internal.measurement.b_2) result.second), app);
                } else {
                    taskContext.handleEvent(event, app);
                }
                // Events the evaluator created are handled after the main event, in list order,
                // each converted back from the evaluator's form.
                if (!((List) result.third).isEmpty()) {
                    for (com.google.android.gms.internal.measurement.b_2 created : (List<com.google.android.gms.internal.measurement.b_2>) result.third) {
                        MeasurementLogger logger = manager.getLogger();
                        String createdName = created.a;
                        logger.verbose.logValue(createdName, "EES logging created event");
                        MeasurementManager.requireInitialized(converter);
                        taskContext.handleEvent(EventConverter.toEvent(created), app);
                    }
                }
            } else {
                manager.getLogger().verbose.logValue(appId, "EES not loaded for");
                taskContext.handleEvent(event, app);
            }
        }
    }

    /**
     * Reads the app instance id from the service into the shared AtomicReference while holding
     * that reference's monitor, saves it in the id store and preferences, and always calls notify
     * on the monitor at the end. A thread waiting on the same reference is woken after success,
     * after consent is denied, when the service is missing, and after a RemoteException.
     */
    private void fetchAppInstanceId() {
        synchronized ((AtomicReference) this.first) {
            try {
                ConsentHolder consentHolder = ((MeasurementHost) ((AppInstanceIdTask) this.third).owner).consentHolder;
                MeasurementHost.checkInitialized(consentHolder);
                // Without analytics storage consent no service call is made; the stored and cached
                // ids and the reference are all set to null instead.
                if (consentHolder.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    AppInstanceIdTask task = (AppInstanceIdTask) this.third;
                    BackHandlerFragment service = task.service;
                    // With no service connection the method logs and returns; the finally block
                    // still runs, so a waiter is woken with the reference unchanged.
                    if (service == null) {
                        MeasurementLogger logger = ((MeasurementHost) task.owner).logger;
                        MeasurementHost.checkReady(logger);
                        logger.error.log("Failed to get app instance id");
                        return;
                    }
                    ArgChecks.requireNotNull((zzq) this.second);
                    ((AtomicReference) this.first).set(service.getAppInstanceId((zzq) this.second));
                    String appInstanceId = (String) ((AtomicReference) this.first).get();
                    if (appInstanceId != null) {
                        AppInstanceIdStore store = ((MeasurementHost) ((AppInstanceIdTask) this.third).owner).appInstanceIdStore;
                        MeasurementHost.checkStarted(store);
                        store.appInstanceId.set(appInstanceId);
                        ConsentHolder holder = ((MeasurementHost) ((AppInstanceIdTask) this.third).owner).consentHolder;
                        MeasurementHost.checkInitialized(holder);
                        holder.appInstanceIdPref.save(appInstanceId);
                    }
                    ((AppInstanceIdTask) this.third).finish();
                    return;
                }
                MeasurementLogger logger = ((MeasurementHost) ((AppInstanceIdTask) this.third).owner).logger;
                MeasurementHost.checkReady(logger);
                logger.info.log("Analytics storage consent denied; will not get app instance id");
                AppInstanceIdStore store = ((MeasurementHost) ((AppInstanceIdTask) this.third).owner).appInstanceIdStore;
                MeasurementHost.checkStarted(store);
                store.appInstanceId.set(null);
                ConsentHolder holder = ((MeasurementHost) ((AppInstanceIdTask) this.third).owner).consentHolder;
                MeasurementHost.checkInitialized(holder);
                holder.appInstanceIdPref.save(null);
                ((AtomicReference) this.first).set(null);
            } catch (RemoteException e) {
                MeasurementLogger logger = ((MeasurementHost) ((AppInstanceIdTask) this.third).owner).logger;
                MeasurementHost.checkReady(logger);
                logger.error.logValue(e, "Failed to get app instance id");
            } finally {
                ((AtomicReference) this.first).notify();
            }
        }
    }

    /**
     * Same flow as fetchAppInstanceId, but the answer goes to the receiver held in second instead
     * of a shared reference. appInstanceId starts as null and is changed only by a successful
     * service call, so consent denial, a missing service or a RemoteException all send null.
     */
    private void fetchAppInstanceIdForReceiver() {
        AppInstanceIdTask task = (AppInstanceIdTask) this.third;
        String appInstanceId = null;
        try {
            ConsentHolder consentHolder = ((MeasurementHost) task.owner).consentHolder;
            MeasurementHost.checkInitialized(consentHolder);
            // On denied consent the stored id and the preference are both cleared, so a previously
            // saved id is not reused later.
            if (!consentHolder.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                MeasurementLogger logger = ((MeasurementHost) task.owner).logger;
                MeasurementHost.checkReady(logger);
                logger.info.log("Analytics storage consent denied; will not get app instance id");
                AppInstanceIdStore store = ((MeasurementHost) task.owner).appInstanceIdStore;
                MeasurementHost.checkStarted(store);
                store.appInstanceId.set(null);
                ConsentHolder holder = ((MeasurementHost) task.owner).consentHolder;
                MeasurementHost.checkInitialized(holder);
                holder.appInstanceIdPref.save(null);
                return;
            }
            BackHandlerFragment service = task.service;
            if (service == null) {
                MeasurementLogger logger = ((MeasurementHost) task.owner).logger;
                MeasurementHost.checkReady(logger);
                logger.error.log("Failed to get app instance id");
                return;
            }
            ArgChecks.requireNotNull((zzq) this.first);
            appInstanceId = service.getAppInstanceId((zzq) this.first);
            if (appInstanceId != null) {
                AppInstanceIdStore store = ((MeasurementHost) task.owner).appInstanceIdStore;
                MeasurementHost.checkStarted(store);
                store.appInstanceId.set(appInstanceId);
                ConsentHolder holder = ((MeasurementHost) task.owner).consentHolder;
                MeasurementHost.checkInitialized(holder);
                holder.appInstanceIdPref.save(appInstanceId);
            }
            // finish() runs only after a call that did not throw; the denial and missing-service
            // paths return before reaching it.
            task.finish();
        } catch (RemoteException e) {
            MeasurementLogger logger = ((MeasurementHost) task.owner).logger;
            MeasurementHost.checkReady(logger);
            logger.error.logValue(e, "Failed to get app instance id");
        } finally {
            // the receiver always gets an answer, null when no id could be read
            EventSanitizer sanitizer = ((MeasurementHost) task.owner).sanitizer;
            MeasurementHost.checkInitialized(sanitizer);
            sanitizer.sendString(appInstanceId, (k0_2) this.second);
        }
    }

    /**
     * Advances one frame of a header fling: while the scroller still reports motion, the header
     * moves to the scroller's current y and this same runnable is posted for the next animation
     * frame. When the scroller stops, onFlingFinished is called once and the loop ends.
     */
    private void continueFling() {
        View view = (View) this.second;
        // A null view or scroller ends the loop silently, without calling onFlingFinished.
        if (view != null) {
            FlingHeaderBehavior behavior = (FlingHeaderBehavior) this.third;
            OverScroller scroller = behavior.scroller;
            if (scroller != null) {
                boolean scrolling = scroller.computeScrollOffset();
                if (scrolling) {
                    behavior.scrollHeaderTo((CoordinatorLayout) this.first, view, behavior.scroller.getCurrY());
                    // Posting this same instance is possible because the fields never change, so
                    // each frame reads the same layout, view and behavior.
                    view.postOnAnimation(this);
                } else {
                    behavior.onFlingFinished((CoordinatorLayout) this.first, view);
                }
            }
        }
    }

    /**
     * Brings the requested splits into use, and the work depends on whether every split already
     * has a verified file. If all do, the splits are loaded in place and the callback hears
     * installed or error -12. Otherwise the splits are copied, verified and moved under a file
     * lock, and the callback hears verified, or error -11 for failed verification or -13 for file
     * and lock errors. It stays silent if the lock is held elsewhere.
     */
    private void installSplits() {
        List intents = (List) this.first;
        InstallCallback callback = (InstallCallback) this.second;
        SplitInstallContext installContext = (SplitInstallContext) this.third;
        boolean allVerified;
        try {
            MultiHolder verifier = installContext.verifier;
            allVerified = true;
            // Stops at the first split without a verified file; an empty intent list leaves
            // allVerified true and goes straight to loading.
            for (Object item : intents) {
                String splitId = ((Intent) item).getStringExtra("split_id");
                if (!((SplitStorage) verifier.getFirst()).getVerifiedSplitFile(splitId).exists()) {
                    allVerified = false;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("SplitCompat", "Error checking verified files.", e);
            callback.notifyError(-11);
            return;
        }
        if (allVerified) {
            boolean emulated;
            try {
                Context context = installContext.context;
                Context applicationContext = context.getApplicationContext();
                // The application context is preferred so the splits are installed for the whole
                // app, and the given context is used only when getApplicationContext returns null.
                emulated = SplitLoader.install(applicationContext != null ? applicationContext : context, true);
            } catch (Exception e) {
                Log.e("SplitCompat", "Error emulating splits.", e);
                callback.notifyError(-12);
                return;
            }
            // A false result from the loader is reported with the same code, -12, as a thrown
            // exception.
            if (!emulated) {
                Log.e("SplitCompat", "Emulating splits failed.");
                callback.notifyError(-12);
            } else {
                Log.i("SplitCompat", "Splits installed.");
                callback.notifyInstalled();
            }
            return;
        }
        MultiHolder verifier = installContext.verifier;
        SplitStorage storage = installContext.storage;
        Integer result = null;
        try {
            File lockFile = new File(storage.getBaseDir(), "lock.tmp");
            // The lock file sits in the storage base directory, so every process using that
            // storage contends for the same lock; closing the channel through try-with-resources
            // also releases any lock taken on it.
            try (FileChannel channel = new RandomAccessFile(lockFile, "rw").getChannel()) {
                FileLock lock;
                try {
                    // tryLock returns null when another process holds the lock, and
                    // OverlappingFileLockException means this process already holds it on another
                    // channel; both leave lock null.
                    lock = channel.tryLock();
                } catch (OverlappingFileLockException e) {
                    lock = null;
                }
                // without the lock another process is installing; nothing is reported
                if (lock != null) {
                    int code;
                    // Each step that fails sets code and breaks out of this labeled block, so
                    // exactly one code reaches result and the lock is released after any outcome
                    // inside the block.
                    verification: {
                        Log.i("SplitCompat", "Copying splits.");
                        try {
                            for (Object item : intents) {
                                Intent intent = (Intent) item;
                                String splitId = intent.getStringExtra("split_id");
                                try (AssetFileDescriptor descriptor = installContext.context.getContentResolver()
                                        .openAssetFileDescriptor(intent.getData(), "r")) {
                                    File unverifiedDir = new File(storage.getBaseDir(), "unverified-splits");
                                    SplitStorage.ensureDirectory(unverifiedDir);
                                    File splitFile = SplitStorage.childFile(unverifiedDir,
                                            String.valueOf(splitId).concat(".apk"));
                                    // A split is copied only when it has no verified file and
                                    // either no unverified copy exists or the copy's length
                                    // differs from the source. For example, a 1000-byte copy of a
                                    // 1000-byte source is kept, while a 600-byte partial copy is
                                    // overwritten.
                                    if ((splitFile.exists() && splitFile.length() != descriptor.getLength()
                                            || !splitFile.exists())
                                            && !storage.getVerifiedSplitFile(splitId).exists()) {
                                        try (InputStream inputStream = new BufferedInputStream(descriptor.createInputStream());
                                             OutputStream outputStream = new FileOutputStream(splitFile)) {
                                            byte[] buffer = new byte[4096];
                                            while (true) {
                                                int read = inputStream.read(buffer);
                                                // A read of zero or fewer bytes ends the copy; -1 is
                                                // end of stream, and the 4096-byte buffer is
                                                // rewritten on each pass.
                                                if (read <= 0) {
                                                    break;
                                                }
                                                outputStream.write(buffer, 0, read);
                                            }
                                        }
                                    }
                                }
                            }
                            Log.i("SplitCompat", "Splits copied.");
                        } catch (Exception e) {
                            Log.e("SplitCompat", "Error copying splits.", e);
                            code = -13;
                            break verification;
                        }
                        File[] unverifiedFiles;
                        try {
                            File unverifiedDir = new File(storage.getBaseDir(), "unverified-splits");
                            SplitStorage.ensureDirectory(unverifiedDir);
                            // Verification covers every file in the unverified directory,
                            // including files from earlier runs, not only the ones copied now.
                            unverifiedFiles = unverifiedDir.listFiles();
                        } catch (IOException e) {
                            Log.e("SplitCompat", "Cannot access directory for unverified splits.", e);
                            code = -13;
                            break verification;
                        }
                        boolean valid;
                        try {
                            // Both checks must pass, and the signature check runs only if the
                            // version-code check succeeds, because && short-circuits.
                            valid = verifier.checkVersionCode(unverifiedFiles) && verifier.verifySplitSignatures(unverifiedFiles);
                        } catch (Exception e) {
                            Log.e("SplitCompat", "Error verifying splits.", e);
                            code = -11;
                            break verification;
                        }
                        if (!valid) {
                            Log.e("SplitCompat", "Split verification failed.");
                            code = -11;
                            break verification;
                        }
                        try {
                            File unverifiedDir = new File(storage.getBaseDir(), "unverified-splits");
                            SplitStorage.ensureDirectory(unverifiedDir);
                            File[] files = unverifiedDir.listFiles();
                            // Files are sorted by path and moved from the last to the first;
                            // before each move the file is made read-only for the owner and then
                            // for everyone.
                            Arrays.sort(files);
                            int index = files.length;
                            while (--index >= 0) {
                                File file = files[index];
                                file.setWritable(false, true);
                                file.setWritable(false, false);
                                File verifiedDir = new File(storage.getBaseDir(), "verified-splits");
                                SplitStorage.ensureDirectory(verifiedDir);
                                file.renameTo(SplitStorage.childFile(verifiedDir, file.getName()));
                            }
                        } catch (IOException e) {
                            Log.e("SplitCompat", "Cannot write verified split.", e);
                            code = -13;
                            break verification;
                        }
                        Log.i("SplitCompat", "Splits verified.");
                        code = 0;
                    }
                    // Reached only while the lock is held, so result stays null, and no callback
                    // fires, when another holder had the lock.
                    result = code;
                    lock.release();
                }
            }
        } catch (Exception e) {
            Log.e("SplitCompat", "Error locking files.", e);
            result = -13;
        }
        // A result of 0 means copied and verified but not yet loaded, so notifyVerified is used
        // here rather than notifyInstalled.
        if (result != null) {
            if (result.intValue() == 0) {
                callback.notifyVerified();
            } else {
                callback.notifyError(result);
            }
        }
    }

    /**
     * Turns each split APK file into a VIEW intent with read permission, its split id and its
     * module name, then schedules a SplitInstallTask with the current session's id on the
     * installer's executor. When there is no session, the intents are built and dropped.
     */
    private void buildSplitIntents() {
        SplitInstaller installer = (SplitInstaller) this.first;
        List splitFiles = (List) this.second;
        List modules = (List) this.third;
        ArrayList intents = new ArrayList<>();
        ArrayList moduleNames = new ArrayList<>();
        for (File file : (List<File>) splitFiles) {
            String splitId = FileNames.nameOf(file);
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, installer.context.getContentResolver().getType(uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The module name is the split id up to the first ".config."; for example
            // "feature.config.xxhdpi" gives "feature", and "feature" with no config part gives
            // "feature" unchanged.
            intent.putExtra("module_name", splitId.split("\\.config\\.", 2)[0]);
            intent.putExtra("split_id", splitId);
            intents.add(intent);
            // Collects the same module name again, one entry per file, so the list can hold
            // duplicates when several config splits belong to one module.
            moduleNames.add(FileNames.nameOf(file).split("\\.config\\.", 2)[0]);
        }
        InstallSession session = (InstallSession) installer.sessionRef.get();
        // Reads the session reference once, so a session cleared after this read still receives
        // the task.
        if (session != null) {
            long sessionId = session.sessionId;
            SplitInstallTask task = new SplitInstallTask(installer, sessionId, intents, moduleNames, modules);
            installer.executor.execute(task);
        }
    }

    @Override
    public final void run() {
        // Each case casts first, second and third to the types its job needs; the single switch is
        // the only dispatch point, so a new kind needs both a constructor call and a case here.
        switch (kind) {
            case 0: {
                x0_2 host = (x0_2) this.first;
                Typeface typeface = (Typeface) this.second;
                // The typeface is applied only when the host currently holds a target, so a host
                // with no target ignores the call.
                SplicingGroup target = (SplicingGroup) host.b;
                if (target != null) {
                    target.applyTypeface(typeface);
                }
                return;
            }
            case 1:
                ((ResultConsumer) this.first).accept(this.second);
                return;
            // Runs the callable on the current thread and then posts the result to the Handler as
            // a kind-1 instance, so the consumer always runs on the Handler's thread.
            case 2: {
                Object result = null;
                try {
                    result = ((Callable) this.first).call();
                } catch (Exception e) {
                    // a failed call hands null to the consumer
                }
                ResultConsumer consumer = (ResultConsumer) this.second;
                ((Handler) this.third).post(new SwitchRunnable(this, 1, consumer, result));
                return;
            }
            case 3:
                ((Processor) this.first).startWork((StartStopToken) this.second, (WorkerParameters.RuntimeExtras) this.third);
                return;
            // Downloads a strings XML file only when the server's last-modified header differs
            // from the value saved under name + "version", keeps it at
            // rootPath/string/<name>/strings.xml, and then parses the local copy with XmlHandler.
            // For example, name "en" stores its marker under the key "enversion". A null URL skips
            // everything.
            case 4: {
                String url = (String) this.first;
                if (url != null) {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    OkHttpClient client = clientBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    Request request = requestBuilder.build();
                    Context context = (Context) this.second;
                    String rootPath = ContextPaths.rootPath(context);
                    String name = (String) this.third;
                    File file;
                    if (rootPath != null) {
                        String separator = File.separator;
                        File stringsDir = new File(rootPath + separator + "string" + separator);
                        // Directories are created one level at a time with mkdir, so the string
                        // directory must exist before the per-name directory is created inside it.
                        if (!stringsDir.exists()) {
                            stringsDir.mkdir();
                        }
                        File nameDir = new File(stringsDir, separator + name);
                        if (!nameDir.exists()) {
                            nameDir.mkdir();
                        }
                        file = new File(nameDir, androidx.activity.h_2.z(separator, "strings.xml"));
                        // An empty file is created when absent so the exists() checks below
                        // succeed; if there is no download, parsing an empty file raises a
                        // SAXException, which is logged.
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                Log.e("DownloadStringRunnable", "" + e.getMessage());
                            }
                        }
                    } else {
                        file = null;
                    }
                    InputStream inputStream = null;
                    Response response = null;
                    try {
                        response = client.newCall(request).execute();
                        String lastModified = response.header("last-modified", null);
                        String versionKey = name + "version";
                        SharedPreferences sharedPreferences;
                        String savedVersion;
                        if (context != null) {
                            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                            savedVersion = sharedPreferences.getString(versionKey, null);
                        } else {
                            sharedPreferences = null;
                            savedVersion = null;
                        }
                        // A missing header or one equal to the saved marker skips the download, so
                        // an unchanged file is never fetched again.
                        if (lastModified != null && !lastModified.equals(savedVersion)) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                inputStream = body.byteStream();
                            }
                            // The body is written to disk only when a file is available; without a
                            // root path, inputStream keeps the body stream and that stream is
                            // parsed directly below.
                            if (inputStream != null && file != null && file.exists()) {
                                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                    byte[] buffer = new byte[1024];
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        fileOutputStream.write(buffer, 0, read);
                                    }
                                }
                            }
                            if (sharedPreferences != null) {
                                sharedPreferences.edit().putString(versionKey, lastModified).apply();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("DownloadStringRunnable", "" + e.getMessage());
                    }
                    if (file != null && file.exists()) {
                        try {
                            // Reassigning inputStream makes the local file, not the network body,
                            // the source whenever the file exists; the body is freed by
                            // response.close() at the end.
                            inputStream = new FileInputStream(file);
                        } catch (Exception e) {
                            Log.e("DownloadStringRunnable", "" + e.getMessage());
                        }
                    }
                    if (inputStream != null) {
                        try {
                            SAXParserFactory.newInstance().newSAXParser()
                                    .parse(inputStream, new XmlHandler(q0_2.y(context, Boolean.valueOf(DebugFlags.enabled))));
                        } catch (SAXException e) {
                            Log.e("DownloadStringRunnable", "SAXException  " + e.getMessage());
                        } catch (ParserConfigurationException e) {
                            Log.e("DownloadStringRunnable", "ParserConfigurationException  " + e.getMessage());
                        } catch (IOException e) {
                            Log.e("DownloadStringRunnable", "IOException   " + e.getMessage());
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                Log.e("DownloadStringRunnable", "" + e.getMessage());
                            }
                        }
                    }
                    if (response != null) {
                        response.close();
                    }
                }
                return;
            }
            case 5: {
                // A non-null file is shown on the layer by its file URI and a null file hides the
                // layer; without a layer nothing happens.
                InteractiveLayer layer = ((CameraPanelAction) this.first).layer;
                if (layer != null) {
                    File file = (File) this.second;
                    if (file != null) {
                        layer.show(Uri.fromFile(file));
                    } else {
                        layer.hide();
                    }
                }
                return;
            }
            case 6: {
                com.faceunity.core.avatar.control.h_2 control = (com.faceunity.core.avatar.control.b_2) this.second;
                String path = (String) this.first;
                AvatarResources resources = control.b();
                // Registers a bundle under a short name taken from its path: the last path
                // segment, cut at the first ".bundle". For example, "/a/b/hair.bundle " trims to
                // "/a/b/hair.bundle" and gives the name "hair", which is mapped to the original
                // path.
                String trimmed = StringsKt.trim(path).toString();
                String separator = File.separator;
                // lastIndexOf returns -1 when there is no separator, so adding 1 keeps the whole
                // string as the name.
                String bundleName = trimmed.substring(StringsKt.lastIndexOf(trimmed, separator, StringsKt.getLastIndex(trimmed), false) + 1);
                if (StringsKt.contains(bundleName, ".bundle", false)) {
                    bundleName = bundleName.substring(0, StringsKt.indexOf(bundleName, ".bundle", 0, false));
                }
                resources.register(bundleName, path);
                ((CountDownLatch) this.third).countDown();
                return;
            }
            case 7: {
                LmdOverlayHelper lmdOverlayHelper = (LmdOverlayHelper) this.first;
                String eventName = (String) this.second;
                Map map = (Map) this.third;
                ui_2 client = (ys) lmdOverlayHelper.adWebview;
                // With no web client attached, the event and its map are dropped without an error.
                if (client != null) {
                    client.D(eventName, map);
                }
                return;
            }
            case 8: {
                AdSettings adSettings = (AdSettings) this.first;
                Context context = (Context) this.second;
                // Loads the ad settings from the "admob" preferences while holding the settings
                // lock, so readers under the same lock never see a half-loaded state. Each read
                // uses the current field as its default, so keys missing from the file keep their
                // in-memory values.
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                synchronized (adSettings.lock) {
                    adSettings.preferences = sharedPreferences;
                    adSettings.editor = editor;
                    NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                    adSettings.useHttps = adSettings.preferences.getBoolean("use_https", adSettings.useHttps);
                    adSettings.contentUrlOptedOut = adSettings.preferences.getBoolean("content_url_opted_out", adSettings.contentUrlOptedOut);
                    adSettings.contentUrlHashes = adSettings.preferences.getString("content_url_hashes", adSettings.contentUrlHashes);
                    adSettings.gadIdless = adSettings.preferences.getBoolean("gad_idless", adSettings.gadIdless);
                    adSettings.contentVerticalOptedOut = adSettings.preferences.getBoolean("content_vertical_opted_out", adSettings.contentVerticalOptedOut);
                    adSettings.contentVerticalHashes = adSettings.preferences.getString("content_vertical_hashes", adSettings.contentVerticalHashes);
                    adSettings.versionCode = adSettings.preferences.getInt("version_code", adSettings.versionCode);
                    // The app settings are rebuilt from the stored JSON and its update time, and
                    // each falls back to the value in the current app settings object.
                    String appSettingsJson = adSettings.preferences.getString("app_settings_json", adSettings.appSettings.e);
                    long appSettingsLastUpdateMs = adSettings.preferences.getLong("app_settings_last_update_ms", adSettings.appSettings.f);
                    adSettings.appSettings = new bq(appSettingsJson, appSettingsLastUpdateMs);
                    adSettings.appLastBackgroundTimeMs = adSettings.preferences.getLong("app_last_background_time_ms", adSettings.appLastBackgroundTimeMs);
                    adSettings.requestInSessionCount = adSettings.preferences.getInt("request_in_session_count", adSettings.requestInSessionCount);
                    adSettings.firstAdRequestTimeMs = adSettings.preferences.getLong("first_ad_req_time_ms", adSettings.firstAdRequestTimeMs);
                    adSettings.neverPoolSlots = adSettings.preferences.getStringSet("never_pool_slots", adSettings.neverPoolSlots);
                    adSettings.displayCutout = adSettings.preferences.getString("display_cutout", adSettings.displayCutout);
                    adSettings.appMeasurementNpa = adSettings.preferences.getInt("app_measurement_npa", adSettings.appMeasurementNpa);
                    adSettings.sdAppMeasureNpa = adSettings.preferences.getInt("sd_app_measure_npa", adSettings.sdAppMeasureNpa);
                    adSettings.sdAppMeasureNpaTimestamp = adSettings.preferences.getLong("sd_app_measure_npa_ts", adSettings.sdAppMeasureNpaTimestamp);
                    adSettings.inspectorInfo = adSettings.preferences.getString("inspector_info", adSettings.inspectorInfo);
                    adSettings.linkedDevice = adSettings.preferences.getBoolean("linked_device", adSettings.linkedDevice);
                    adSettings.linkedAdUnit = adSettings.preferences.getString("linked_ad_unit", adSettings.linkedAdUnit);
                    adSettings.gdprApplies = adSettings.preferences.getString("IABTCF_gdprApplies", adSettings.gdprApplies);
                    adSettings.purposeConsents = adSettings.preferences.getString("IABTCF_PurposeConsents", adSettings.purposeConsents);
                    adSettings.tcString = adSettings.preferences.getString("IABTCF_TCString", adSettings.tcString);
                    adSettings.hasConsentForCookies = adSettings.preferences.getInt("gad_has_consent_for_cookies", adSettings.hasConsentForCookies);
                    try {
                        // A missing entry parses as "{}", giving an empty object; a stored value
                        // that is not valid JSON is logged and the previous object is kept.
                        adSettings.nativeAdvancedSettings = new JSONObject(adSettings.preferences.getString("native_advanced_settings", "{}"));
                    } catch (JSONException e) {
                        AdLogger.log("Could not convert native advanced settings to json object", e);
                    }
                    // Called after every field is loaded, still under the lock, and the return
                    // also releases it.
                    adSettings.onSettingsLoaded();
                    return;
                }
            }
            case 9: {
                com.google.android.gms.ads.nonagon.signalgeneration.a_2 generator = (com.google.android.gms.ads.nonagon.signalgeneration.a_2) this.first;
                Bundle extras = (Bundle) this.second;
                CountDownBinding countDownBinding = (CountDownBinding) this.third;
                AdWebSettings webSettings = AdsGlobals.instance.webSettings;
                Context context = generator.a;
                CookieManager cookieManager = webSettings.getCookieManager();
                // Records whether the cookie manager accepts third-party cookies for generator.b,
                // and false when no cookie manager is available, before the extras are used in the
                // request.
                extras.putBoolean("accept_3p_cookie", cookieManager != null ? cookieManager.acceptThirdPartyCookies(generator.b) : false);
                AdFormat adFormat = AdFormat.BANNER;
                ObjectWrapper requestBuilder = new ObjectWrapper(29);
                requestBuilder.setAdMobExtras(extras);
                // The request is always a banner format built from the extras, and the count-down
                // binding is passed along so the load can report back through it.
                MultiWrapper.loadAd(context, adFormat, new AdRequestWrapper(requestBuilder), countDownBinding);
                return;
            }
            case 10:
                // Only checks that the holder is non-null, which throws NullPointerException
                // otherwise; nothing else is done for this kind.
                Objects.requireNonNull((StubHolder) this.third);
                return;
            case 11: {
                // Replays lifecycle events up to the fragment's current state, in order. For
                // example, state 3 gives onCreate, onStart and onResume, and state 4 also calls
                // onStop. State 0 calls nothing.
                LifecycleFragment lifecycleFragment = (LifecycleFragment) this.third;
                int state = lifecycleFragment.state;
                Object callback = this.first;
                if (state > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) callback;
                    Bundle bundle = null;
                    Bundle savedState = lifecycleFragment.savedState;
                    // The callback gets the saved bundle stored under the key in second, or null
                    // when the fragment has no saved state or no entry for that key.
                    if (savedState != null) {
                        bundle = savedState.getBundle((String) this.second);
                    }
                    lifecycleCallback.onCreate(bundle);
                }
                if (lifecycleFragment.state >= 2) {
                    ((LifecycleCallback) callback).onStart();
                }
                if (lifecycleFragment.state >= 3) {
                    ((LifecycleCallback) callback).onResume();
                }
                if (lifecycleFragment.state >= 4) {
                    ((LifecycleCallback) callback).onStop();
                }
                return;
            }
            case 13: {
                // Passes a named action with JSON arguments to the handlers in turn until one
                // returns true. The action name is lowercased and empty arguments become an empty
                // object; arguments that do not parse are logged and no handler is called.
                String action = (String) this.first;
                String args = (String) this.second;
                com.google.android.gms.internal.consent_sdk.q0_2[] handlers = (com.google.android.gms.internal.consent_sdk.q0_2[]) this.third;
                if (TextUtils.isEmpty(action)) {
                    Log.d("UserMessagingPlatform", "Error on action: empty action name");
                } else {
                    String lowerCase = action.toLowerCase();
                    JSONObject jsonObject;
                    if (TextUtils.isEmpty(args)) {
                        jsonObject = new JSONObject();
                    } else {
                        try {
                            jsonObject = new JSONObject(args);
                        } catch (JSONException e) {
                            Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: failed to parse args: " + args);
                            return;
                        }
                    }
                    Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: " + jsonObject.toString());
                    for (com.google.android.gms.internal.consent_sdk.q0_2 handler : handlers) {
                        FutureTask futureTask = new FutureTask<>(new com.google.android.gms.ads.nonagon.signalgeneration.n_2(handler,
                                2, lowerCase, jsonObject));
                        // Each handler runs on its own executor, but get() blocks this thread
                        // until it answers, so handlers are tried strictly one after another.
                        handler.zza().execute(futureTask);
                        try {
                            // A true result stops the loop; false, a thrown error or an
                            // interruption moves on to the next handler.
                            if ((Boolean) futureTask.get()) {
                                return;
                            }
                        } catch (ExecutionException e) {
                            Log.d("UserMessagingPlatform", androidx.activity.h_2.q("Failed to run Action[", lowerCase, "]: "), e.getCause());
                        } catch (InterruptedException e) {
                            Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + lowerCase + "]: ", e);
                        }
                    }
                }
                return;
            }
            case 14: {
                androidx.work.impl.o0_2 owner = (androidx.work.impl.o0_2) this.first;
                TaskListener taskListener = (TaskListener) this.second;
                ConstraintHolder constraintHolder = (ConstraintHolder) this.third;
                Handler handler = (Handler) owner.d;
                // Posts the listener notification to the owner's handler first, so the listener is
                // notified even when no form is loaded afterwards.
                handler.post(new TaskWrapper(taskListener, 14));
                // A form is loaded and cached only when the status is not NOT_REQUIRED; missing
                // form resources are logged and loading stops.
                if ((NetworkType) constraintHolder.status != NetworkType.NOT_REQUIRED) {
                    m_2 formLoader = (m_2) owner.g;
                    com.google.android.gms.internal.consent_sdk.n_2 formResources = (com.google.android.gms.internal.consent_sdk.n_2) formLoader.b.get();
                    if (formResources == null) {
                        Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
                    } else {
                        com.google.android.gms.internal.consent_sdk.k_2 formBuilder = (com.google.android.gms.internal.consent_sdk.k_2) formLoader.a.d();
                        formBuilder.b = formResources;
                        com.google.android.gms.internal.consent_sdk.j_2 form = (com.google.android.gms.internal.consent_sdk.j_2) ((p0_2) new u3_2((com.google.android.gms.internal.consent_sdk.c_2) formBuilder.a,
                                formResources).f).d();
                        form.l = true;
                        com.google.android.gms.internal.consent_sdk.y_2.a.post(new l_2(0, formLoader, form));
                    }
                }
                return;
            }
            case 15: {
                // Asks the install referrer service for data about the stored package name through
                // a raw binder transaction, after checking that this is the measurement worker
                // thread. Errors and a null reply are only logged.
                ReferrerRequest referrerRequest = (ReferrerRequest) this.third;
                ReferrerHolder referrerHolder = referrerRequest.holder;
                b0_2 binder = (b0_2) this.first;
                MeasurementHost host = referrerHolder.host;
                WorkerScheduler scheduler = host.scheduler;
                MeasurementHost.checkReady(scheduler);
                scheduler.checkOnWorkerThread();
                Bundle requestBundle = new Bundle();
                requestBundle.putString("package_name", referrerRequest.packageName);
                try {
                    h9_2 proxy = (h9_2) binder;
                    Parcel data = proxy.b0();
                    com.google.android.gms.internal.measurement.y_2.c(data, requestBundle);
                    // Sends the parcel with transaction code 1 and reads the reply back as a
                    // Bundle, then recycles the reply parcel.
                    Parcel reply = proxy.h0(data, 1);
                    Bundle response = (Bundle) com.google.android.gms.internal.measurement.y_2.a(reply,
                            Bundle.CREATOR);
                    reply.recycle();
                    if (response == null) {
                        MeasurementLogger logger = host.logger;
                        MeasurementHost.checkReady(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementLogger logger = host.logger;
                    MeasurementHost.checkReady(logger);
                    String message = e.getMessage();
                    logger.error.logValue(message, "Exception occurred while retrieving the Install Referrer");
                }
                // After the worker-thread check this branch ends by throwing IllegalStateException
                // in every case, so its only other effect is the logging above.
                WorkerScheduler checkScheduler = host.scheduler;
                MeasurementHost.checkReady(checkScheduler);
                checkScheduler.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 16:
                saveDefaultEventParams();
                return;
            case 17: {
                // Stores or removes a conditional property depending on its current value: null
                // removes it for the app, and any other value stores it.
                TaskContext taskContext = (TaskContext) this.third;
                taskContext.measurement.checkStarted();
                zzac property = (zzac) this.first;
                Object value = property.c.h();
                if (value == null) {
                    taskContext.measurement.removeConditionalValue(property, (zzq) this.second);
                } else {
                    taskContext.measurement.setConditionalValue(property, (zzq) this.second);
                }
                return;
            }
            case 18:
                logEventWithEes();
                return;
            case 19: {
                // Passes the event and the string in second to the measurement manager, once the
                // manager reports it has started.
                TaskContext taskContext = (TaskContext) this.third;
                taskContext.measurement.checkStarted();
                taskContext.measurement.processEvent((zzaw) this.first, (String) this.second);
                return;
            }
            case 20: {
                // Same choice as kind 17 for a plain property: a null value removes the property
                // by its name, and anything else stores it.
                TaskContext taskContext = (TaskContext) this.third;
                taskContext.measurement.checkStarted();
                zzlj property = (zzlj) this.first;
                Object value = property.h();
                if (value == null) {
                    taskContext.measurement.removeValue(property.b, (zzq) this.second);
                } else {
                    taskContext.measurement.setValue(property, (zzq) this.second);
                }
                return;
            }
            case 21:
                fetchAppInstanceId();
                return;
            case 22:
                fetchAppInstanceIdForReceiver();
                return;
            // Sends the bundle in second to the service as the default event parameters; a missing
            // service or a RemoteException is only logged.
            case 23: {
                Object app = this.first;
                AppInstanceIdTask task = (AppInstanceIdTask) this.third;
                BackHandlerFragment service = task.service;
                if (service == null) {
                    MeasurementLogger logger = ((MeasurementHost) task.owner).logger;
                    MeasurementHost.checkReady(logger);
                    logger.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        ArgChecks.requireNotNull((zzq) app);
                        service.setDefaultEventParameters((Bundle) this.second, (zzq) app);
                    } catch (RemoteException e) {
                        MeasurementLogger logger = ((MeasurementHost) task.owner).logger;
                        MeasurementHost.checkReady(logger);
                        logger.error.logValue(e, "Failed to send default event parameters to service");
                    }
                }
                return;
            }
            case 24: {
                // Logs the end of the last upload and hands the job parameters to the finisher,
                // which reports the job as done.
                UploadJob uploadJob = (UploadJob) this.first;
                MeasurementLogger logger = (MeasurementLogger) this.second;
                JobParameters jobParameters = (JobParameters) this.third;
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobFinisher) uploadJob.finisher).onJobFinished(jobParameters);
                return;
            }
            case 25:
                // Starts or continues the fling loop; each frame posts this same instance again
                // until the scroller stops.
                continueFling();
                return;
            case 26:
                ((ViewHandler) this.third).attachView((View) this.first, (FrameLayout) this.second);
                return;
            case 27:
                // Copies, verifies or loads splits and reports through the callback in second.
                installSplits();
                return;
            default:
                // Reached by kind 28 and by any kind without its own case, for example 12; all of
                // them build split intents and start an install task.
                buildSplitIntents();
                return;
        }
    }
}
