/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance pairs
 * a target object with an integer action code, and onClick switches on that code, casts the target
 * to the type that branch expects and forwards the click: back navigation, dismissing dialogs,
 * invoking callbacks, scrolling a list to the top, or starting a camera capture behind a
 * permission check. Instances share no state; a click reads only the two final fields, the clicked
 * view and the target's own members. The target's type must match the code, because a mismatch
 * throws ClassCastException on the click rather than at construction.
 */
package com.fenvaro.lib.photos.editor.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.photos.gallery.album.LibCameraAlbumActivity;
import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumListFragment;
import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumPickerLauncher;
import com.fenvaro.photos.gallery.common.lib.ui.album.MoreAlbumFragment;
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildFragment;
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks;
import com.fenvaro.photos.gallery.common.lib.ui.time.TimeLocationMoreFragment;
import com.fenvaro.photos.gallery.home.LibFileManagerHomeActivity;
import com.fenvaro.photos.gallery.simple.ui.children.CutoutChildrenFragment;
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailFragment;
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.MediaSelectFragment2;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.ResultUriCapture;
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;
import com.fenvaro.pinview.ForgotPinActivity;
import com.fenvaro.pinview.fragment.InputLayout;
import com.faceunity.camera4.hilt.VipManager;
import com.faceunity.camera4.view.HotFeaturesActivity;
import com.faceunity.fu_ui.view.FinishActivityAction;
import com.faceunity.fu_ui.view.SettingsActivity;
import com.faceunity.fu_ui.view.sticker.BaseStickerFragment2;
import com.faceunity.fu_ui.widget.FilterView;
import com.faceunity.fu_ui.widget.FilterHideAction;
import com.faceunity.fu_ui.widget.StyleView;
import com.faceunity.fu_ui.widget.StyleHideAction;
import com.faceunity.fu_ui.widget.custom.dialog.DownloadDialogFragment;
import com.faceunity.fu_ui.widget.custom.dialog.ProgressDialogFragment;

