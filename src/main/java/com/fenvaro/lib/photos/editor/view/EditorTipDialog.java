/*
 * Shows a confirm dialog 85% of the screen wide with a title or an app title row, a message, an
 * optional icon and ad label, and cancel and OK buttons. The constructor stores every display
 * choice, and onCreate turns them into view state in one pass after inflating the layout. Button
 * taps go to listener as onCancel or onConfirm. Touching outside the dialog does not close it.
 */
package com.fenvaro.lib.photos.editor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import sweet.selfie.beauty.camera.ar.R;

public final class EditorTipDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public final LayoutInflater inflater;
    public View rootView;
    public TextView titleView, contentView;
    public LinearLayout contentLayout, titleLayout, intentTitleLayout;
    public AppCompatTextView okButton, cancelButton, adView;
    public AppCompatImageView iconView, intentIconView;
    public TextView intentTitleView;
    public String title, content;
    /**
     * All three are fixed at construction; an iconResId of -1 selects the built-in collage icon in
     * intent mode.
     */
    public final int backgroundColor, textColor, iconResId;
    public boolean showIcon = false;
    public boolean intentMode = false;
    public final String appName;
    /**
     * When null, button taps do nothing.
     */
    public TipDialogListener listener;
    public boolean hideAd = false;

    public EditorTipDialog(Context context, int backgroundColor, int textColor, String title, String content, boolean showIcon, boolean intentMode, String appName, int iconResId, boolean hideAd) {
        super(context, R.style.EditorDialogTheme);
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.title = title;
        this.content = content;
        this.textColor = textColor;
        this.showIcon = showIcon;
        this.intentMode = intentMode;
        this.appName = appName;
        this.iconResId = iconResId;
        this.hideAd = hideAd;
        // Set in the constructor, so outside touches are ignored from the moment the dialog
        // exists.
        setCanceledOnTouchOutside(false);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Neither branch dismisses the dialog here, so closing it is up to the listener.
        if (id == R.id.btn_tip_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.btn_tip_ok) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.editor_dialog_tip, null);
        setContentView(rootView);
        titleView = rootView.findViewById(R.id.tv_tip_title);
        cancelButton = rootView.findViewById(R.id.btn_tip_cancel);
        okButton = rootView.findViewById(R.id.btn_tip_ok);
        contentView = rootView.findViewById(R.id.tv_tip_content);
        contentLayout = rootView.findViewById(R.id.ll_tip);
        iconView = rootView.findViewById(R.id.iv_tip_icon);
        titleLayout = rootView.findViewById(R.id.ll_tip_title);
        intentTitleLayout = rootView.findViewById(R.id.ll_tip_intent_title);
        intentIconView = rootView.findViewById(R.id.iv_tip_intent_icon);
        intentTitleView = rootView.findViewById(R.id.tv_tip_intent_title);
        adView = rootView.findViewById(R.id.tv_tip_ad);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Uses the platform's localized Cancel label whatever text the layout sets.
        cancelButton.setText(android.R.string.cancel);
        if (showIcon) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        if (hideAd) {
            // INVISIBLE keeps the ad label's space, so the layout does not shift when the label is
            // hidden.
            adView.setVisibility(View.INVISIBLE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }
        // Intent mode swaps the normal title row for one that names another app. It shows the app
        // name or a fallback string, and the given icon or a fallback icon.
        if (intentMode) {
            titleLayout.setVisibility(View.GONE);
            intentTitleLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(appName)) {
                intentTitleView.setText(context.getResources().getString(R.string.editor_go_other_app_name) + "");
            } else {
                intentTitleView.setText(appName + "");
            }
            if (iconResId != -1) {
                intentIconView.setImageResource(iconResId);
            } else {
                intentIconView.setImageResource(R.mipmap.ic_collage_icon);
            }
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            intentTitleLayout.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns a null value into the text null rather than
        // failing.
        contentView.setText(content + "");
        titleView.setText(title + "");
        // A null or empty title is replaced by the generic tooltip string, overriding the text set
        // just above.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(context.getResources().getString(R.string.fenvaro_tooltip));
        }
        contentLayout.setBackgroundColor(backgroundColor);
        titleView.setTextColor(textColor);
        contentView.setTextColor(textColor);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // Example: a display 1080 pixels wide gives a dialog 918 pixels wide, with the cast
        // dropping any fraction.
        lp.width = (int) (display.widthPixels * 0.85f);
        dialogWindow.setAttributes(lp);
    }
}
