/*
 * View model that exposes sticker lists as flows built from StickerDao queries run on the IO
 * dispatcher. The popular and pro lists are combined through mergeStickerLists on the Default
 * dispatcher into a StateFlow. That StateFlow is started eagerly in viewModelScope and starts as
 * an empty list. The OutlineViewModel getters return these flows under names that do not match
 * their contents. refresh writes the current time into the repository's refreshTime, the same flow
 * getErrorFlow returns.
 */
package com.faceunity.fu_ui.view;

import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.database.repository.StickerRepository;
import com.fenvaro.camera.beauty.fu.data.BeautyDataRepository;
import kotlin.jvm.internal.Intrinsics;
import db.StickerDao;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.List;

public final class StickerViewModel extends OutlineViewModel {
    public final BeautyDataRepository makeupDataRepository;
    public final StickerRepository stickerRepository;
    public final Flow allStickers;
    public final Flow latestStickers;
    public final Flow downloadedStickers;
    public final ArrayList<StickerBean> stickerList;
    public final StateFlow stickerState;

    public StickerViewModel(BeautyDataRepository makeupDataRepository) {
        super();
        Intrinsics.checkNotNullParameter(makeupDataRepository, "makeupDataRepository");

        this.makeupDataRepository = makeupDataRepository;
        // The repository comes from its companion getInstance call rather than from the
        // constructor.
        this.stickerRepository = StickerRepository.Companion.getInstance();
        // Every sticker query leaves out the "bs" bundle type.
        StickerDao dao = this.stickerRepository.getDao();
        // Only rows whose download_status equals 2 are included.
        this.downloadedStickers = FlowKt.flowOn(dao.observeStickers(
                "SELECT * FROM stickerBean where download_status == 2 and bundle_type != ?", "bs"), Dispatchers.getIO());
        this.allStickers = FlowKt.flowOn(this.stickerRepository.getAllStickers(), Dispatchers.getIO());
        this.latestStickers = FlowKt.flowOn(dao.observeStickers(
                "SELECT * FROM stickerBean where bundle_type != ? ORDER BY sticker_id  DESC", "bs"), Dispatchers.getIO());
        // Capped at 100 rows, ordered by user_count, with ties going to the higher sticker_id.
        Flow popularStickers = FlowKt.flowOn(dao.observeStickers(
                "SELECT * FROM stickerBean where bundle_type != ? ORDER BY user_count DESC,sticker_id DESC limit 100", "bs"), Dispatchers.getIO());
        // No limit and no tie-break, so rows with equal user_count keep no set order.
        Flow proStickers = FlowKt.flowOn(dao.observeStickers(
                "SELECT * FROM stickerBean where bundle_type != ? and is_pro == 1 ORDER BY user_count DESC", "bs"), Dispatchers.getIO());
        this.stickerList = new ArrayList<>();

        // Eagerly starts collecting as soon as the view model is built, before any subscriber;
        // combine emits only after both source flows have emitted once, so readers see the empty
        // list until then.
        this.stickerState = FlowKt.stateIn(FlowKt.flowOn(
                FlowKt.combine(popularStickers, proStickers, (a, b, k) -> StickerListMergeSuspendKt.mergeStickerLists(this, (List) a, (List) b, k)),
                Dispatchers.getDefault()), androidx.lifecycle.ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), CollectionsKt.emptyList());
    }

    @Override
    public final Flow getSelectedOutline() {
        // Returns the full sticker list, whatever the getter's name suggests.
        return this.allStickers;
    }

    @Override
    public final StateFlow getOutlineFlow() {
        return this.stickerState;
    }

    @Override
    public final Flow getProgressFlow() {
        // Returns the newest-first list ordered by sticker_id.
        return this.latestStickers;
    }

    @Override
    public final Flow getLoadingFlow() {
        // Returns the downloaded-stickers flow.
        return this.downloadedStickers;
    }

    @Override
    public final Flow getErrorFlow() {
        return this.makeupDataRepository.refreshTime;
    }

    @Override
    public final Flow loadOutline(String category) {
        Intrinsics.checkNotNullParameter(category, "category");
        // Placeholder order matters: the category fills the first ?, and "bs" fills the second.
        // Each call builds a new flow, so repeated calls do not share one.
        return this.stickerRepository.getDao().observeStickers(
                "SELECT * FROM stickerBean where category_name = ? and bundle_type != ? ORDER BY inner_order DESC", category, "bs");
    }

    @Override
    public final void refresh() {
        // The value is in milliseconds since the epoch, so each refresh normally writes a new
        // value to refreshTime.
        Long now = System.currentTimeMillis();
        this.makeupDataRepository.refreshTime.setValue(now);
    }
}