import ads.ViewAdCallback;
import album.holder.AlbumGridHolder;
import album.holder.CreateAlbumHolder;
import albumlistener.CreateAlbumListener;
import app.gallery.listener.HolderListener;
import app.gallery.listener.SelectionListener;
import app.gallery.actions.ActionHolder;
import app.gallery.holder.MediaClickHolder;
import app.mediadetail.InputDialog;
import kotlin.jvm.functions.Function0;
import app.gallery.media.MediaViewHolder;
import app.editor.callbacks.EditorPanelController;
import picker.adapter.MediaPickerAdapter;
import picker.adapter.SelectPickerAdapter;
import refresh.RefreshFragment;
import sweet.selfie.beauty.camera.ar.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One class covers every action code, so adding a behaviour means a new case number plus callers
 * that build instances with that number and a target of the matching type.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any value outside 0 to 28, negatives included, falls
     * to the default branch.
     */
    public final int action;
    /**
     * Declared as Object and cast per branch, so the compiler cannot check that it suits the
     * action code.
     */
    public final Object target;

    /**
     * Nothing is validated here; a wrong target type or a null target only fails when the view is
     * clicked.
     */
    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Used only by case 10, where it stays 0 if the fragment has no context, resources or
        // display metrics.
        int heightPixels = 0;
        Object obj = this.target;
        switch (this.action) {
            case 0:
                // A null editor callback turns the click into a no-op.
                EditorPanelController editorPanelController = ((CategoryFragment) obj).editorCallback;
                if (editorPanelController != null) {
                    PhotoEditorActivity photoEditorActivity = editorPanelController.activity;
                    // The flag is set on the activity before reloadLayout(false) is called on it.
                    photoEditorActivity.layoutChanged = true;
                    photoEditorActivity.reloadLayout(false);
                    return;
                }
                return;
            case 1:
                LibCameraAlbumActivity libCameraAlbumActivity = (LibCameraAlbumActivity) obj;
                libCameraAlbumActivity.onBackPressed();
                return;
            case 2:
                CreateAlbumHolder createAlbumHolder = (CreateAlbumHolder) obj;
                // The holder's callback must be a CallbackRouter; only its kind 0 is handled, and
                // every other kind ignores the click.
                CallbackRouter callbackRouter = (CallbackRouter) createAlbumHolder.albumCallback;
                switch (callbackRouter.kind) {
                    case 0:
                        AlbumListFragment albumListFragment = (AlbumListFragment) callbackRouter.getHost();
                        // A detached fragment returns a null context, and then no storage check or
                        // dialog happens.
                        Context albumContext = albumListFragment.getContext();
                        if (albumContext != null) {
                            AlbumPickerLauncher albumPickerLauncher = new AlbumPickerLauncher(albumContext, albumListFragment);
                            File dataDirectory = Environment.getDataDirectory();
                            StatFs statFs = new StatFs(dataDirectory.getPath());
                            // blockSize is a long, so the product of available blocks and block
                            // size is computed in long arithmetic. For example, 4096 free blocks
                            // of 4096 bytes give 16 MB, which is below 20 and shows the toast.
                            long blockSize = statFs.getBlockSize();
                            // refuse to create an album when less than about 20 MB are free
                            if (statFs.getAvailableBlocks() * blockSize / 1024 / 1024 < 20) {
                                Toast.makeText(albumContext, R.string.fenvaro_low_internal_storage, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            InputDialog inputDialog = new InputDialog(albumContext);
                            inputDialog.setTitle(R.string.cgallery_create_album);
                            inputDialog.editText.setHint(R.string.other_project_music_eq_lbl_alert_input_album_name);
                            // The listener receives the launcher built above, which carries both
                            // the context and the fragment.
                            inputDialog.callback = new CreateAlbumListener(albumPickerLauncher);
                            inputDialog.show();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 3:
                AlbumGridHolder albumGridHolder = (AlbumGridHolder) obj;
                // The absolute position is read at click time. RecyclerView reports NO_POSITION
                // (-1) for a holder that is not bound, and that value is passed on unchanged.
                int position = albumGridHolder.getAbsoluteAdapterPosition();
                ((CallbackRouter) albumGridHolder.callback).onItemClick(position, view);
                return;
            case 4:
                MoreAlbumFragment moreAlbumFragment = (MoreAlbumFragment) obj;
                // getActivity() is null once the fragment is detached, so the click is then
                // ignored; cases 5, 6 and 9 follow the same guard.
                FragmentActivity moreAlbumActivity = moreAlbumFragment.getActivity();
                if (moreAlbumActivity != null) {
                    moreAlbumActivity.onBackPressed();
                    return;
                }
                return;
            case 5:
                AlbumChildFragment albumChildFragment = (AlbumChildFragment) obj;
                FragmentActivity albumChildActivity = albumChildFragment.getActivity();
                if (albumChildActivity != null) {
                    albumChildActivity.onBackPressed();
                    return;
                }
                return;
            case 6:
                TimeLocationMoreFragment timeLocationMoreFragment = (TimeLocationMoreFragment) obj;
                FragmentActivity timeLocationActivity = timeLocationMoreFragment.getActivity();
                if (timeLocationActivity != null) {
                    timeLocationActivity.onBackPressed();
                    return;
                }
                return;
            case 7:
                LibFileManagerHomeActivity libFileManagerHomeActivity = (LibFileManagerHomeActivity) obj;
                libFileManagerHomeActivity.onBackPressed();
                return;
            case 8:
                CutoutChildrenFragment cutoutChildrenFragment = (CutoutChildrenFragment) obj;
                FragmentActivity cutoutChildrenActivity = cutoutChildrenFragment.getActivity();
                if (cutoutChildrenActivity != null) {
                    // This branch finishes the activity outright instead of routing through
                    // onBackPressed as the neighbouring fragment cases do.
                    cutoutChildrenActivity.finish();
                    return;
                }
                return;
            case 9:
                CutoutDetailFragment cutoutDetailFragment = (CutoutDetailFragment) obj;
                FragmentActivity cutoutDetailActivity = cutoutDetailFragment.getActivity();
                if (cutoutDetailActivity != null) {
                    cutoutDetailActivity.onBackPressed();
                    return;
                }
                return;
            case 10:
                BaseMediaFragment baseMediaFragment = (BaseMediaFragment) obj;
                Context mediaContext = baseMediaFragment.getContext();
                Resources resources;
                DisplayMetrics displayMetrics;
                // Each link in the chain is checked for null, and any null leaves heightPixels at
                // 0.
                if (!(mediaContext == null || (resources = mediaContext.getResources()) == null || (displayMetrics = resources.getDisplayMetrics()) == null)) {
                    heightPixels = displayMetrics.heightPixels;
                }
                LinearLayoutManager linearLayoutManager = baseMediaFragment.layoutManager;
                // The same layoutManager field is read as both LinearLayoutManager and
                // GridLayoutManager, so its declared type must be GridLayoutManager or a subclass.
                // A null manager yields position 0, which never passes the threshold below.
                int findFirstCompletelyVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() : 0;
                GridLayoutManager gridLayoutManager = baseMediaFragment.layoutManager;
                // far down the list: jump close to the top first so the smooth scroll stays short
                if (findFirstCompletelyVisibleItemPosition > (gridLayoutManager != null ? gridLayoutManager.getSpanCount() : 0) * 10) {
                    RecyclerView recyclerView = baseMediaFragment.recyclerView;
                    // The jump also requires the scroll offset to exceed two screen heights. On a
                    // 2000-pixel screen, an offset of 4500 qualifies and an offset of 3000 does
                    // not; with heightPixels at 0, any positive offset qualifies.
                    if ((recyclerView != null ? recyclerView.computeVerticalScrollOffset() : 0) > heightPixels * 2) {
                        LinearLayoutManager linearLayoutManager3 = baseMediaFragment.layoutManager;
                        if (linearLayoutManager3 != null) {
                            // A negative offset places item 0 two screen heights above the
                            // viewport's top edge, so the smooth scroll that follows covers about
                            // two screens instead of the whole list.
                            linearLayoutManager3.scrollToPositionWithOffset(0, -(heightPixels * 2));
                        }
                    }
                }
                RecyclerView recyclerView2 = baseMediaFragment.recyclerView;
                if (recyclerView2 != null) {
                    // Runs whether or not the jump happened, so a short list just animates to the
                    // top.
                    recyclerView2.smoothScrollToPosition(0);
                    return;
                }
                return;
            case 11:
                MediaViewHolder mediaViewHolder = (MediaViewHolder) obj;
                // A null view gives no id to compare against, so nothing is forwarded.
                if (view != null) {
                    int viewId = view.getId();
                    ImageView imageView = mediaViewHolder.thumbnail;
                    HolderListener mediaItemCallback = mediaViewHolder.holdListener;
                    // Both clickable children need the holder to be selectable. The image forwards
                    // onItemClick, the zoom icon forwards onThumbnailClick, and both pass the
                    // thumbnail view rather than the clicked view.
                    if (viewId == R.id.iv_image) {
                        if (mediaViewHolder.selectable) {
                            ((PickerMediaCallbacks) mediaItemCallback).onItemClick(mediaViewHolder.getAbsoluteAdapterPosition(), imageView);
                            return;
                        }
                        return;
                    } else if (viewId == R.id.cgallery_zoom_icon && mediaViewHolder.selectable) {
                        ((PickerMediaCallbacks) mediaItemCallback).onThumbnailClick(mediaViewHolder.getAbsoluteAdapterPosition(), imageView);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 12:
                MediaPickerAdapter mediaPickerAdapter = (MediaPickerAdapter) obj;
                // The adapter's callback is optional; when it is null the click does nothing, and
                // case 13 behaves the same way.
                Function0<?> pickerCallback = mediaPickerAdapter.clickCallback;
                if (pickerCallback != null) {
                    pickerCallback.invoke();
                    return;
                }
                return;
            case 13:
                SelectPickerAdapter selectPickerAdapter = (SelectPickerAdapter) obj;
                Function0<?> selectCallback = selectPickerAdapter.clickCallback;
                if (selectCallback != null) {
                    selectCallback.invoke();
                    return;
                }
                return;
            case 14:
                ActionHolder cameraActionHolder = (ActionHolder) obj;
                SelectionListener cameraListener = cameraActionHolder.listener;
                if (cameraListener != null) {
                    // A non-null listener must be a PickerMediaCallbacks; kind 0 ignores the
                    // click, and every other kind treats its owner as a MediaSelectFragment2.
                    PickerMediaCallbacks pickerMediaCallbacks = (PickerMediaCallbacks) cameraListener;
                    switch (pickerMediaCallbacks.kind) {
                        case 0:
                            break;
                        default:
                            MediaSelectFragment2 mediaSelectFragment2 = (MediaSelectFragment2) pickerMediaCallbacks.owner;
                            Context cameraContext = mediaSelectFragment2.getContext();
                            if (cameraContext != null) {
                                Function0<?> resultUriCapture = new ResultUriCapture(mediaSelectFragment2);
                                // Only the camera permission is checked. Any result other than 0
                                // (PERMISSION_GRANTED) adds it to the missing list.
                                String[] permissions = {"android.permission.CAMERA"};
                                ArrayList<String> missingPermissions = new ArrayList<>();
                                String permission = permissions[0];
                                if (androidx.core.content.ContextCompat.checkSelfPermission(cameraContext, permission) != 0) {
                                    missingPermissions.add(permission);
                                }
                                if (missingPermissions.size() == 0) {
                                    // The capture runs only when nothing is missing; otherwise the
                                    // permission request below is launched instead, so exactly one
                                    // of the two happens per click.
                                    resultUriCapture.invoke();
                                }
                                boolean granted = false;
                                if (missingPermissions.size() == 0) {
                                    granted = true;
                                }
                                if (!granted) {
                                    // The request uses the fragment's CAMERA_PERMISSIONS constant
                                    // rather than the local array built above.
                                    mediaSelectFragment2.launchPermissionRequest(MediaSelectFragment2.CAMERA_PERMISSIONS);
                                }
                            }
                            break;
                    }
                }
                return;
            case 15:
                MediaClickHolder mediaClickHolder = (MediaClickHolder) obj;
                SelectionListener clickListener = mediaClickHolder.bindEventsAt;
                if (clickListener != null) {
                    // The position is read before the kind is checked, but it is used only by the
                    // non-zero kinds, which cast the owner to MediaSelectFragment2.
                    int clickPosition = mediaClickHolder.getAbsoluteAdapterPosition();
                    PickerMediaCallbacks clickCallbacks = (PickerMediaCallbacks) clickListener;
                    switch (clickCallbacks.kind) {
                        case 0:
                            break;
                        default:
                            BaseMediaFragment selectFragment = (MediaSelectFragment2) clickCallbacks.owner;
                            // Both the adapter position and the clicked view go to the fragment's
                            // item-click handler.
                            selectFragment.onItemClicked(clickPosition, view);
                            break;
                    }
                }
                return;
            case 16:
                DetailBottomControlBar detailBottomControlBar = (DetailBottomControlBar) obj;
                // A null view becomes a null id, which matches none of the four buttons and ends
                // at the bare return below.
                Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
                // The ids are tested in the order share, edit, delete, more, and each match calls
                // the matching method on mCallback only when that callback is non-null.
                if (valueOf == null || valueOf.intValue() != R.id.bottom_control_share) {
                    if (valueOf == null || valueOf.intValue() != R.id.bottom_control_edit) {
                        if (valueOf == null || valueOf.intValue() != R.id.bottom_control_delete) {
                            if (valueOf != null && valueOf.intValue() == R.id.bottom_control_more) {
                                DetailActionListener moreCallback = detailBottomControlBar.mCallback;
                                if (moreCallback != null) {
                                    // Only the more action receives the clicked view, so the
                                    // caller can anchor a popup to it.
                                    moreCallback.onMoreClick(view);
                                    return;
                                }
                            }
                            return;
                        }
                        DetailActionListener baseControlCallback = detailBottomControlBar.mCallback;
                        if (baseControlCallback != null) {
                            baseControlCallback.onDeleteClick();
                            return;
                        }
                        return;
                    }
                    DetailActionListener baseControlCallback2 = detailBottomControlBar.mCallback;
                    if (baseControlCallback2 != null) {
                        baseControlCallback2.onEditClick();
                        return;
                    }
                    return;
                }
                DetailActionListener baseControlCallback3 = detailBottomControlBar.mCallback;
                if (baseControlCallback3 != null) {
                    baseControlCallback3.onShareClick();
                    return;
                }
                return;
            case 17:
                InputDialog inputDialog2 = (InputDialog) obj;
                // Cancels rather than dismisses the dialog.
                inputDialog2.cancel();
                return;
            case 18:
                ForgotPinActivity forgotPinActivity = (ForgotPinActivity) obj;
                forgotPinActivity.finish();
                return;
            case 19:
                ((InputLayout) obj).inputView.setText("");
                return;
            case 20:
                RefreshFragment refreshFragment = (RefreshFragment) obj;
                // The refresh is requested before the menu is invalidated, so the rebuilt options
                // menu is produced after the refresh call.
                refreshFragment.refresh();
                FragmentActivity refreshActivity = refreshFragment.getActivity();
                // The menu is invalidated only when the host is an AppCompatActivity; a plain
                // FragmentActivity or a detached fragment gets the refresh alone.
                if (refreshActivity instanceof AppCompatActivity) {
                    ((AppCompatActivity) refreshActivity).getDelegate().invalidateOptionsMenu();
                    return;
                }
                return;
            case 21:
                // This code leaves the switch and returns with no effect.
                break;
            case 22:
                ViewAdCallback viewAdCallback = (ViewAdCallback) this.target;
                // This is the only branch that checks the target for null before using it.
                if (viewAdCallback != null) {
                    viewAdCallback.onAdClosed();
                }
                break;
            case 23:
                HotFeaturesActivity hotFeaturesActivity = (HotFeaturesActivity) this.target;
                hotFeaturesActivity.onBackPressed();
                return;
            case 24:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                ((VipManager) settingsActivity.getBilling()).showInterstitialIfNotVip(settingsActivity, new FinishActivityAction(settingsActivity));
                return;
            case 25:
                ((BaseStickerFragment2) this.target).getStickerDao().clearSticker();
                return;
            case 26:
                FilterView filterView = (FilterView) this.target;
                // The hide action is built on the same view and passed into animateOut, so the
                // animation is given the follow-up work to run; case 27 does the same for
                // StyleView.
                filterView.animateOut(new FilterHideAction(filterView));
                return;
            case 27:
                StyleView styleView = (StyleView) this.target;
                styleView.animateOut(new StyleHideAction(styleView));
                return;
            case 28:
                DownloadDialogFragment downloadDialogFragment = (DownloadDialogFragment) this.target;
                // Dismisses the download dialog without any other callback.
                downloadDialogFragment.dismiss();
                return;
            default:
                // Every unmatched code lands here, so an unexpected code casts its target to
                // ProgressDialogFragment and fails if the target is of another type.
                ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) this.target;
                progressDialogFragment.onCancelled();
                return;
        }
    }
}
