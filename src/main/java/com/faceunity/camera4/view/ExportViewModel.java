package com.faceunity.camera4.view;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.faceunity.fu_ui.database.repository.StickerRepository;

import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

import app.media3.MediaFiles;
import app.media3.RecentMediaTracker;

import scheduling.IoDispatcher;

import scope.CloseableScope;

public final class ExportViewModel extends AndroidViewModel {
    public final StickerRepository repository = StickerRepository.Companion.getInstance();
    public final DownloadDao database = DownloadDatabaseHolder.getInstance(getApplication()).stickerDao();
    public final kotlinx.coroutines.channels.g_2 progressEvents = kotlinx.coroutines.channels.u_2.a(-1, null, 6);
    public final kotlinx.coroutines.flow.e0_2 progressState;
    public final kotlinx.coroutines.channels.g_2 actionEvents;
    public final kotlinx.coroutines.flow.e0_2 actionState;
    public final kotlinx.coroutines.flow.i_2 exportStatus;

    public ExportViewModel(Application application) {
        super(application);
        kotlinx.coroutines.flow.e_2 progressFlow = new kotlinx.coroutines.flow.e_2(progressEvents, false);
        CloseableScope progressScope = com.google.android.gms.internal.measurement.e1_2.C(this);
        kotlinx.coroutines.flow.o0_2 eagerly = kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2.g;
        // The latest progress value starts as the construction time in milliseconds. Sending a
        // newer value through progressEvents gives the mapper a new input.
        kotlinx.coroutines.flow.e0_2 latestProgress =
                kotlinx.coroutines.flow.l_2.h(progressFlow, progressScope, eagerly, System.currentTimeMillis());
        androidx.slidingpanelayout.widget.d_2 progressMapper =
                new androidx.slidingpanelayout.widget.d_2(latestProgress, this, 1);
        IoDispatcher ioDispatcher = kotlinx.coroutines.o0_2.b;
        kotlinx.coroutines.flow.i_2 progressList = kotlinx.coroutines.flow.l_2.g(progressMapper, ioDispatcher);
        CloseableScope listScope = com.google.android.gms.internal.measurement.e1_2.C(this);
        kotlinx.coroutines.flow.o0_2 whileSubscribed = kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2.h;
        kotlin.collections.v_2 emptyList = kotlin.collections.v_2.INSTANCE;
        // The mapping runs on the IO dispatcher, and the resulting state starts as an empty list
        // under the whileSubscribed policy.
        progressState = kotlinx.coroutines.flow.l_2.h(progressList, listScope, whileSubscribed, emptyList);
        actionEvents = kotlinx.coroutines.channels.u_2.a(-1, null, 6);
        kotlinx.coroutines.flow.e0_2 latestAction = kotlinx.coroutines.flow.l_2.h(
                new kotlinx.coroutines.flow.e_2(actionEvents, false),
                com.google.android.gms.internal.measurement.e1_2.C(this), eagerly, System.currentTimeMillis());
        RandomStickerLoadCoroutine loader = new RandomStickerLoadCoroutine(this, null);
        int concurrency = kotlinx.coroutines.flow.q_2.a;
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        // Each new action value is fed to the random sticker loader on the IO dispatcher. Like
        // progressState, this state starts as an empty list.
        actionState = kotlinx.coroutines.flow.l_2.h(
                kotlinx.coroutines.flow.l_2.g(
                        new kotlinx.coroutines.flow.internal.n_2(loader, latestAction, context, -2, overflow),
                        ioDispatcher),
                com.google.android.gms.internal.measurement.e1_2.C(this), whileSubscribed, emptyList);
        RecentMediaTracker tracker = RecentMediaTracker.INSTANCE;
        String exportVideoDir = MediaFiles.exportVideoDir;
        // The tracker's directory is static, so building this view model points it at the export
        // video directory for every user. It is set before refresh so that the refresh reads the
        // new directory.
        RecentMediaTracker.directory = exportVideoDir;
        RecentMediaTracker.refresh();
        androidx.lifecycle.s0_2 recentMedia = RecentMediaTracker.recentMedia;
        androidx.lifecycle.p_2 liveDataCollector = new androidx.lifecycle.p_2(recentMedia, null);
        // exportStatus follows the tracker's recentMedia LiveData as a flow.
        exportStatus = kotlinx.coroutines.flow.l_2.c(
                new kotlinx.coroutines.flow.d_2(liveDataCollector, context, -2, overflow), -1);
    }
}
