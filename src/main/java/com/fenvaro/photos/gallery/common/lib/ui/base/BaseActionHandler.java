/*
 * Routes bottom-bar media actions to a BaseControlMediaFragment, with the type choosing the
 * behaviour. Type 0 works on the base fragment, type 1 assumes a PrivateChildFragment, and any
 * other type assumes a RecycleBinChildFragment; the casts fail if the fragment is of another
 * class. Most actions first check the fragment's context or activity, and do nothing when it is
 * null. Sharing differs: it still passes on an empty list. On Android R and above, recycle-bin
 * actions copy the selection into selectedItems2 and hand it to a helper. Below R, they open a
 * dialog whose action object handles the answer.
 */
package com.fenvaro.photos.gallery.common.lib.ui.base;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.photos.gallery.common.lib.ui.child.DecryptAction;
import com.fenvaro.photos.gallery.common.lib.ui.child.DeleteConfirmAction;
import com.fenvaro.photos.gallery.common.lib.ui.child.PrivateChildFragment;
import com.fenvaro.photos.gallery.common.lib.ui.child.RecycleBinChildFragment;
import com.fenvaro.photos.gallery.common.lib.ui.child.RestorePhotosAction;
import com.fenvaro.photos.gallery.common.lib.ui.child.ShowProgressAction;
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel;
import com.fenvaro.photos.gallery.common.lib.viewmodel.UpdateFavoritesJobKt;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;

