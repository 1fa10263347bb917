/*
 * Runnable that performs one of three EditFragment actions, chosen by the event code given at
 * construction. Codes 0 and 1 swap a child fragment into the sticker or beauty container. Any
 * other value saves the fragment's temporary video to the album and deletes the temp file, then
 * picks a follow-up coroutine based on whether the returned path is blank.
 */
package com.faceunity.fu_ui.view;

import app.media3.MediaFiles;
import app.work.AppCoroutineScope;
import com.faceunity.fu_ui.view.beauty.BeautyFragment;
import com.faceunity.fu_ui.view.sticker.StickerPickerFragment;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Operation task for fragment operations.
 */
public final class FragmentActionTask implements Runnable {
    /**
     * Action selector: 0 is the sticker picker, 1 is the beauty panel, and anything else is the
     * video-save path.
     */
    public final int event;
    public final EditFragment owner;

    public FragmentActionTask(EditFragment fragment, int event) {
        this.event = event;
        this.owner = fragment;
    }

    @Override
    public void run() {
        switch (event) {
            case 0: {
                int i = EditFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                androidx.fragment.app.FragmentManager fragmentManager = owner.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes whatever fragment already sits in the container, so repeated
                // runs leave a single child there.
                transaction.replace(R.ViewIds.edit_sticker_view, new StickerPickerFragment(), null);
                transaction.commit();
                break;
            }
            case 1: {
                int dummy = EditFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                androidx.fragment.app.FragmentManager fragmentManager = owner.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.ViewIds.edit_beauty_view, new BeautyFragment(), null);
                transaction.commit();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");

                EditFragment fragment = owner;
                // The temp file is handed to addVideoToAlbum before it is deleted below. tempFile
                // must be non-null, or the null check that follows throws.
                String videoPath = MediaFiles.addVideoToAlbum(fragment.getContext(), fragment.tempFile);
                Intrinsics.checkNotNullExpressionValue(videoPath, "addVideoToAlbum(...)");

                File file2 = owner.tempFile;
                Intrinsics.checkNotNull(file2);
                if (file2.exists()) {
                    File file4 = owner.tempFile;
                    Intrinsics.checkNotNull(file4);
                    file4.delete();
                    // Because the field is cleared, a later save run without a new temp file fails
                    // the not-null check above.
                    owner.tempFile = null;
                }

                int startIdx = 0;
                int endIdx = videoPath.length() - 1;
                boolean foundStart = false;

                // Trims characters at or below the space character from both ends. For "  /a.mp4
                // ", startIdx stops at 2 and endIdx drops from 8 to 7, giving "/a.mp4". An empty
                // or all-blank path leaves startIdx past endIdx and an empty result.
                while (startIdx <= endIdx) {
                    boolean charCheck = videoPath.charAt(!foundStart ? startIdx : endIdx) <= ' ';
                    if (!foundStart) {
                        if (!charCheck) {
                            foundStart = true;
                        } else {
                            startIdx++;
                        }
                    } else {
                        if (!charCheck) {
                            break;
                        }
                        endIdx--;
                    }
                }

                String trimmedPath = videoPath.subSequence(startIdx, endIdx + 1).toString();

                // A blank path selects VideoStoreFailedShortToastCoroutine; otherwise
                // ApplyFilePathCoroutine receives the untrimmed videoPath.
                if (trimmedPath.length() == 0) {
                    kotlinx.coroutines.f0_2.p(AppCoroutineScope.scopeOf(owner), null, null, new VideoStoreFailedShortToastCoroutine(owner, null), 3);
                } else {
                    kotlinx.coroutines.f0_2.p(AppCoroutineScope.scopeOf(owner), null, null, new ApplyFilePathCoroutine(owner, videoPath, null), 3);
                }
                break;
            }
        }
    }
}
