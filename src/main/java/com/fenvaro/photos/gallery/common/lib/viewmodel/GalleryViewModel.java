/*
 * Gallery view model that adds many MutableLiveData channels to SimpleGalleryViewModel, along with
 * entry points that start background work. Each entry point null-checks its arguments and builds a
 * task object from the view model and those arguments. The media-item methods also pass in the
 * inherited dataState, read at call time. The task is then handed to f0_2.p together with
 * viewModelScope, and nothing is returned to the caller. countAlbums and countMediaTypes are plain
 * synchronous helpers that fill caller-supplied counters.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import album.state.AlbumData;
import com.fenvaro.lib.photos.editor.view.CallbackRouter;
import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumFragmentCallbacks;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.simple.viewmodel.GalleryDataState;
import com.fenvaro.photos.gallery.simple.viewmodel.SimpleGalleryViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import count.MediaTypeCount;
import kotlinx.coroutines.f0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GalleryViewModel extends SimpleGalleryViewModel {
    /**
     * Most fields are raw MutableLiveData with no element type, so observers must cast whatever is
     * posted to them. Every field is final, so each one is created once per view model and never
     * replaced.
     */
    public final MutableLiveData albumList = new MutableLiveData();
    public final MutableLiveData loadingState;
    public final MutableLiveData mediaLiveData;
    public final MutableLiveData timelineLiveData;
    public final MutableLiveData albumDetailLiveData;
    public final MutableLiveData updateLiveData;
    public final MutableLiveData changeLiveData;
    public final MutableLiveData moveLiveData;
    public final MutableLiveData refreshLiveData;
    public final MutableLiveData countLiveData;
    public final MutableLiveData<java.util.List<com.fenvaro.photos.gallery.data.bean.TimeLocationItem>> _sortOrder = new MutableLiveData<>();
    public final MutableLiveData<java.util.List<com.fenvaro.photos.gallery.data.bean.TimeLocationItem>> _updateResult = new MutableLiveData<>();
    public final MutableLiveData<java.util.List<com.fenvaro.photos.gallery.data.bean.TimeLocationItem>> mediaCount = new MutableLiveData<>();
    public final MutableLiveData selection = new MutableLiveData();
    public final MutableLiveData selectedItems = new MutableLiveData();
    public final MutableLiveData mediaList = new MutableLiveData();

    /**
     * Returns the field itself rather than a copy, so callers can both observe it and post to it.
     * getUpdateResult works the same way for _updateResult.
     */
    public final MutableLiveData<java.util.List<com.fenvaro.photos.gallery.data.bean.TimeLocationItem>> getSortOrder() {
        return _sortOrder;
    }

    public final MutableLiveData<java.util.List<com.fenvaro.photos.gallery.data.bean.TimeLocationItem>> getUpdateResult() {
        return _updateResult;
    }


    public GalleryViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        new MutableLiveData();
        new MutableLiveData();
        loadingState = new MutableLiveData();
        mediaLiveData = new MutableLiveData();
        timelineLiveData = new MutableLiveData();
        albumDetailLiveData = new MutableLiveData();
        updateLiveData = new MutableLiveData();
        changeLiveData = new MutableLiveData();
        moveLiveData = new MutableLiveData();
        refreshLiveData = new MutableLiveData();
        countLiveData = new MutableLiveData();
    }

     /**
      * sourceSort is passed unchanged into AlbumDetailTask. albums and the callback must be
      * non-null, or checkNotNullParameter throws before any task is built.
      */
     public final void loadAlbumDetails(
            ArrayList albums,
            AlbumFragmentCallbacks albumDetailCallback,
            int sourceSort) {
        Intrinsics.checkNotNullParameter(albums, "albums");
        Intrinsics.checkNotNullParameter(albumDetailCallback, "albumDetailCallback");
        f0_2.p(
                ViewModelKt.getViewModelScope(this),
                null,
                null,
                new AlbumDetailTask(
                        this, albums, albumDetailCallback, sourceSort),
                3);
    }

    /**
     * Adds to the counters already in albumData instead of resetting them. canSelectSize grows by
     * one for each selectable album. moreAlbumIndex ends as the index of the last album whose
     * albumType is 16 or 7: for types [3, 16, 2, 7] it becomes 3. If no album matches, or the list
     * is empty, its previous value is kept.
     */
    public static void countAlbums(List<AlbumItem> list, AlbumData albumData) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AlbumItem albumItem = list.get(i);
            if (albumItem.getCanSelect()) {
                albumData.canSelectSize++;
            }
            int albumType = albumItem.albumType;
            if (albumType == 16 || albumType == 7) {
                albumData.moreAlbumIndex = i;
            }
        }
    }

    public static void updateMediaItems(
            GalleryViewModel galleryViewModel,
            ArrayList arrayList) {
        // dataState is read here, at call time, and handed to the task, so the task uses the
        // object current at the call. Reading it also throws NullPointerException for a null
        // galleryViewModel before anything is launched.
        GalleryDataState galleryDataState =
                galleryViewModel.dataState;
        galleryViewModel.getClass();
        Intrinsics.checkNotNullParameter(arrayList, "mUpdatedMediaItems");
        f0_2.p(
                ViewModelKt.getViewModelScope(galleryViewModel),
                null,
                null,
                new UpdateMediaItemsAction(
                        galleryViewModel,
                        arrayList,
                        galleryDataState),
                3);
    }

    /**
     * Follows the same pattern as updateMediaItems but uses LoadMediaItemsJob, which also receives
     * the callbackRouter. The list and the router are both null-checked first.
     */
    public static void applyItemChanges(
            final GalleryViewModel galleryViewModel, ArrayList arrayList, CallbackRouter callbackRouter) {
        GalleryDataState galleryDataState =
                galleryViewModel.dataState;
        galleryViewModel.getClass();
        Intrinsics.checkNotNullParameter(arrayList, "mediaItems");
        Intrinsics.checkNotNullParameter(callbackRouter, "itemChangeCallback");
        f0_2.p(
                ViewModelKt.getViewModelScope(galleryViewModel),
                null,
                null,
                new LoadMediaItemsJob(
                        galleryViewModel,
                        arrayList,
                        galleryDataState,
                        callbackRouter),
                3);
    }

    /**
     * Differs from updateMediaItems only in the task class it builds,
     * UpdateMediaItemsWithListenerJob.
     */
    public static void refreshMediaItems(
            GalleryViewModel galleryViewModel,
            ArrayList arrayList) {
        GalleryDataState galleryDataState =
                galleryViewModel.dataState;
        galleryViewModel.getClass();
        Intrinsics.checkNotNullParameter(arrayList, "mUpdatedMediaItems");
        f0_2.p(
                ViewModelKt.getViewModelScope(galleryViewModel),
                null,
                null,
                new UpdateMediaItemsWithListenerJob(
                        galleryViewModel,
                        arrayList,
                        galleryDataState),
                3);
    }

    /**
     * Unlike countAlbums, this method overwrites both counters rather than adding to them. Items
     * that are neither ImageItem nor VideoItem are skipped. For [image, video, image, other] it
     * stores imageCount 2 and videoCount 1, and an empty list stores 0 and 0.
     */
    public static void countMediaTypes(List<gallery.MediaItem2> list, MediaTypeCount counts) {
        Intrinsics.checkNotNullParameter(list, "list");
        Iterator it = list.iterator();
        int videoCount = 0;
        int imageCount = 0;
        while (it.hasNext()) {
            gallery.MediaItem2 mediaItem = (gallery.MediaItem2) it.next();
            if (mediaItem instanceof ImageItem) {
                imageCount++;
            } else if (mediaItem instanceof VideoItem) {
                videoCount++;
            }
        }
        counts.imageCount = imageCount;
        counts.videoCount = videoCount;
    }

    // Bits of defaultsMask select default values for the other arguments.
    public static void loadMedia(
            final GalleryViewModel galleryViewModel, int mode, int start, int size, boolean flag, int defaultsMask) {
        // Bit 1 forces mode 2, bit 8 forces start 0 and bit 64 forces flag false. Bits 2, 4 and 32
        // only become booleans for the task, and bit 2 is inverted. For defaultsMask 9 the call
        // uses mode 2, start 0, flagTwoClear true and the other two booleans false. size is always
        // passed as given.
        if ((defaultsMask & 1) != 0) {
            mode = 2;
        }
        boolean flagTwoClear = (defaultsMask & 2) == 0;
        boolean flagFourSet = (defaultsMask & 4) != 0;
        if ((defaultsMask & 8) != 0) {
            start = 0;
        }
        boolean flagThirtyTwoSet = (defaultsMask & 32) != 0;
        if ((defaultsMask & 64) != 0) {
            flag = false;
        }
        galleryViewModel.getClass();
        // The task takes its arguments in a different order from this method: flag, then the three
        // mask booleans, then start, size and mode.
        f0_2.p(
                ViewModelKt.getViewModelScope(galleryViewModel),
                null,
                null,
                new LoadTimeLineWithAdContinuation(
                        galleryViewModel,
                        flag,
                        flagTwoClear,
                        flagFourSet,
                        flagThirtyTwoSet,
                        start,
                        size,
                        mode),
                3);
    }

    /**
     * Only the list and the router are null-checked; albumItem goes to AlbumItemMoveJob as given,
     * null included.
     */
    public final void updateAlbumItem(
            AlbumItem albumItem,
            ArrayList arrayList,
            CallbackRouter callbackRouter) {
        Intrinsics.checkNotNullParameter(arrayList, "mediaItems");
        Intrinsics.checkNotNullParameter(callbackRouter, "itemChangeListener");
        f0_2.p(
                ViewModelKt.getViewModelScope(this),
                null,
                null,
                new AlbumItemMoveJob(
                        this,
                        albumItem,
                        arrayList,
                        callbackRouter),
                3);
    }

}
