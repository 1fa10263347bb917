package com.faceunity.fu_ui.view;

import com.faceunity.fu_ui.database.repository.StickerRepository;
import com.google.android.gms.internal.measurement.h4_2;
import androidx.room.r0_2;
import db.StickerDao;
import db.StickerQuery;
import kotlin.collections.v_2;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2;
import kotlinx.coroutines.flow.e0_2;
import kotlinx.coroutines.flow.f0_2;
import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.l_2;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.o0_2;
import query.QueryFlows;

import java.util.ArrayList;

/**
 * Sticker lists for the outline screen, each built from a query on the stickerBean table.
 */
public final class StickerViewModel extends OutlineViewModel {
    public final com.fenvaro.camera.beauty.fu.data.MakeupDataRepository makeupDataRepository;
    public final StickerRepository stickerRepository;
    public final i_2 allStickers;
    public final i_2 latestStickers;
    public final i_2 downloadedStickers;
    public final ArrayList stickerList;
    public final e0_2 stickerState;

    public StickerViewModel(com.fenvaro.camera.beauty.fu.data.MakeupDataRepository makeupDataRepository) {
        super();
        h4_2.i(makeupDataRepository, "makeupDataRepository");

        this.makeupDataRepository = makeupDataRepository;
        this.stickerRepository = com.faceunity.fu_ui.database.repository.StickerRepository.Companion.getInstance();
        // Every sticker query leaves out the "bs" bundle type.
        StickerDao downloadedDao = (StickerDao) this.stickerRepository.getDao();
        // Only rows with download_status 2 count as downloaded.
        r0_2 downloadedQuery = r0_2.a(1,
                "SELECT * FROM stickerBean where download_status == 2 and bundle_type != ?");
        downloadedQuery.l(1, "bs");
        this.downloadedStickers = l_2.g(QueryFlows.createFlow(downloadedDao.database, new String[]{"stickerBean"},
                new StickerQuery(downloadedDao, downloadedQuery, 4)), o0_2.b);
        this.allStickers = l_2.g(this.stickerRepository.getAllStickers(), o0_2.b);
        StickerDao latestDao = (StickerDao) this.stickerRepository.getDao();
        // Newest first: a larger sticker_id is taken as more recent.
        r0_2 latestQuery = r0_2.a(1,
                "SELECT * FROM stickerBean where bundle_type != ? ORDER BY sticker_id  DESC");
        latestQuery.l(1, "bs");
        this.latestStickers = l_2.g(QueryFlows.createFlow(latestDao.database, new String[]{"stickerBean"},
                new StickerQuery(latestDao, latestQuery, 6)), o0_2.b);
        StickerDao popularDao = (StickerDao) this.stickerRepository.getDao();
        // Capped at 100 rows. sticker_id breaks ties in user_count so that equal counts keep a
        // fixed order.
        r0_2 popularQuery = r0_2.a(1,
                "SELECT * FROM stickerBean where bundle_type != ? ORDER BY user_count DESC,sticker_id DESC limit 100");
        popularQuery.l(1, "bs");
        i_2 popularStickers = l_2.g(QueryFlows.createFlow(popularDao.database, new String[]{"stickerBean"},
                new StickerQuery(popularDao, popularQuery, 8)), o0_2.b);
        StickerDao proDao = (StickerDao) this.stickerRepository.getDao();
        // Unlike the popular list, the pro list has no row cap and no tie-breaker, so equal
        // user_count rows have no defined order.
        r0_2 proQuery = r0_2.a(1,
                "SELECT * FROM stickerBean where bundle_type != ? and is_pro == 1 ORDER BY user_count DESC");
        proQuery.l(1, "bs");
        i_2 proStickers = l_2.g(QueryFlows.createFlow(proDao.database, new String[]{"stickerBean"},
                new StickerQuery(proDao, proQuery, 10)), o0_2.b);
        this.stickerList = new ArrayList();
        StickerListMergeSuspend merge = new StickerListMergeSuspend(this, null);

        // stickerState is built from the popular and pro lists with the merge step, and
        // getOutlineFlow returns it.
        this.stickerState = l_2.h(l_2.g(
                FlowKt.combine(popularStickers, proStickers, merge),
                o0_2.a), com.google.android.gms.internal.measurement.e1_2.C(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), v_2.INSTANCE);
    }

    @Override
    public final i_2 getSelectedOutline() {
        return this.allStickers;
    }

    @Override
    public final e0_2 getOutlineFlow() {
        return this.stickerState;
    }

    /**
     * The overrides map roles by the shown code, not by name: progress returns the latest list,
     * loading the downloaded list, and error the repository's refresh-time flow.
     */
    @Override
    public final i_2 getProgressFlow() {
        return this.latestStickers;
    }

    @Override
    public final i_2 getLoadingFlow() {
        return this.downloadedStickers;
    }

    @Override
    public final i_2 getErrorFlow() {
        return this.makeupDataRepository.getRefreshTimeFlow();
    }

    @Override
    public final f0_2 loadOutline(String category) {
        h4_2.i(category, "category");
        StickerDao dao = (StickerDao) this.stickerRepository.getDao();
        // Placeholder order matters: the category fills the first ?, and "bs" fills the second.
        r0_2 categoryQuery = r0_2.a(2,
                "SELECT * FROM stickerBean where category_name = ? and bundle_type != ? ORDER BY inner_order DESC");
        categoryQuery.l(1, category);
        categoryQuery.l(2, "bs");
        // Each call builds a new query and flow, so repeated calls do not share one.
        return QueryFlows.createFlow(dao.database, new String[]{"stickerBean"}, new StickerQuery(dao, categoryQuery, 12));
    }

    @Override
    public final void refresh() {
        com.fenvaro.camera.beauty.fu.data.MakeupDataRepository repository = this.makeupDataRepository;
        // Storing the current time is the whole refresh; getErrorFlow reads the same repository's
        // refresh-time flow.
        Long now = System.currentTimeMillis();
        repository.refreshTime.setValue(now);
    }
}
