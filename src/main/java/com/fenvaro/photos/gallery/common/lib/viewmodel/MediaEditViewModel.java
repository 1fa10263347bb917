/*
 * View model for editing media: it moves items into an album and renames a single item. Both
 * methods null-check their arguments, then hand a job built from this view model and those
 * arguments, together with viewModelScope, to f0_2.p. Neither method returns a result. liveData is
 * exposed for observers, and nothing in this class writes to it.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenvaro.lib.photos.editor.view.CallbackRouter;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.f0_2;
import listener.ItemChangeListener;

import java.util.ArrayList;

public final class MediaEditViewModel extends AndroidViewModel {

    public final MutableLiveData liveData = new MutableLiveData();

    public MediaEditViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * albumItem is not null-checked and is passed to MoveMediaItemsToAlbum as given. The list and
     * the router must be non-null.
     */
    public final void updateAlbumItems(
            AlbumItem albumItem,
            ArrayList arrayList,
            CallbackRouter callbackRouter) {
        Intrinsics.checkNotNullParameter(arrayList, "mediaItems");
        Intrinsics.checkNotNullParameter(callbackRouter, "itemChangeListener");
        f0_2.p(
                ViewModelKt.getViewModelScope(this),
                null,
                null,
                new MoveMediaItemsToAlbum(
                        this,
                        albumItem,
                        arrayList,
                        callbackRouter),
                3);
    }

    public final void renameMediaItem(
            MediaItem mediaItem,
            String newName,
            String newPath,
            ItemChangeListener itemChangeListener) {
        // All four arguments must be non-null. newName and newPath are not otherwise validated
        // here and reach RenameMediaItemJob unchanged.
        Intrinsics.checkNotNullParameter(mediaItem, "item");
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(newPath, "newPath");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        f0_2.p(
                ViewModelKt.getViewModelScope(this),
                null,
                null,
                new RenameMediaItemJob(
                        this,
                        mediaItem,
                        newName,
                        newPath,
                        itemChangeListener),
                3);
    }

}
