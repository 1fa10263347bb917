/*
 * Shows a full-screen exit dialog, built from editor_dialog_exit, with two tappable rows: one
 * discards the edits and leaves the editor, the other closes only the dialog. onCreate sizes the
 * window and routes both rows to onClick. The discard path reaches the editor through
 * exitController, whose first value is cast to this dialog and whose second value is cast to
 * PhotoEditorActivity. When exitController is null, tapping discard does nothing.
 */
package com.fenvaro.lib.photos.editor.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.work.CarouselBinding;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import sweet.selfie.beauty.camera.ar.R;

public final class ExitDialog extends Dialog implements View.OnClickListener {
    public final LayoutInflater inflater;
    public View dialogView;
    public AppCompatTextView titleView;
    public final Context context;
    /**
     * first is read as an ExitDialog and second as a PhotoEditorActivity; both casts are
     * unchecked.
     */
    public CarouselBinding exitController;
    public final String title;

    public ExitDialog(Context context) {
        super(context);
        this.context = context;
        this.title = "";
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_discard) {
            // Discard first asks AdsHelper to show an interstitial. Only when showInterstitialAd
            // returns false does this method set the result and close the editor itself; when it
            // returns true, nothing more happens here.
            if (exitController != null && !AdsHelper.getInstance(((PhotoEditorActivity) exitController.second).getApplication())
                    .showInterstitialAd((PhotoEditorActivity) exitController.second, "", true,
                            new com.faceunity.fu_ui.view.z0_2(exitController, 0))) {
                // The result intent says not to go home and names onBackPressed as the exit type;
                // it is sent with result code -1, which is Activity.RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("key_go_home", false);
                intent.putExtra("key_go_home_type", "onBackPressed");
                ((PhotoEditorActivity) exitController.second).setResult(-1, intent);
                // Dismiss and finish run only while the activity is neither finishing nor
                // destroyed, because dismissing a dialog whose activity is gone can throw. The
                // dialog is dismissed before the activity finishes.
                if (!((PhotoEditorActivity) exitController.second).isFinishing()
                        && !((PhotoEditorActivity) exitController.second).isDestroyed()) {
                    ((ExitDialog) exitController.first).dismiss();
                    ((PhotoEditorActivity) exitController.second).finish();
                }
            }
        } else if (id == R.id.ll_main_exit) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dialogView = this.inflater.inflate(R.layout.editor_dialog_exit, null);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(this.dialogView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        // The window is set to the full display size, and the decor padding is removed, so the
        // layout fills the screen from the top edge.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // A fully transparent background (color 0) leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // FLAG_FULLSCREEN hides the status bar while the dialog shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((LinearLayout) this.dialogView.findViewById(R.id.ll_discard)).setOnClickListener(this);
        ((LinearLayout) this.dialogView.findViewById(R.id.ll_main_exit)).setOnClickListener(this);
        this.titleView = this.dialogView.findViewById(R.id.tv_discard);
        String titleStr = this.title;
        if (!TextUtils.isEmpty(titleStr)) {
            this.titleView.setText(titleStr);
        }
    }
}
