/*
 * Routes touch events for several unrelated screens through one listener. The kind given at
 * construction picks a branch, and that branch casts target to the one type it drives, so a kind
 * paired with the wrong target throws ClassCastException on the first event. Branches toggle
 * preview or visibility state on press and release, post delayed updates after a video seek, snap
 * a camera mode selector on release, or close a search view. The return value decides whether the
 * view's own touch handling still runs: true consumes the event, false passes it on.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Rect;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.editor.host.EditorHost;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.widget.EditorView;
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment;
import com.fenvaro.photos.gallery.common.lib.ui.detail.DetailViewUpdater;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailItemFragment;
import com.fenvaro.photos.gallery.simple.ui.detail.camera.CameraDelayedRunnable;
import com.fenvaro.photos.gallery.simple.ui.detail.camera.CameraVideoDetailFragment;
import com.faceunity.camera4.view.AiEffectLoadFinishFragment;
import com.faceunity.fu_ui.view.BeautyViewModel2;
import com.faceunity.fu_ui.view.FlagEvent;
import com.faceunity.fu_ui.view.beauty.BeautyCategoryFragment;
import com.faceunity.fu_ui.widget.camera.CameraBottomView;
import com.google.android.material.search.SearchView;

public final class TouchDispatcher implements View.OnTouchListener {
    /**
     * Chooses the branch in onTouch; 0 to 6 have their own cases and any other value falls to the
     * default branch.
     */
    public final int kind;

    public final Object target;

    public TouchDispatcher(Object target, int id) {
        kind = id;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                // Keeps the preview's pressed flag set while the finger is down.
                MosaicFragment fragment = (MosaicFragment) target;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    EditorHost listener = fragment.getHostCallback();
                    if (listener != null) {
                        EditorView preview = ((PhotoEditorActivity) listener).editorView;
                        if (preview != null) {
                            preview.pressed = true;
                            preview.refresh();
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditorHost listener = fragment.getHostCallback();
                    if (listener != null) {
                        EditorView preview = ((PhotoEditorActivity) listener).editorView;
                        if (preview != null) {
                            preview.pressed = false;
                            preview.refresh();
                        }
                    }
                }
                // Consuming every event means the view's own click or touch handling never runs
                // while this listener is set.
                return true;
            }
            case 1: {
                BaseGalleryDetailFragment fragment = (BaseGalleryDetailFragment) target;
                int actionMasked = event.getActionMasked();
                // Only the masked action is compared, so pointer events from a second finger match
                // none of these cases and change nothing.
                if (actionMasked != MotionEvent.ACTION_DOWN) {
                    // Up, cancel and outside all end the seek the same way; the update posted on
                    // videoTimeLayout runs 400 ms later, after mSeeking is already false.
                    if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL
                            || actionMasked == MotionEvent.ACTION_OUTSIDE) {
                        fragment.mSeeking = false;
                        fragment.videoTimeLayout.postDelayed(new DetailViewUpdater(fragment, 2), 400L);
                    }
                } else {
                    // The old mTouched is saved before being forced to true, keeping the state
                    // from before this press.
                    fragment.mPreviousTouched = fragment.mTouched;
                    fragment.videoTimeLayout.setVisibility(View.VISIBLE);
                    DetailItemFragment itemFragment = fragment.getCurrentFragment();
                    if (itemFragment != null) {
                        itemFragment.stopVideoIfPlaying();
                    }
                    fragment.playBtn.setSelected(false);
                    fragment.mSeeking = true;
                    fragment.mTouched = true;
                }
                // Returning false lets the view still process the drag itself.
                return false;
            }
            case 2: {
                CameraVideoDetailFragment fragment = (CameraVideoDetailFragment) target;
                int actionMasked = event.getActionMasked();
                if (actionMasked != MotionEvent.ACTION_DOWN) {
                    // Unlike kind 1, only ACTION_UP posts the delayed runnable, here after 1000
                    // ms, and isTracking stays true because nothing in this branch clears it.
                    if (actionMasked == MotionEvent.ACTION_UP) {
                        fragment.videoTimeLayout.postDelayed(new CameraDelayedRunnable(fragment, 1), 1000L);
                    }
                } else {
                    fragment.mPreviousTouched = fragment.mTouched;
                    fragment.videoTimeLayout.setVisibility(View.VISIBLE);
                    DetailItemFragment itemFragment = fragment.getCurrentFragment();
                    if (itemFragment != null) {
                        itemFragment.stopVideoIfPlaying();
                    }
                    fragment.playBtn.setSelected(false);
                    fragment.isTracking = true;
                    fragment.mTouched = true;
                }
                return false;
            }
            case 3: {
                // Shows the original image while pressed.
                AiEffectLoadFinishFragment fragment = (AiEffectLoadFinishFragment) target;
                // A null event is ignored. Returning true on ACTION_DOWN keeps the later events of
                // the gesture, including the up that restores scaleImage, coming to this listener.
                if (event != null) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        fragment.scaleImage.setVisibility(View.INVISIBLE);
                        fragment.originImage.setVisibility(View.VISIBLE);
                        return true;
                    }
                    if (action == MotionEvent.ACTION_UP) {
                        fragment.scaleImage.setVisibility(View.VISIBLE);
                        fragment.originImage.setVisibility(View.INVISIBLE);
                    }
                }
                return false;
            }
            case 4: {
                BeautyCategoryFragment fragment = (BeautyCategoryFragment) target;
                int action = event.getAction();
                // A press passes FlagEvent(false) to the view model's mutableState, and a release
                // or cancel passes FlagEvent(true); returning true consumes the whole gesture.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        BeautyViewModel2 viewModel = fragment.getViewModel();
                        FlagEvent flagEvent = new FlagEvent(true);
                        viewModel.mutableState.i(flagEvent);
                    }
                } else {
                    BeautyViewModel2 viewModel = fragment.getViewModel();
                    FlagEvent flagEvent = new FlagEvent(false);
                    viewModel.mutableState.i(flagEvent);
                }
                return true;
            }
            case 5: {
                CameraBottomView bottomView = (CameraBottomView) target;
                // Only the release is handled; centerX is half the display width, e.g. 540 on a
                // 1080-pixel screen, and it is compared with the spans of the text views at
                // binding.f and binding.i.
                if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // Selects the mode whose label lies under the horizontal screen center.
                    int centerX = bottomView.getResources().getDisplayMetrics().widthPixels / 2;
                    Rect firstRect = new Rect();
                    ((AppCompatTextView) bottomView.binding.c).getGlobalVisibleRect(firstRect);
                    new Range<>(firstRect.left, firstRect.left + ((AppCompatTextView) bottomView.binding.c).getWidth());
                    Rect secondRect = new Rect();
                    ((AppCompatTextView) bottomView.binding.f).getGlobalVisibleRect(secondRect);
                    // Each range runs from the view's global left edge to that edge plus its
                    // width, inclusive at both ends; a view at 400 with width 200 spans 400 to
                    // 600.
                    Range<Integer> secondRange = new Range<>(secondRect.left,
                            secondRect.left + ((AppCompatTextView) bottomView.binding.f).getWidth());
                    Rect thirdRect = new Rect();
                    ((AppCompatTextView) bottomView.binding.i).getGlobalVisibleRect(thirdRect);
                    Range<Integer> thirdRange = new Range<>(thirdRect.left,
                            thirdRect.left + ((AppCompatTextView) bottomView.binding.i).getWidth());
                    bottomView.getFuCallback();
                    // In right-to-left layout the before and past tests flip direction, while the
                    // ranges themselves stay in screen coordinates.
                    boolean leftToRight = bottomView.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL;
                    // Center inside the second span or before it gives mode 0, inside the third or
                    // past it gives mode 1, and between them nothing changes. For example,
                    // left-to-right with centerX 540, second span 100 to 300 and third 600 to 800,
                    // neither test passes and it returns false untouched.
                    if (!secondRange.contains(centerX)) {
                        boolean beforeSecond;
                        if (leftToRight) {
                            beforeSecond = centerX < secondRange.getLower();
                        } else {
                            beforeSecond = centerX > secondRange.getLower();
                        }
                        if (!beforeSecond) {
                            if (!thirdRange.contains(centerX)) {
                                boolean pastThird;
                                if (leftToRight) {
                                    pastThird = centerX > thirdRange.getUpper();
                                } else {
                                    pastThird = centerX < thirdRange.getUpper();
                                }
                                if (!pastThird) {
                                    return false;
                                }
                            }
                            // The device vibrates only when the mode actually changes, but
                            // updateModeUi runs every time.
                            if (bottomView.cameraMode != 1) {
                                bottomView.vibrate();
                            }
                            bottomView.cameraMode = 1;
                            bottomView.updateModeUi();
                            return false;
                        }
                    }
                    if (bottomView.cameraMode != 0) {
                        bottomView.vibrate();
                    }
                    bottomView.cameraMode = 0;
                    bottomView.updateModeUi();
                }
                return false;
            }
            case 6: {
                SearchView searchView = (SearchView) target;
                // Any touch event, not just a press, closes a showing search view; false lets the
                // touched view handle the event too.
                if (searchView.isShowing()) {
                    searchView.hide();
                }
                return false;
            }
            default: {
                com.google.android.material.textfield.i_2 delegate = (com.google.android.material.textfield.i_2) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release, elapsed is the time since the stamp in o. Negative values from a
                    // wall-clock change and gaps over 300 ms both clear m before u() runs, while a
                    // release 200 ms after the last one leaves m as it was. m is then set true and
                    // o restamped, so the next release measures from this one.
                    long elapsed = System.currentTimeMillis() - delegate.o;
                    if (elapsed < 0L || elapsed > 300L) {
                        delegate.m = false;
                    }
                    delegate.u();
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
