/*
 * Handles clicks according to kind, and only kind 0 acts: it closes the host activity with
 * RESULT_OK and an intent whose key_go_beauty flag is true, so the screen that started it for a
 * result can read that flag.
 */
package com.fenvaro.lib.photos.editor.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Kind 0: the tool strip's beauty button, which hands the photo back to the beauty camera. */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // For kind 0 the owner must be a CategoryFragment or the cast throws; a detached
            // fragment has no activity, so the click is ignored.
            Activity activity = ((CategoryFragment) owner).getActivity();
            if (activity != null) {
                Intent data = new Intent();
                data.putExtra("key_go_beauty", true);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }
}
