/*
 * Exposes sticker lists from the sticker DAO as flows for the UI, plus a refresh signal kept in
 * BeautyDataRepository. The constructor builds each query flow once and moves its upstream work to
 * the IO dispatcher. The popular and pro queries are combined through MergeStickerListsCoroutine
 * and shared as stickerState. The overridden getters hand out these stored flows, while
 * loadOutline builds a new per-category flow on each call. refresh writes the current time into
 * the same refreshTime flow that getErrorFlow returns.
 */
package com.faceunity.fu_ui.view;

import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.database.repository.StickerRepository;
import com.fenvaro.camera.beauty.fu.data.BeautyDataRepository;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;

import db.StickerDao;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class StickerViewModel2 extends OutlineViewModel {
    public final BeautyDataRepository makeupDataRepository;
    public final StickerRepository stickerRepository;
    public final Flow downloadedStickers;
    public final Flow allStickers;
    public final Flow newestStickers;
    public final ArrayList<StickerBean> pendingStickers;
    public final StateFlow stickerState;

    public StickerViewModel2(BeautyDataRepository makeupDataRepository) {
        super();
        Intrinsics.checkNotNullParameter(makeupDataRepository, "makeupDataRepository");
        this.makeupDataRepository = makeupDataRepository;
        // The repository comes from StickerRepository.Companion.getInstance() rather than from the
        // constructor, and its DAO backs the four raw-query flows below.
        StickerRepository repository = StickerRepository.Companion.getInstance();
        stickerRepository = repository;

        StickerDao dao = repository.getDao();
        // Only rows whose download_status equals 2 are observed; flowOn runs the query upstream on
        // Dispatchers.IO while collectors stay on their own context.
        downloadedStickers = FlowKt.flowOn(dao.observeStickers("SELECT * FROM stickerBean where download_status == 2"), Dispatchers.getIO());

        allStickers = FlowKt.flowOn(this.stickerRepository.getAllStickers(), Dispatchers.getIO());

        newestStickers = FlowKt.flowOn(dao.observeStickers("SELECT * FROM stickerBean ORDER BY sticker_id DESC"), Dispatchers.getIO());

        // Popular means the 100 rows with the highest user_count, with ties broken by the larger
        // sticker_id first.
        Flow popular = FlowKt.flowOn(dao.observeStickers(
                "SELECT * FROM stickerBean ORDER BY user_count DESC,sticker_id DESC limit 100"), Dispatchers.getIO());

        // No limit applies here: every row with is_pro equal to 1 is returned, most used first.
        Flow pro = FlowKt.flowOn(dao.observeStickers(
                "SELECT * FROM stickerBean where is_pro == 1 ORDER BY user_count DESC"), Dispatchers.getIO());

        // Created empty before this is passed to MergeStickerListsCoroutine on the next line.
        pendingStickers = new ArrayList<>();
        MergeStickerListsCoroutine mergeCoroutine = new MergeStickerListsCoroutine(this);
        // Popular and pro stickers are combined into one list held as state in the view model scope.
        stickerState = FlowKt.stateIn(
                FlowKt.flowOn(FlowKt.combine(popular, pro, (a, b, k) -> mergeCoroutine.invoke((java.util.List) a, (java.util.List) b, k)), Dispatchers.getDefault()),
                ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), CollectionsKt.emptyList());
    }

    @Override
    public final Flow getErrorFlow() {
        return this.makeupDataRepository.refreshTime;
    }

    @Override
    public final Flow getSelectedOutline() {
        return this.allStickers;
    }

    @Override
    public final Flow loadOutline(String category) {
        Intrinsics.checkNotNullParameter(category, "category");
        // The category is bound to the single ? placeholder, so its text is not spliced into the
        // SQL. Unlike the field flows, this one is returned without flowOn(Dispatchers.IO).
        return this.stickerRepository.getDao().observeStickers(
                "SELECT * FROM stickerBean where category_name = ? ORDER BY inner_order DESC", category);
    }

    @Override
    public final Flow getProgressFlow() {
        return this.newestStickers;
    }

    @Override
    public final Flow getLoadingFlow() {
        return this.downloadedStickers;
    }

    @Override
    public final void refresh() {
        BeautyDataRepository repository = this.makeupDataRepository;
        // Each call stores a new timestamp in refreshTime, the flow getErrorFlow returns, so its
        // collectors are notified of the refresh.
        Long now = System.currentTimeMillis();
        repository.refreshTime.setValue(now);
    }

    @Override
    public final StateFlow getOutlineFlow() {
        return this.stickerState;
    }
}
