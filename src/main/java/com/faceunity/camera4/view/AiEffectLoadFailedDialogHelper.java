/*
 * Shows the dialog for an AI effect that failed to load, on behalf of an AiEffectLoadFragment. The
 * dialog is built on the first failure and cached in the host's errorDialog field, and later
 * failures show that same dialog again. Both buttons send their clicks to the host itself, so the
 * host's click handler must handle both button ids.
 */
package com.faceunity.camera4.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.media.cv.ai.set.AiEffectLoadListener;

import sweet.selfie.beauty.camera.ar.R;

public final class AiEffectLoadFailedDialogHelper implements AiEffectLoadListener {
  public final AiEffectLoadFragment host;

  public AiEffectLoadFailedDialogHelper(AiEffectLoadFragment host) {
    this.host = host;
  }

  @Override
  public final void showLoadFailedDialog() {
    // The dialog is built once and reused on later failures.
    if (host.errorDialog == null) {
      Context context = host.getContext();
      // With the fragment detached there is no context to build the dialog with, so this failure
      // shows nothing.
      if (context == null) {
          return;
      }
      View alertDialogLayoutView = host.getLayoutInflater().inflate(R.layout.ai_effect_load_failed_dialog, null);
      AppCompatTextView quitNow = alertDialogLayoutView.findViewById(R.id.ai_effect_load_failed_exit);
      AppCompatTextView tryAgain = alertDialogLayoutView.findViewById(R.id.ai_effect_load_failed_tre_again);
      quitNow.setOnClickListener(host);
      tryAgain.setOnClickListener(host);
      // Because the dialog is not cancelable, back or an outside tap cannot close it, and the user
      // has to press one of the two buttons.
      host.errorDialog = new AlertDialog.Builder(context)
          .setView(alertDialogLayoutView)
          .setCancelable(false)
          .create();
      Window window = host.errorDialog.getWindow();
      if (window != null) {
        // Clears the window's own background, so only the inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
      }
    }
    if (host.errorDialog != null) {
      host.errorDialog.show();
    }
  }
}
