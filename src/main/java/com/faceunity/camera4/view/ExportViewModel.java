/*
 * Builds the view model's state streams from two conflated channels of Long values. progressEvents
 * feeds latestProgress, which is wrapped by d_2, moved to the IO dispatcher and held in
 * progressState. actionEvents feeds latestAction, where each new value restarts
 * RandomStickerLoadCoroutine on IO, and the output is held in actionState. exportStatus mirrors
 * RecentMediaTracker's recentMedia LiveData after pointing the tracker at the export video folder.
 */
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

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineScope;

public final class ExportViewModel extends AndroidViewModel {
    public final StickerRepository repository = StickerRepository.Companion.getInstance();
    public final DownloadDao database = DownloadDatabaseHolder.getInstance(getApplication()).getStickerDao();
    /**
     * A capacity of -1 is Channel.CONFLATED: sends never suspend, and only the latest unreceived
     * value is kept.
     */
    public final kotlinx.coroutines.channels.Channel progressEvents = kotlinx.coroutines.channels.ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
    public final kotlinx.coroutines.flow.StateFlow progressState;
    public final kotlinx.coroutines.channels.Channel actionEvents;
    public final kotlinx.coroutines.flow.StateFlow actionState;
    public final kotlinx.coroutines.flow.Flow exportStatus;

    public ExportViewModel(Application application) {
        super(application);
        kotlinx.coroutines.flow.Flow progressFlow = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(progressEvents);
        CoroutineScope progressScope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        kotlinx.coroutines.flow.SharingStarted eagerly = kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly();
        kotlinx.coroutines.flow.StateFlow latestProgress =
                kotlinx.coroutines.flow.FlowKt.stateIn(progressFlow, progressScope, eagerly, System.currentTimeMillis());
        androidx.slidingpanelayout.widget.d_2 progressMapper =
                new androidx.slidingpanelayout.widget.d_2(latestProgress, this, 1);
        CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
        kotlinx.coroutines.flow.Flow progressList = kotlinx.coroutines.flow.FlowKt.flowOn(progressMapper, ioDispatcher);
        CoroutineScope listScope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        // The upstream stays active for 5 s after the last subscriber leaves. The Long.MAX_VALUE
        // replay expiry keeps the last list instead of resetting it to the empty initial value.
        kotlinx.coroutines.flow.SharingStarted whileSubscribed = kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(5000, Long.MAX_VALUE);
        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
        progressState = kotlinx.coroutines.flow.FlowKt.stateIn(progressList, listScope, whileSubscribed, emptyList);
        actionEvents = kotlinx.coroutines.channels.ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
        kotlinx.coroutines.flow.StateFlow latestAction = kotlinx.coroutines.flow.FlowKt.stateIn(
                kotlinx.coroutines.flow.FlowKt.receiveAsFlow(actionEvents),
                androidx.lifecycle.ViewModelKt.getViewModelScope(this), eagerly, System.currentTimeMillis());
        RandomStickerLoadCoroutine loader = new RandomStickerLoadCoroutine(this);
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        // transformLatest cancels a running load when a new value arrives. If 10 and then 20
        // arrive before the first load finishes, only the load for 20 reaches actionState.
        actionState = kotlinx.coroutines.flow.FlowKt.stateIn(
                kotlinx.coroutines.flow.FlowKt.flowOn(
                        kotlinx.coroutines.flow.FlowKt.transformLatest(latestAction, (collector, value, cont) -> loader.invoke((kotlinx.coroutines.flow.FlowCollector) collector, (Long) value, cont)),
                        ioDispatcher),
                androidx.lifecycle.ViewModelKt.getViewModelScope(this), whileSubscribed, emptyList);
        RecentMediaTracker tracker = RecentMediaTracker.INSTANCE;
        String exportVideoDir = MediaFiles.exportVideoDir;
        // pictureSaveDir is static, so this assignment affects every user of RecentMediaTracker;
        // it is set before syncMedia() is called.
        RecentMediaTracker.pictureSaveDir = exportVideoDir;
        RecentMediaTracker.syncMedia();
        androidx.lifecycle.MutableLiveData recentMedia = RecentMediaTracker.recentMedia;
        // A buffer capacity of -1 conflates again, so a slow collector sees only the newest
        // recentMedia value.
        exportStatus = kotlinx.coroutines.flow.FlowKt.buffer(
                androidx.lifecycle.FlowLiveDataConversions.asFlow(recentMedia), -1, BufferOverflow.SUSPEND);
    }
}
