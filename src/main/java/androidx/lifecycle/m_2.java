/*
 * A single LiveData observer whose kind number, fixed at construction, picks what a change does to
 * its stored target: forward the value to a channel, or refresh one of several gallery and editor
 * fragments. Each branch casts the target and value to the types it expects, then updates fragment
 * fields, adapters, empty-state views and titles. Kinds 0 to 8 have their own branches, and any
 * other kind falls to the cutout-children branch.
 */
package androidx.lifecycle;

import android.view.View;
import android.app.Application;

import androidx.appcompat.widget.Toolbar;

import model.MediaListResult;

import com.fenvaro.lib.photos.editor.view.BackgroundFragment;
import com.fenvaro.lib.photos.editor.view.FilterResultObserver;
import com.fenvaro.lib.photos.editor.view.MosaicFragment;
import com.fenvaro.lib.photos.editor.view.MosaicLoadCoroutine;
import com.fenvaro.lib.photos.editor.view.PosterCoverFragment;
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildFragment;
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchFragment2;
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchMediaFragment;
import com.fenvaro.photos.gallery.common.lib.ui.time.TimeDetailFragment;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem;
import com.fenvaro.photos.gallery.simple.ui.children.CutoutChildrenFragment;
import kotlin.jvm.internal.Intrinsics;

import app.download.model.MediaEntry;
import app.download.model.TrashEntry;

import app.cutout.ui.EditorTask;

import gallery.SearchResultGroupItem;

import editor.prop.PropSummary;

import propdb.BackgroundRepository;
import propdb.BackgroundDao;
import propdb.PropListCallable;

