/*
 * Collects a diff between incoming and stored sticker categories into lists owned by the caller. A
 * match keeps the stored category unchanged. An addition goes to updatedCategories, flagged new or
 * updated only when the data is not from the remote source. A removal goes to staleCategories.
 */
package com.faceunity.fu_ui.database;

import com.faceunity.fu_ui.database.dbBean.StickerCategory;
import kotlin.jvm.internal.Intrinsics;

import diff.DiffCallback;

import java.util.ArrayList;
import java.util.Map;

public final class StickerCategoryCollector implements DiffCallback {
    public final boolean fromRemote;
    public final ArrayList matchedCategories;
    public final ArrayList staleCategories;
    public final Map localCategoryMap;
    public final ArrayList updatedCategories;

    public StickerCategoryCollector(boolean fromRemote, ArrayList<StickerCategory> updatedCategories, Map<String, StickerCategory> localCategoryMap, ArrayList<StickerCategory> matchedCategories, ArrayList<StickerCategory> staleCategories) {
        this.fromRemote = fromRemote;
        this.updatedCategories = updatedCategories;
        this.localCategoryMap = localCategoryMap;
        this.matchedCategories = matchedCategories;
        this.staleCategories = staleCategories;
    }

    @Override
    public final void onSame(Object item) {
        StickerCategory stickerCategory = (StickerCategory) item;
        Intrinsics.checkNotNullParameter(stickerCategory, "item");
        // Lookup is by name; an incoming category absent from localCategoryMap is added to no
        // list.
        StickerCategory localCategory = (StickerCategory) this.localCategoryMap.get(stickerCategory.getName());
        if (localCategory != null) {
            this.matchedCategories.add(localCategory);
        }
    }

    @Override
    public final void onAdded(Object item) {
        StickerCategory stickerCategory = (StickerCategory) item;
        Intrinsics.checkNotNullParameter(stickerCategory, "item");
        // A remote addition is added without the flag, so only local additions show as new or
        // updated.
        if (!this.fromRemote) {
            stickerCategory.setNewOrUpdate(true);
        }
        this.updatedCategories.add(stickerCategory);
    }

    @Override
    public final void onRemoved(Object item) {
        StickerCategory stickerCategory = (StickerCategory) item;
        Intrinsics.checkNotNullParameter(stickerCategory, "item");
        this.staleCategories.add(stickerCategory);
    }
}
