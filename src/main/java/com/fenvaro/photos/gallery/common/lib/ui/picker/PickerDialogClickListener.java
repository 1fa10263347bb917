/*
 * Handles dialog button clicks for several screens, with kind choosing the behaviour and the
 * stored target cast to suit it. Kind 0 shows a progress dialog and starts work on the selected
 * items for a named album. Kind 1 posts a runnable to a video view's handler, kind 2 finishes the
 * feedback activity, kind 3 reports -1 to a result callback, and any other kind completes an
 * in-app update. Only kind 3 and the default case dismiss the dialog themselves.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker;

import android.content.DialogInterface;

import androidx.work.impl.j0_2;

import com.fenvaro.photos.gallery.simple.viewmodel.GalleryViewModel;
import com.fenvaro.photos.gallery.simple.widget.CompatVideoView;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlinx.coroutines.f0_2;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import app.gallery.dispatch.DispatchRunnable;
import app.gallery.dispatch.VideoErrorListener;
import com.fenvaro.photos.util.ApiLevelUtil;
import app.mediadetail.ProgressDialog;

import sweet.selfie.beauty.camera.ar.R;

public final class PickerDialogClickListener implements DialogInterface.OnClickListener {

    // Selects which of the merged dialog click behaviours this instance performs.
    public final int kind;
    /**
     * Holds whatever object the chosen kind needs; its runtime type must match kind, because each
     * case casts it without checking.
     */
    public final Object target;

    public PickerDialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        int kind = this.kind;
        Object object = this.target;
        switch (kind) {
            case 0:
                AlbumPickerFragment albumPickerFragment = (AlbumPickerFragment) object;
                int kind2 = AlbumPickerFragment.DEFAULT_INDEX;
                String str = albumPickerFragment.albumName;
                // Without an album name the click does nothing, and the progress dialog is not
                // even shown.
                if (str != null) {
                    ArrayList arrayList = albumPickerFragment.selectedItems;
                    // index is the chosen dialog item: 0 and 1 each start work, and any other
                    // index is ignored.
                    if (index != 0) {
                        if (index == 1) {
                            ProgressDialog progressDialogHelper = albumPickerFragment.mProgressDialog;
                            // mProgressDialog is a late-initialised property, so reaching it
                            // before setup throws UninitializedPropertyAccessException rather than
                            // a NullPointerException.
                            if (progressDialogHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                                throw null;
                            }
                            progressDialogHelper.setTitleText(R.string.fenvaro_waiting_copying);
                        progressDialogHelper.show();
                            // From API level R on, the selection is copied into pendingItems and
                            // handed to j0_2.H instead of a view model job; clearing the list
                            // first keeps items from an earlier click out.
                            if (ApiLevelUtil.isAtLeastR()) {
                                ArrayList parcelableArrayList = albumPickerFragment.pendingItems;
                                parcelableArrayList.clear();
                                parcelableArrayList.addAll(arrayList);
                                j0_2.H(albumPickerFragment, parcelableArrayList, 8);
                            } else {
                                GalleryViewModel viewModel = albumPickerFragment.getViewModel();
                                f0_2.p(ViewModelKt.getViewModelScope(viewModel), null, null, (kotlin.jvm.functions.Function2) new com.fenvaro.photos.gallery.simple.viewmodel.LoadAlbumPairJob(viewModel, str, arrayList), 3);
                            }
                        }
                    } else {
                        ProgressDialog progressDialogHelper = albumPickerFragment.mProgressDialog;
                        if (progressDialogHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                            throw null;
                        }
                        progressDialogHelper.setTitleText(R.string.fenvaro_waiting_copying);
                        progressDialogHelper.show();
                        GalleryViewModel viewModel = albumPickerFragment.getViewModel();
                        f0_2.p(ViewModelKt.getViewModelScope(viewModel), null, null, (kotlin.jvm.functions.Function2) new com.fenvaro.photos.gallery.simple.viewmodel.LoadAlbumMediaJob2(viewModel, str, arrayList), 3);
                    }
                }
                break;
            case 1:
                VideoErrorListener videoErrorListener = (VideoErrorListener) object;
                CompatVideoView compatVideoView = (CompatVideoView) videoErrorListener.target;
                // The runnable is posted only while the view still has a player; otherwise the
                // click does nothing.
                if (compatVideoView.getPlayer() != null) {
                    compatVideoView.handler.post(new DispatchRunnable(videoErrorListener, 1));
                }
                break;
            case 2:
                FeedbackActivity feedbackActivity = (FeedbackActivity) object;
                int i2 = FeedbackActivity.DEFAULT_CODE;
                // The clicked index is not read here or in any of the later cases.
                feedbackActivity.finish();
                break;
            case 3:
                ((callback.ResultCallback) ((listener.DialogListener) object)).onResult(Integer.valueOf(-1));
                dialogInterface.dismiss();
                break;
            default:
                // Play's in-app update: installs a downloaded update (AppUpdateManager.completeUpdate).
                ((com.google.android.play.core.appupdate.AppUpdateManager) object).completeUpdate();
                // The dialog closes whether or not the update could start.
                dialogInterface.dismiss();
                break;
        }
    }
}
