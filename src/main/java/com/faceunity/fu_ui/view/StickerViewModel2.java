package com.faceunity.fu_ui.view;

import androidx.room.r0_2;

import com.fenvaro.camera.beauty.fu.data.MakeupDataRepository;
import com.faceunity.fu_ui.database.repository.StickerRepository;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.h4_2;

import db.StickerDao;
import app.cutout.db.StickerQueryCallable;

import java.util.ArrayList;

import kotlin.collections.v_2;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.f0_2;

import roomutil.RoomFlow;

/**
 * View model whose overrides hand out Room-backed queries on stickerBean; every field flow runs
 * its query on Dispatchers.IO.
 */
public final class StickerViewModel2 extends OutlineViewModel {
    public final MakeupDataRepository makeupDataRepository;
    public final StickerRepository stickerRepository;
    public final Flow downloadedStickers;
    public final Flow allStickers;
    public final Flow newestStickers;
    public final ArrayList pendingStickers;
    public final StateFlow stickerState;

    public StickerViewModel2(MakeupDataRepository makeupDataRepository) {
        super();
        h4_2.i(makeupDataRepository, "makeupDataRepository");
        this.makeupDataRepository = makeupDataRepository;
        StickerRepository repository = StickerRepository.Companion.getInstance();
        stickerRepository = repository;

        StickerDao downloadedDao = (StickerDao) repository.getStickerDao();
        // Lists only rows whose download_status is exactly 2. There is no ORDER BY, so the row
        // order is whatever SQLite returns.
        r0_2 downloadedQuery = r0_2.a(0, "SELECT * FROM stickerBean where download_status == 2");
        // Keep this table list in step with the table the query reads.
        String[] downloadedTables = {"stickerBean"};
        StickerQueryCallable downloadedCallable = new StickerQueryCallable(downloadedDao, downloadedQuery, 3);
        f0_2 downloadedFlow = RoomFlow.createFlow(downloadedDao.database, downloadedTables, downloadedCallable);
        downloadedStickers = FlowKt.flowOn(downloadedFlow, Dispatchers.IO);

        allStickers = FlowKt.flowOn(this.stickerRepository.getAllStickers(), Dispatchers.IO);

        StickerDao newestDao = (StickerDao) this.stickerRepository.getStickerDao();
        // Puts the highest sticker_id first and has no row limit.
        r0_2 newestQuery = r0_2.a(0, "SELECT * FROM stickerBean ORDER BY sticker_id DESC");
        String[] newestTables = {"stickerBean"};
        StickerQueryCallable newestCallable = new StickerQueryCallable(newestDao, newestQuery, 5);
        newestStickers = FlowKt.flowOn(RoomFlow.createFlow(newestDao.database, newestTables, newestCallable), Dispatchers.IO);

        StickerDao popularDao = (StickerDao) this.stickerRepository.getStickerDao();
        // Returns at most 100 rows, highest user_count first, with ties broken by the higher
        // sticker_id.
        r0_2 popularQuery = r0_2.a(0,
                "SELECT * FROM stickerBean ORDER BY user_count DESC,sticker_id DESC limit 100");
        String[] popularTables = {"stickerBean"};
        StickerQueryCallable popularCallable = new StickerQueryCallable(popularDao, popularQuery, 7);
        Flow popular = FlowKt.flowOn(RoomFlow.createFlow(popularDao.database, popularTables, popularCallable), Dispatchers.IO);

        StickerDao proDao = (StickerDao) this.stickerRepository.getStickerDao();
        // Lists only rows with is_pro equal to 1. Rows with equal user_count have no fixed order.
        r0_2 proQuery = r0_2.a(0,
                "SELECT * FROM stickerBean where is_pro == 1 ORDER BY user_count DESC");
        String[] proTables = {"stickerBean"};
        StickerQueryCallable proCallable = new StickerQueryCallable(proDao, proQuery, 9);
        Flow pro = FlowKt.flowOn(RoomFlow.createFlow(proDao.database, proTables, proCallable), Dispatchers.IO);

        pendingStickers = new ArrayList<>();
        // The merge runs on Dispatchers.Default, while the two source flows keep their own IO
        // dispatcher.
        MergeStickerListsCoroutine mergeCoroutine = new MergeStickerListsCoroutine(this);
        // Popular and pro stickers are combined into one list held as state in the view model scope.
        stickerState = FlowKt.stateIn(
                FlowKt.flowOn(FlowKt.combine(popular, pro, (a, b, k) -> mergeCoroutine.invoke((java.util.List) a, (java.util.List) b, k)), Dispatchers.getDefault()),
                e1_2.C(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), v_2.INSTANCE);
    }

    @Override
    public final Flow getErrorFlow() {
        return this.makeupDataRepository.getFlow();
    }

    @Override
    public final Flow getSelectedOutline() {
        // Returns every sticker from the repository, with no selection filter applied here.
        return this.allStickers;
    }

    @Override
    public final f0_2 loadOutline(String category) {
        h4_2.i(category, "category");
        StickerRepository repository = this.stickerRepository;
        StickerDao dao = (StickerDao) repository.getStickerDao();
        // The category is bound to the single ? placeholder, so its text is not spliced into the
        // SQL.
        r0_2 query = r0_2.a(1,
                "SELECT * FROM stickerBean where category_name = ? ORDER BY inner_order DESC");
        query.l(1, category);
        String[] tables = {"stickerBean"};
        StickerQueryCallable callable = new StickerQueryCallable(dao, query, 11);
        // A new query object is built on each call. Unlike the field flows, this one is returned
        // without flowOn(Dispatchers.IO).
        return RoomFlow.createFlow(dao.database, tables, callable);
    }

    @Override
    public final Flow getProgressFlow() {
        // Serves the newest-first query through this override.
        return this.newestStickers;
    }

    @Override
    public final Flow getLoadingFlow() {
        // Serves the download_status 2 query through this override.
        return this.downloadedStickers;
    }

    @Override
    public final void refresh() {
        MakeupDataRepository repository = this.makeupDataRepository;
        // Only stores the current wall-clock time in milliseconds; none of the flows here are
        // re-queried by this call.
        Long now = System.currentTimeMillis();
        repository.lastRefreshTime.set(now);
    }

    @Override
    public final StateFlow getOutlineFlow() {
        return this.stickerState;
    }
}