import app.sticker.StickerDetailFragment2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class m_2 implements Observer<Object> {
    /**
     * Kind never changes after construction. The target must match the type its branch casts to,
     * or the first change throws ClassCastException.
     */
    public final int a;
    public final Object b;

    public m_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                ((kotlinx.coroutines.channels.SendChannel) target).offer(value);
                return;
            case 1:
                BackgroundFragment backgroundFragment = (BackgroundFragment) target;
                List list = (List) value;
                // A null list leaves the fragment as it was. A non-null list replaces itemList and
                // the tab adapter's items even when it is empty.
                if (list != null) {
                    backgroundFragment.itemList = list;
                    backgroundFragment.tabAdapter.setItems(list);
                    if (list.size() > 0) {
                        int position = backgroundFragment.selectPosition;
                        // selectedPath is set only when selectPosition points at a non-null item;
                        // with three items and selectPosition 5 it keeps its old value.
                        if (position >= 0 && position < list.size() && list.get(position) != null) {
                            backgroundFragment.selectedPath = ((PropSummary) list.get(backgroundFragment.selectPosition)).groupName;
                        }
                        // Each emission starts one Room query per item, filtered by that item's
                        // group name and observed under n0() with a FilterResultObserver for that
                        // name. A list of three items therefore registers three new LiveData
                        // observers.
                        for (int index = 0; index < list.size(); index++) {
                            String groupName = ((PropSummary) list.get(index)).groupName;
                            Application application = backgroundFragment.viewModel.e();
                            // The repository is created on first use from the view model's
                            // application and then reused for every later item and emission.
                            if (BackgroundRepository.instance == null) {
                                BackgroundRepository.instance = new BackgroundRepository(application);
                            }
                            BackgroundDao backgroundViewModelProvider = BackgroundRepository.instance.getProvider();
                            backgroundViewModelProvider.getClass();
                            androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Background WHERE groupName = ?", 1);
                            // A null group name is bound with bindNull instead of bindString.
                            if (groupName == null) {
                                query.bindNull(1);
                            } else {
                                query.bindString(1, groupName);
                            }
                            backgroundViewModelProvider.database.getInvalidationTracker()
                                    .createLiveData(new String[]{"Background"}, false, new PropListCallable(backgroundViewModelProvider, query, 0))
                                    .observe(backgroundFragment.n0(), new FilterResultObserver(backgroundFragment, groupName));
                        }
                    }
                } else {
                    int defaultPosition = BackgroundFragment.DEFAULT_SELECT_POSITION;
                    backgroundFragment.getClass();
                }
                return;
            case 2:
                MosaicFragment mosaicFragment = (MosaicFragment) target;
                List list2 = (List) value;
                int mosaicConstant = MosaicFragment.MOSAIC_CONSTANT;
                Intrinsics.checkNotNullParameter(mosaicFragment, "this$0");
                // list2 goes to MosaicLoadCoroutine even when it is null, and the load is started
                // through kotlinx.coroutines.f0_2.p with touchHandler as its second argument.
                kotlinx.coroutines.f0_2.p(mosaicFragment, mosaicFragment.touchHandler, null, new MosaicLoadCoroutine(mosaicFragment, list2, null), 2);
                return;
            case 3:
                PosterCoverFragment posterCoverFragment = (PosterCoverFragment) target;
                List list3 = (List) value;
                if (list3 != null) {
                    ArrayList stickers = posterCoverFragment.stickerList;
                    // A null value or a null stickerList skips everything, and stickerList
                    // otherwise gets the new items in place of its old contents.
                    if (stickers != null) {
                        stickers.clear();
                        stickers.addAll(list3);
                        // With posterSharedCache present an EditorTask of kind 6 runs; otherwise
                        // isPanelAnimating is just cleared.
                        if (posterCoverFragment.posterSharedCache != null) {
                            new EditorTask(posterCoverFragment, 6).execute(new String[0]);
                        } else {
                            posterCoverFragment.isPanelAnimating = false;
                        }
                    }
                } else {
                    int initialSelection = PosterCoverFragment.INITIAL_SELECTION;
                    posterCoverFragment.getClass();
                }
                return;
            case 4:
                StickerDetailFragment2 stickerDetailFragment2 = (StickerDetailFragment2) target;
                MediaEntry entry = (TrashEntry) value;
                if (entry != null) {
                    int defaultBackground = StickerDetailFragment2.DEFAULT_MODE;
                    stickerDetailFragment2.getClass();
                    // A selected entry moves to state 4, hides the title and shows the use button.
                    if (entry.downloaded) {
                        stickerDetailFragment2.downloadState = 4;
                        stickerDetailFragment2.titleView.setVisibility(View.GONE);
                        stickerDetailFragment2.useButton.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // A null or not-downloaded entry resets the fragment to state 0, shows the title
                // and hides the progress view. The exception is state 2, which this observer
                // leaves untouched; for example a fragment in state 2 keeps its progress view
                // visible.
                if (stickerDetailFragment2.downloadState != 2) {
                    stickerDetailFragment2.downloadState = 0;
                    stickerDetailFragment2.titleView.setVisibility(View.VISIBLE);
                    stickerDetailFragment2.downloadProgress.setVisibility(View.GONE);
                    return;
                }
                return;
            case 5:
                AlbumChildFragment albumChildFragment = (AlbumChildFragment) target;
                MediaListResult albumContent = (MediaListResult) value;
                int albumMode = AlbumChildFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(albumChildFragment, "this$0");
                // A null result is ignored. Otherwise items drive the selection state, the empty
                // view, the adapter and the subtitle, while mediaItems takes the result's separate
                // mediaItems list.
                if (albumContent != null) {
                    List list4 = albumContent.items;
                    albumChildFragment.updateSelectionState(list4);
                    albumChildFragment.setNoPhotosVisible(list4.isEmpty());
                    albumChildFragment.mediaItems = albumContent.mediaItems;
                    albumChildFragment.getAdapter().submitItems(list4);
                    albumChildFragment.setSubtitleCount(albumContent.imageCount, albumContent.videoCount);
                    return;
                }
                return;
            case 6:
                SearchMediaFragment searchMediaFragment = (SearchMediaFragment) target;
                SearchResultGroupItem searchResultGroupItem = (SearchResultGroupItem) value;
                int searchMode = SearchMediaFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(searchMediaFragment, "this$0");
                Intrinsics.checkNotNullParameter(searchResultGroupItem, "it");
                // startPostponedEnterTransition runs only for the first selection, while no item was selected before.
                if (searchMediaFragment.selectedItem == null) {
                    searchMediaFragment.startPostponedEnterTransition();
                }
                searchMediaFragment.selectedItem = searchResultGroupItem;
                // The group's mediaList is copied into a new ArrayList, which becomes mediaItems
                // and also goes to the adapter.
                ArrayList results = new ArrayList();
                results.addAll((Collection) searchResultGroupItem.mediaList);
                searchMediaFragment.mediaItems = results;
                searchMediaFragment.setNoPhotosVisible(results.isEmpty());
                searchMediaFragment.getAdapter().submitItems(results);
                String title = searchResultGroupItem.title;
                // A null title keeps whatever text the title view already shows, but the subtitle
                // counts are always updated.
                if (title != null) {
                    searchMediaFragment.getTitleView().setText(title);
                }
                searchMediaFragment.setSubtitleCount(searchResultGroupItem.imageCount, searchResultGroupItem.videoCount);
                return;
            case 7:
                SearchFragment2 searchFragment2 = (SearchFragment2) target;
                List list5 = (List) value;
                int defaultType = SearchFragment2.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(searchFragment2, "this$0");
                Intrinsics.checkNotNullParameter(list5, "it");
                // A null list fails the checkNotNullParameter above, so only non-null lists reach
                // the empty view, mediaItems and the adapter.
                searchFragment2.setNoPhotosVisible(list5.isEmpty());
                searchFragment2.mediaItems = list5;
                searchFragment2.getAdapter().submitItems(list5);
                return;
            case 8:
                TimeDetailFragment timeDetailFragment = (TimeDetailFragment) target;
                TimeLocationItem timeLocationItem = (TimeLocationItem) value;
                int timeMode = TimeDetailFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timeDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(timeLocationItem, "it");
                // startPostponedEnterTransition runs only the first time a location is chosen.
                if (timeDetailFragment.selectedLocation == null) {
                    timeDetailFragment.startPostponedEnterTransition();
                }
                timeDetailFragment.selectedLocation = timeLocationItem;
                // Unlike the search-media branch, the location's mediaList is stored and submitted
                // as is, without copying it first.
                List list6 = timeLocationItem.mediaList;
                Intrinsics.checkNotNullParameter(list6, "<set-?>");
                timeDetailFragment.mediaItems = list6;
                timeDetailFragment.setNoPhotosVisible(list6.isEmpty());
                timeDetailFragment.getAdapter().submitItems(list6);
                String locationTitle = timeLocationItem.title;
                // As in the search-media branch, a null location title leaves the previous title
                // text in place.
                if (locationTitle != null) {
                    timeDetailFragment.getTitleView().setText(locationTitle);
                }
                timeDetailFragment.setSubtitleCount(timeLocationItem.imageCount, timeLocationItem.videoCount);
                return;
            default:
                CutoutChildrenFragment cutoutChildrenFragment = (CutoutChildrenFragment) target;
                List list7 = (List) value;
                int defaultCode = CutoutChildrenFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(cutoutChildrenFragment, "this$0");
                Intrinsics.checkNotNullParameter(list7, "it");
                cutoutChildrenFragment.setNoPhotosVisible(list7.isEmpty());
                cutoutChildrenFragment.getAdapter().submitItems(list7);
                // The toolbar title is taken from the first item's displayName only while
                // albumTitle is null and the list has items. If mToolbar is still unset at that
                // point, an uninitialized-property exception is thrown.
                if (cutoutChildrenFragment.albumTitle == null && !list7.isEmpty()) {
                    MediaItem mediaItem = (MediaItem) list7.get(0);
                    Toolbar toolbar = cutoutChildrenFragment.mToolbar;
                    if (toolbar != null) {
                        toolbar.setTitle(mediaItem.displayName);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
                        throw null;
                    }
                }
                return;
        }
    }
}
