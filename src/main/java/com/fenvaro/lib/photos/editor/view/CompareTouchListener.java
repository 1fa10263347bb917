/*
 * Keeps the edited bitmap in a field from ACTION_DOWN until ACTION_UP or ACTION_CANCEL puts it
 * back. The host must be a PhotoEditorActivity with an editor view and at least one source image
 * in its session.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

/** Pressing the compare button shows the photo as it was before the edits; releasing it shows the edit again. */
public final class CompareTouchListener implements View.OnTouchListener {
    public final MosaicFragment fragment;
    public final int kind;
    private Bitmap edited;

    public CompareTouchListener(MosaicFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false here leaves the touch unconsumed, so the view's own handling gets it.
        if (!(fragment.getHostCallback() instanceof PhotoEditorActivity)) {
            return false;
        }
        PhotoEditorActivity activity = (PhotoEditorActivity) fragment.getHostCallback();
        if (activity.editorView == null || activity.editSession == null || activity.editSession.sources.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This must be saved before the swap, because the view only holds the first source
                // image until release.
                edited = activity.editorView.getCurrentBitmap();
                activity.editorView.setImage(activity.editSession.sources.get(0));
                view.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (edited != null) {
                    activity.editorView.setImage(edited);
                }
                view.setPressed(false);
                return true;
            default:
                // Consuming ACTION_DOWN is what sends the later events of the gesture here; moves
                // are consumed as well, with no effect.
                return true;
        }
    }
}
