/*
 * Routes each value delivered to an androidx.lifecycle Observer to one screen, chosen by the mode
 * and target object given at construction. onChanged handles mode 0 itself: it caches a
 * ComponentList on a PosterCoverFragment. It also handles any mode outside 0 to 4, an Integer
 * feedback result for a FeedbackActivity. Modes 1 to 4 go to handleList, which casts the target to
 * EditorFragment2 for splicing images, PhotoEditorFreeBackgroundFragment for backgrounds,
 * StickerDetailFragment2 for WorkInfo download progress, or StickerFragment for sticker groups. A
 * target of the wrong class for its mode fails with a ClassCastException on the first delivery.
 */
package com.fenvaro.lib.photos.editor.view;

import android.view.View;
import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import editor.adapter.FreeAdapter;
import app.download.model.PhotoEntry;
import app.download.model.ShareEntry;
import app.download.model.TrashEntry;
import app.sticker.ui.GroupPagerAdapter;
import app.sticker.StickerDetailFragment2;
import app.sticker.StickerFragment;
import app.sticker.StickerTabAdapter;
import app.cutout.ui.EditorTask;
import ui.ProgressRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import sweet.selfie.beauty.camera.ar.R;

public final class ChangeObserver
implements Observer {
    /**
     * Fixes both the expected value type and the target's class; onChanged shows which ranges go
     * where.
     */
    public final int mode;
    public final Object target;

    public ChangeObserver(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    /**
     * Handles list values for modes 1 to 4 and is called only from onChanged, so the default
     * branch here serves mode 4. Every branch ignores a null list.
     */
    public final void handleList(List list) {
        switch (this.mode) {
            case 1: {
                if (list != null) {
                    EditorFragment2 fragment = (EditorFragment2) this.target;
                    ArrayList splicingImages = fragment.splicingImages;
                    // The incoming entries replace the contents of the fragment's own ArrayList
                    // instance; nothing happens while that list is null.
                    if (splicingImages != null) {
                        splicingImages.clear();
                        fragment.splicingImages.addAll(list);
                        for (int i = 0; i < fragment.splicingImages.size(); i++) {
                            ShareEntry shareEntry = fragment.splicingImages.get(i);
                            shareEntry.getClass();
                            // a downloaded entry whose file is gone is marked for download again
                            if (shareEntry.splicingType == 2 && !TextUtils.isEmpty(shareEntry.localPath) && !new File(shareEntry.localPath).exists()) {
                                // Any reset entry sets autoSelecting, and this method never clears
                                // it. For example, an entry with splicingType 2 whose localPath
                                // file was deleted ends with splicingType 1, progress 0 and
                                // downloadState 0.
                                fragment.autoSelecting = true;
                                shareEntry.splicingType = 1;
                                shareEntry.progress = 0;
                                shareEntry.downloadState = 0;
                                fragment.splicingImages.set(i, shareEntry);
                            }
                        }
                        // EditorTask with mode 7 starts only after the loop, so it sees the list
                        // with every stale entry already reset.
                        new EditorTask(fragment, 7).execute(new String[0]);
                    }
                }
                return;
            }
            case 2: {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        PhotoEntry photoEntry = (PhotoEntry) list.get(i);
                        // Same stale-file check as mode 1: a freeType 2 entry whose localPath no
                        // longer exists goes back to freeType 1 with state and progress reset, and
                        // a new thread is started for that entry.
                        if (photoEntry.freeType == 2 && !TextUtils.isEmpty(photoEntry.localPath) && !new File(photoEntry.localPath).exists()) {
                            photoEntry.freeType = 1;
                            photoEntry.downloadState = 0;
                            photoEntry.progress = 0;
                            list.set(i, photoEntry);
                            new Thread(new androidx.appcompat.widget.k_2(25, this, photoEntry)).start();
                        }
                    }
                    // The items are rebuilt from scratch: a placeholder with id -1 and name
                    // free_background always sits at index 0, followed by entries whose freeType
                    // is 0 or 2. Any other freeType is left out, including entries just reset to 1
                    // above. For freeTypes [0, 1, 2] the items become [placeholder, first, third].
                    PhotoEditorFreeBackgroundFragment fragment = (PhotoEditorFreeBackgroundFragment) this.target;
                    fragment.items.clear();
                    fragment.items.add(0, new PhotoEntry(-1L, "free_background", ""));
                    for (PhotoEntry photoEntry : (List<PhotoEntry>) list) {
                        int state = photoEntry.freeType;
                        if (state != 0 && state != 2) {
                            continue;
                        }
                        fragment.items.add(photoEntry);
                    }
                    FreeAdapter freeAdapter = fragment.freeAdapter;
                    ArrayList backgroundItems = fragment.items;
                    // The adapter keeps its own list, so the fragment's items are copied into it
                    // before notifyDataSetChanged.
                    if (backgroundItems != null) {
                        ArrayList items = freeAdapter.items;
                        items.clear();
                        items.addAll(backgroundItems);
                        freeAdapter.notifyDataSetChanged();
                    } else {
                        freeAdapter.getClass();
                    }
                    // A pending path is applied only while index 0 is selected and the color panel
                    // is hidden, then cleared so later deliveries take the normal path. Otherwise,
                    // unless a custom image is chosen, the selection is recomputed: index 0 in
                    // color mode, else the position of selectedPath. The color panel visibility is
                    // then synced.
                    if (fragment.selectedIndex == 0 && !fragment.showColor && !TextUtils.isEmpty(fragment.pendingPath)) {
                        int index = fragment.selectedIndex = fragment.findPosition(fragment.pendingPath);
                        fragment.freeAdapter.setSelectedPosition(index);
                        fragment.pendingPath = null;
                    } else if (!fragment.customImage) {
                        if (fragment.showColor) {
                            fragment.selectedIndex = 0;
                        } else {
                            fragment.selectedIndex = fragment.findPosition(fragment.selectedPath);
                        }
                        fragment.freeAdapter.setSelectedPosition(fragment.selectedIndex);
                        fragment.setColorPanelVisible(fragment.showColor);
                    }
                    int selectedIndex = fragment.selectedIndex;
                    // Scrolling is skipped for an index outside 0 to items.size() - 1, such as a
                    // negative one.
                    if (selectedIndex >= 0 && selectedIndex < fragment.items.size()) {
                        fragment.bgRecycler.smoothScrollToPosition(fragment.selectedIndex);
                    }
                }
                return;
            }
            case 3: {
                if (list != null && list.size() > 0) {
                    // Only the first WorkInfo is read; the group name and the download state come
                    // from its progress Data.
                    androidx.work.WorkInfo workInfo = (androidx.work.WorkInfo) list.get(0);
                    if (workInfo != null) {
                        androidx.work.Data data = workInfo.getProgress();
                        String groupName = data.getString("key-download-group-name");
                        // The switch uses WorkInfo.State ordinals directly: 1 is RUNNING, 2 is
                        // SUCCEEDED and 3 is FAILED. ENQUEUED, BLOCKED and CANCELLED reach the
                        // default and change nothing.
                        int state = workInfo.getState().ordinal();
                        Object target = this.target;
                        switch (state) {
                            case 1: {
                                if (groupName != null) {
                                    StickerDetailFragment2 fragment = (StickerDetailFragment2) target;
                                    // Progress applies only when all of these hold: the group is
                                    // the one this fragment shows, the worker reports download
                                    // state 2, the fragment is not already in state 3 or 4, and
                                    // the network is available.
                                    if (groupName.equals(fragment.groupName) && data.getInt("key-download-state", 0) == 2) {
                                        int downloadState = fragment.downloadState;
                                        if (downloadState != 3 && downloadState != 4 && fragment.isNetworkAvailable()) {
                                            fragment.downloadState = 2;
                                            Object value = data.getKeyValueMap().get("key-download-progress");
                                            // The progress is read as a Float and truncated, so
                                            // 42.7 becomes 42; a missing or non-Float value counts
                                            // as 0.
                                            int percent = (int) (value instanceof Float ? ((Float) value).floatValue() : 0.0F);
                                            fragment.downloadProgress.setVisibility(View.VISIBLE);
                                            fragment.titleView.setVisibility(View.GONE);
                                            // The bar only moves forward: a percent not above
                                            // lastProgress is dropped, and the update is posted to
                                            // the progress view instead of being applied here.
                                            if (percent > fragment.lastProgress) {
                                                fragment.downloadProgress.post(new ProgressRunnable(this, percent, 1));
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            case 3: {
                                if (!TextUtils.isEmpty(groupName)) {
                                    StickerDetailFragment2 fragment = (StickerDetailFragment2) target;
                                    // A failure resets the bar only when this fragment was
                                    // downloading (state 2) the same group. The fragment then
                                    // moves to state 3, lastProgress returns to 0 and the title
                                    // shows again.
                                    if (groupName.equals(fragment.groupName) && fragment.downloadState == 2) {
                                        fragment.lastProgress = 0;
                                        fragment.downloadState = 3;
                                        if (fragment.downloadProgress != null) {
                                            fragment.downloadProgress.setVisibility(View.GONE);
                                            fragment.downloadProgress.setProgress(0);
                                        }
                                        if (fragment.titleView != null) {
                                            fragment.titleView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                break;
                            }
                            case 2: {
                                // Success is applied whatever the group name or current state: the
                                // fragment moves to state 4, hides the bar with the completed text
                                // and shows the use button.
                                StickerDetailFragment2 fragment = (StickerDetailFragment2) target;
                                fragment.downloadState = 4;
                                fragment.downloadProgress.setVisibility(View.GONE);
                                fragment.downloadProgress.setProgress(0);
                                fragment.downloadProgress.setText(R.string.sticker_download_completed);
                                fragment.useButton.setVisibility(View.VISIBLE);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                return;
            }
            default: {
                if (list != null) {
                    // The incoming list itself becomes stickerGroups and gets the custom entry
                    // inserted at index 0. The caller's list is therefore changed, and every group
                    // shifts up by one position.
                    TrashEntry customEntry = new TrashEntry(-1L, null, "custom");
                    ((StickerFragment) this.target).stickerGroups = list;
                    list.add(0, customEntry);
                    StickerFragment fragment = (StickerFragment) this.target;
                    GroupPagerAdapter tabAdapter = fragment.tabAdapter;
                    tabAdapter.groups = fragment.stickerGroups;
                    // notify the pager and the registered observers of the new data
                    tabAdapter.notifyDataSetChanged();
                    Context context = fragment.getContext();
                    // The tab adapter is created on the first delivery, with a Glide request
                    // manager tied to the fragment; later deliveries only replace its data.
                    StickerTabAdapter stickerAdapter = fragment.stickerAdapter;
                    if (stickerAdapter == null) {
                        RequestManager requestManager = Glide.with(fragment);
                        fragment.stickerAdapter = new StickerTabAdapter(fragment, context, requestManager, fragment.stickerGroups);
                        fragment.tabList.setAdapter(fragment.stickerAdapter);
                    } else {
                        stickerAdapter.data = fragment.stickerGroups;
                        stickerAdapter.notifyDataSetChanged();
                    }
                    // With visibleFlag set and no group requested, the pager jumps once, without
                    // animation, to position 1, the first group after the custom entry. Otherwise
                    // a requested group name is selected and then cleared so it applies only once.
                    if (fragment.visibleFlag && TextUtils.isEmpty(fragment.groupName)) {
                        fragment.visibleFlag = false;
                        ViewPager viewPager = fragment.viewPager;
                        viewPager.setCurrentItem(1, false);
                        fragment.stickerAdapter.setSelectedPosition(1);
                    } else {
                        String groupName = fragment.groupName;
                        if (groupName != null) {
                            fragment.selectGroup(groupName);
                            fragment.groupName = null;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onChanged(Object object) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                // A null ComponentList is ignored. A non-null list is always cached on the
                // fragment, but the mode 6 task starts only while no panel animation is running.
                ComponentList componentList = (ComponentList) object;
                if (componentList != null) {
                    PosterCoverFragment fragment = (PosterCoverFragment) target;
                    fragment.posterSharedCache = componentList;
                    if (!fragment.isPanelAnimating) {
                        new EditorTask(fragment, 6).execute(new String[0]);
                    }
                }
                return;
            }
            case 1:
            case 2:
            case 3:
            case 4: {
                this.handleList((List) object);
                return;
            }
            default: {
                // The loading dialog is closed first. A result of 0 shows the
                // fenvaro_your_feedback_useful toast and finishes the activity. A result of -1 or
                // null shows the failure toast and keeps the activity open. Any other value shows
                // nothing.
                Integer result = (Integer) object;
                FeedbackActivity activity = (FeedbackActivity) target;
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    if (result.intValue() == 0) {
                        Toast.makeText(activity, R.string.fenvaro_your_feedback_useful, Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else if (result.intValue() == -1) {
                        Toast.makeText(activity, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
