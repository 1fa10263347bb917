/*
 * Receives the outcome of a diff between incoming and stored sticker beans and sorts them into
 * three lists owned by the caller. A match keeps the stored bean but gives it the incoming use
 * count and download state. An addition goes to newBeans; when the data is not from the remote
 * source, the bean and its category are also flagged new or updated. A removal goes to staleBeans.
 * The caller reads the lists after the diff has run.
 */
package com.faceunity.fu_ui.database;

import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.database.dbBean.StickerCategory;
import kotlin.jvm.internal.Intrinsics;

import diff.DiffCallback;

import java.util.ArrayList;
import java.util.Map;

public final class StickerBeanCollector implements DiffCallback {
    public final boolean fromRemote;
    public final Map categoryMap;
    public final ArrayList matchedBeans;
    public final Map localBeanMap;
    public final ArrayList newBeans;
    public final ArrayList staleBeans;

    public StickerBeanCollector(boolean fromRemote, Map<String, StickerCategory> categoryMap, ArrayList<StickerBean> newBeans, Map<Integer, StickerBean> localBeanMap, ArrayList<StickerBean> matchedBeans, ArrayList<StickerBean> staleBeans) {
        this.fromRemote = fromRemote;
        this.categoryMap = categoryMap;
        this.newBeans = newBeans;
        this.localBeanMap = localBeanMap;
        this.matchedBeans = matchedBeans;
        this.staleBeans = staleBeans;
    }

    @Override
    public final void onSame(Object item) {
        StickerBean stickerBean = (StickerBean) item;
        Intrinsics.checkNotNullParameter(stickerBean, "item");
        // Lookup is by sticker id; an incoming bean with no stored counterpart is left out of
        // every list.
        StickerBean localBean = (StickerBean) this.localBeanMap.get(stickerBean.getStickerId());
        if (localBean != null) {
            localBean.setUserCount(stickerBean.getUserCount());
            localBean.setDownloadState(stickerBean.getDownloadState());
            // The flag is cleared on the incoming bean, not on localBean, which keeps its stored
            // flag.
            stickerBean.setNewOrUpdate(false);
            this.matchedBeans.add(localBean);
        }
    }

    @Override
    public final void onAdded(Object item) {
        StickerBean stickerBean = (StickerBean) item;
        Intrinsics.checkNotNullParameter(stickerBean, "item");
        if (!this.fromRemote) {
            stickerBean.setNewOrUpdate(true);
            // The category is looked up by name; if it is missing, only the bean is flagged.
            StickerCategory stickerCategory = (StickerCategory) this.categoryMap.get(stickerBean.getCategoryName());
            if (stickerCategory != null) {
                stickerCategory.setNewOrUpdate(true);
            }
        }
        this.newBeans.add(stickerBean);
    }

    @Override
    public final void onRemoved(Object item) {
        StickerBean stickerBean = (StickerBean) item;
        Intrinsics.checkNotNullParameter(stickerBean, "item");
        this.staleBeans.add(stickerBean);
    }
}