import dialog.DeleteDialogs;
import kotlinx.coroutines.f0_2;
import androidx.appcompat.widget.PopupMenu;
import provider.MediaActionListener;
import dialog.MediaDialogs;
import sweet.selfie.beauty.camera.ar.R;
import com.fenvaro.photos.util.ApiLevelUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class BaseActionHandler implements MediaActionListener {
    /**
     * Either 0, 1 or any other value. It selects the branch in every listener method and decides
     * which fragment subclass is assumed.
     */
    public final int type;

    public final BaseControlMediaFragment fragment;

    public BaseActionHandler(BaseControlMediaFragment baseControlMediaFragment, int i) {
        this.type = i;
        this.fragment = baseControlMediaFragment;
    }

    @Override
    public final void onViewClick(View view) {
        int handled;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                BaseControlMediaFragment baseControlMediaFragment = this.fragment;
                FragmentActivity activity = baseControlMediaFragment.getActivity();
                if (activity != null) {
                    // The popup is anchored to the clicked view.
                    PopupMenu popupMenu = new PopupMenu(androidx.work.impl.j0_2.v(activity), view);
                    // isCancellable on the fragment's media callback picks between two bottom
                    // menus; when it is false, the no_private variant is used.
                    popupMenu.inflate(baseControlMediaFragment.mediaCallback.isCancellable() ? R.menu.menu_select_bottom_more : R.menu.menu_select_bottom_more_no_private);
                    // Menu clicks are forwarded to the fragment's own itemClickListener, so the
                    // menu choices are handled inside the fragment.
                    popupMenu.setOnMenuItemClickListener(baseControlMediaFragment.itemClickListener::onMenuItemClick);
                    popupMenu.show();
                }
                return;
            case 1:
                // Types other than 0 only validate the view argument and ignore the click.
                Intrinsics.checkNotNullParameter(view, "view");
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                return;
        }
    }

    @Override
    public final void onPrimaryAction() {
        int i = this.type;
        BaseControlMediaFragment baseControlMediaFragment = this.fragment;
        switch (i) {
            case 0:
                // A null context means the fragment is not attached, so no dialog is shown.
                Context context = baseControlMediaFragment.getContext();
                if (context != null) {
                    // Whether the recycler checkbox is offered follows getShowRecyclerCheck. The
                    // user's choice goes to DeleteChoiceLambda, which is bound to this fragment.
                    DeleteDialogs.showDeleteDialog(context, baseControlMediaFragment.getShowRecyclerCheck(), new DeleteChoiceLambda(baseControlMediaFragment));
                    return;
                }
                return;
            case 1:
                PrivateChildFragment privateChildFragment = (PrivateChildFragment) baseControlMediaFragment;
                Context childContext = privateChildFragment.getContext();
                if (childContext != null) {
                    // Private items get the dialog without the recycler checkbox (false), and
                    // ShowProgressAction receives the confirmation.
                    DeleteDialogs.showDeleteDialog(childContext, false, new ShowProgressAction(privateChildFragment));
                    return;
                }
                return;
            default:
                // From R on, no dialog is shown here. The selection is copied into selectedItems2,
                // clearing it first so entries from an earlier call are dropped, then passed with
                // argument 2 to the helper.
                if (ApiLevelUtil.isAtLeastR()) {
                    RecycleBinChildFragment recycleBinChildFragment = (RecycleBinChildFragment) baseControlMediaFragment;
                    ArrayList arrayList = recycleBinChildFragment.selectedItems2;
                    arrayList.clear();
                    arrayList.addAll(recycleBinChildFragment.selectedItems);
                    androidx.work.impl.j0_2.j(recycleBinChildFragment, arrayList, 2);
                    return;
                }
                RecycleBinChildFragment recycleBinChildFragment2 = (RecycleBinChildFragment) baseControlMediaFragment;
                Context binContext = recycleBinChildFragment2.getContext();
                if (binContext != null) {
                    // Below R, a delete dialog without the checkbox asks first, and
                    // DeleteConfirmAction receives the answer.
                    DeleteDialogs.showDeleteDialog(binContext, false, new DeleteConfirmAction(recycleBinChildFragment2));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSecondaryAction() {}

    @Override
    public final void onDeleteConfirmed() {
        // Only recycle-bin handlers react, meaning every type other than 0 and 1.
        switch (this.type) {
            case 0:
            case 1:
                return;
            default:
                boolean atLeastR = ApiLevelUtil.isAtLeastR();
                BaseControlMediaFragment baseControlMediaFragment = this.fragment;
                if (atLeastR) {
                    RecycleBinChildFragment recycleBinChildFragment = (RecycleBinChildFragment) baseControlMediaFragment;
                    // Same copy of the selection as in onPrimaryAction, but here it is handed to a
                    // different helper.
                    ArrayList arrayList = recycleBinChildFragment.selectedItems2;
                    arrayList.clear();
                    arrayList.addAll(recycleBinChildFragment.selectedItems);
                    androidx.work.impl.j0_2.T(recycleBinChildFragment, arrayList);
                    return;
                }
                RecycleBinChildFragment recycleBinChildFragment2 = (RecycleBinChildFragment) baseControlMediaFragment;
                Context context = recycleBinChildFragment2.getContext();
                if (context != null) {
                    // Below R, a move dialog is shown instead, and RestorePhotosAction handles the
                    // choice.
                    MediaDialogs.INSTANCE.showMoveDialog(context, new RestorePhotosAction(recycleBinChildFragment2));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFavoriteChanged(boolean isFavorite) {
        switch (this.type) {
            case 0:
                BaseControlMediaFragment baseControlMediaFragment = this.fragment;
                // The progress dialog is shown before the update coroutine starts.
                baseControlMediaFragment.getProgressDialog().setTitleText(R.string.simple_gallery_favorites);
                baseControlMediaFragment.getProgressDialog().show();
                GalleryViewModel viewModel2 = baseControlMediaFragment.getViewModel();
                ArrayList arrayList = baseControlMediaFragment.selectedItems;
                com.fenvaro.photos.gallery.simple.viewmodel.GalleryDataState galleryDataState = viewModel2.dataState;
                Intrinsics.checkNotNullParameter(arrayList, "mUpdatedMediaItems");
                // The job runs in the view model's scope, so it is tied to the view model's life,
                // not this handler's. The lambda captures the fragment's selectedItems list by
                // reference, not as a copy.
                f0_2.p(ViewModelKt.getViewModelScope(viewModel2), null, null, (scope, continuation) -> UpdateFavoritesJobKt.updateFavorites(viewModel2, arrayList, isFavorite, galleryDataState, continuation), 3);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onShareUris() {
        switch (this.type) {
            case 0:
                // Items whose contentUri is null are skipped. With no context, the list stays
                // empty but is still passed on.
                ArrayList arrayList = new ArrayList();
                BaseControlMediaFragment baseControlMediaFragment = this.fragment;
                Context context = baseControlMediaFragment.getContext();
                if (context != null) {
                    Iterator it = baseControlMediaFragment.selectedItems.iterator();
                    while (it.hasNext()) {
                        Uri uri = ((MediaItem) it.next()).contentUri(context);
                        if (uri != null) {
                            arrayList.add(uri);
                        }
                    }
                }
                androidx.work.impl.j0_2.W(baseControlMediaFragment, arrayList);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onIdle() {}

    @Override
    public final void onShowSettings() {
        switch (this.type) {
            // Only type 1, which casts to PrivateChildFragment, responds. It shows a copy dialog
            // whose result goes to DecryptAction.
            case 1:
                PrivateChildFragment privateChildFragment = (PrivateChildFragment) this.fragment;
                Context context = privateChildFragment.getContext();
                if (context != null) {
                    MediaDialogs.INSTANCE.showCopyDialog(context, new DecryptAction(privateChildFragment));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
