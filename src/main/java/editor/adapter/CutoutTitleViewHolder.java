/*
 * Holds one category title row in the cutout-background title list. A tap on the title makes the
 * owning EditorListAdapter's arg1, read as a CutoutBackgroundFragment, switch between its stencil
 * list, colour panel and background list. The click first stores the chosen category in the
 * fragment. It then picks lastMode from the row position or the item's type, starts a load where
 * needed and applies the visibility for that mode. Last, it moves the title adapter's selection
 * and calls exitAbsorbMode. The fragment's three views must be set before a click reaches here,
 * because a null one raises the uninitialized-property exception.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment;
import com.fenvaro.lib.photos.editor.view.ListObserver;
import kotlin.jvm.internal.Intrinsics;

import app.cutout.db.DownloadDao;
import app.cutout.db.StickerQueryCallable;
import app.cutout.db.StickerViewModel;
import androidx.room.RoomSQLiteQuery;
import editor.model.CutoutGroupItem;

import sweet.selfie.beauty.camera.ar.R.ViewIds;

public final class CutoutTitleViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public final AppCompatTextView titleView;
    public final AppCompatTextView lineView;
    /**
     * Adapter whose arg1 holds the fragment this row drives. A null arg1 makes every click do
     * nothing.
     */
    public final EditorListAdapter host;

    public CutoutTitleViewHolder(EditorListAdapter host, View itemView) {
        super(itemView);
        this.host = host;
        View findViewById = itemView.findViewById(ViewIds.tv_cutout_background_title_adapter);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…background_title_adapter)");
        this.titleView = (AppCompatTextView) findViewById;
        View findViewById2 = itemView.findViewById(ViewIds.tv_cutout_background_line_adapter);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…_background_line_adapter)");
        this.lineView = (AppCompatTextView) findViewById2;
        // Only the title text takes taps; lineView gets no listener here.
        this.titleView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        EditorListAdapter listAdapter = this.host;

        // The position is -1 while the row has no adapter position, for example during removal.
        // Returning here keeps titleItems.get from being called with -1.
        int position = getAbsoluteAdapterPosition();
        if (position == -1) {
            return;
        }

        Object cameraModeAction = listAdapter.arg1;
        if (cameraModeAction != null) {
            CutoutBackgroundFragment host = (CutoutBackgroundFragment) cameraModeAction;
            // Both flags are written on every click, whatever category is chosen.
            host.isCustomBackgroundSet = true;
            host.hasPendingSelection = false;
            CutoutGroupItem categoryItem = host.titleItems.get(position);
            host.currentCategory = categoryItem;
            // The cover path takes the group name of the tapped category.
            host.currentCoverPath = categoryItem.groupName;

            // Positions 0 and 1 are chosen by position alone. Position 0 loads stencils with true,
            // and position 1 only switches to the colour panel. From position 2 on, the item's
            // type decides: 0 loads stencils with false, and 2 queries the database for
            // backgrounds. Any other type leaves lastMode unchanged, so the view shown before
            // stays shown. Example: position 3 with type 2 sets lastMode to 2.
            if (position == 0) {
                host.lastMode = 0;
                host.loadStencils(categoryItem.groupName, true);
            } else if (position == 1) {
                host.lastMode = 1;
            } else if (categoryItem.type == 0) {
                host.lastMode = 0;
                host.loadStencils(categoryItem.groupName, false);
            } else if (categoryItem.type == 2) {
                host.lastMode = 2;

                // The background list is made visible before the query starts. The mode switch
                // below applies the same visibility again and also hides the colour panel.
                View stencilRecycler = host.stencilRecycler;
                if (stencilRecycler != null) {
                    stencilRecycler.setVisibility(View.GONE);
                    View backgroundRecycler = host.backgroundRecycler;
                    if (backgroundRecycler != null) {
                        backgroundRecycler.setVisibility(View.VISIBLE);
                        String groupName = categoryItem.groupName;

                        StickerViewModel viewModel = host.viewModel;
                        Intrinsics.checkNotNull(viewModel);
                        DownloadDao dao = viewModel.getStickerDao();
                        // A Room query with one bound argument. A null group name is bound as SQL
                        // NULL, which "=" never matches, so the list then gets no rows.
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                                "SELECT * FROM CutoutBackground WHERE cutoutGroupName = ?", 1);
                        if (groupName == null) {
                            query.bindNull(1);
                        } else {
                            query.bindString(1, groupName);
                        }
                        // The LiveData reruns StickerQueryCallable whenever the CutoutBackground
                        // table changes. ListObserver receives each result only while the
                        // fragment's view lifecycle is started, and it is removed when that
                        // lifecycle is destroyed. Each click on a type-2 title adds one more
                        // observer.
                        dao.database.getInvalidationTracker().createLiveData(new String[]{"CutoutBackground"}, false, new StickerQueryCallable(dao, query, 11))
                                .observe(host.getViewLifecycleOwner(), new ListObserver(host, 0));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backgroundRecycler");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stencilRecycler");
                    throw null;
                }
            }

            // lastMode decides the visible view: 0 stencils, 1 colour panel, 2 backgrounds.
            // Exactly one of the three is shown. A missing view ends the click with throw null
            // after Intrinsics.throwUninitializedPropertyAccessException.
            int mode = host.lastMode;
            if (mode == 0) {
                View stencilRecycler = host.stencilRecycler;
                if (stencilRecycler != null) {
                    stencilRecycler.setVisibility(View.VISIBLE);
                    View backgroundRecycler = host.backgroundRecycler;
                    if (backgroundRecycler != null) {
                        backgroundRecycler.setVisibility(View.GONE);
                        View colorBackground = host.colorContainer;
                        if (colorBackground != null) {
                            colorBackground.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("llCutoutBackgroundColor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backgroundRecycler");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stencilRecycler");
                    throw null;
                }
            } else if (mode == 1) {
                View stencilRecycler = host.stencilRecycler;
                if (stencilRecycler != null) {
                    stencilRecycler.setVisibility(View.GONE);
                    View backgroundRecycler = host.backgroundRecycler;
                    if (backgroundRecycler != null) {
                        backgroundRecycler.setVisibility(View.GONE);
                        View colorBackground = host.colorContainer;
                        if (colorBackground != null) {
                            colorBackground.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("llCutoutBackgroundColor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backgroundRecycler");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stencilRecycler");
                    throw null;
                }
            } else if (mode == 2) {
                View stencilRecycler = host.stencilRecycler;
                if (stencilRecycler != null) {
                    stencilRecycler.setVisibility(View.GONE);
                    View backgroundRecycler = host.backgroundRecycler;
                    if (backgroundRecycler != null) {
                        backgroundRecycler.setVisibility(View.VISIBLE);
                        View colorBackground = host.colorContainer;
                        if (colorBackground != null) {
                            colorBackground.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("llCutoutBackgroundColor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backgroundRecycler");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stencilRecycler");
                    throw null;
                }
            }

            // Moves the highlight: the old index goes to previousIndex and both rows are rebound.
            // Example: with 2 selected, tapping 5 sets previousIndex 2 and selectedIndex 5, and
            // rows 5 and 2 redraw. Tapping the selected row notifies that row twice.
            EditorListAdapter titleAdapter = host.titleAdapter;
            Intrinsics.checkNotNull(titleAdapter);
            titleAdapter.previousIndex = titleAdapter.selectedIndex;
            titleAdapter.selectedIndex = position;
            titleAdapter.notifyItemChanged(position);
            titleAdapter.notifyItemChanged(titleAdapter.previousIndex);
            // Called only after the visibility and selection are settled.
            host.exitAbsorbMode();
        }
    }
}
