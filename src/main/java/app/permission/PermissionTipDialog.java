/*
 * Shows a dialog saying which permissions are needed and offers to open the app's system settings
 * page. The message is formatted into a string resource when the dialog is created. The callback
 * handler's target supplies the Context that launches the settings screen.
 */
package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.callbacks.ViewCallbackHandler;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class PermissionTipDialog extends Dialog implements View.OnClickListener {
    /**
     * The three text views stay null until onCreate inflates the layout.
     */
    public AppCompatTextView cancelView;
    public final ViewCallbackHandler callback;
    public AppCompatTextView contentView;
    public AppCompatTextView gotoView;
    public final String message;

    public PermissionTipDialog(Context context, String message, ViewCallbackHandler callback) {
        super(context, R.style.permission_dialog_style);
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.permission_tip_cancel) {
            dismiss();
        } else if (id == R.id.permission_tip_goto) {
            ViewCallbackHandler handler = this.callback;
            if (handler != null) {
                // The handler's target is cast to Context, and its package name builds the package
                // URI that points the settings screen at this app.
                Context context = (Context) handler.target;
                // Touches PermissionUtils so its static permission lists are initialized.
                ArrayList storage = PermissionUtils.storagePermissions;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
            // Dismissed after either path, so the dialog closes even when no handler was supplied.
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.permission_tip_window);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside touches no longer dismiss it; the back key keeps Dialog's default cancel
        // behaviour.
        setCanceledOnTouchOutside(false);
        this.contentView = (AppCompatTextView) findViewById(R.id.permission_tip_content);
        this.cancelView = (AppCompatTextView) findViewById(R.id.permission_tip_cancel);
        this.gotoView = (AppCompatTextView) findViewById(R.id.permission_tip_goto);
        // The permission labels built by the caller fill the format placeholder of the string
        // resource.
        String format = String.format(getContext().getResources().getString(R.string.hint_for_deni_not_ask_again_permission_grant), this.message);
        AppCompatTextView content = this.contentView;
        content.setText(format);
        AppCompatTextView cancel = this.cancelView;
        cancel.setOnClickListener(this);
        AppCompatTextView gotoSettings = this.gotoView;
        gotoSettings.setOnClickListener(this);
    }
}
