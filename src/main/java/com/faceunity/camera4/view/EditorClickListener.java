/*
 * Sends clicks from editor buttons to the action chosen by the kind given at construction. Each
 * button gets its own instance, while one class serves them all.
 */
package com.faceunity.camera4.view;

import android.content.Intent;
import android.view.View;

import com.faceunity.camera4.hilt.VipManager;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;

/**
 * One listener for three editor buttons. Kind 0 calls androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp(), kind 1 opens
 * GiftWithGameActivity, and any other kind opens the VIP screen.
 */
public final class EditorClickListener implements View.OnClickListener {
  public final int kind;
  public final EditorFragment fragment;

  public EditorClickListener(EditorFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int i = kind;
    EditorFragment editorFragment = fragment;
    switch (i) {
      case 0: {
        int initialValue = EditorFragment.INITIAL_VALUE;
        // Pops the editor off the navigation back stack and returns to the previous destination.
        androidx.navigation.fragment.NavHostFragment.findNavController(editorFragment).navigateUp();
        break;
      }
      case 1: {
        int initialValue = EditorFragment.INITIAL_VALUE;
        // requireActivity throws if the fragment is already detached when the click arrives.
        editorFragment.requireActivity().startActivity(new Intent(editorFragment.requireActivity(), GiftWithGameActivity.class));
        break;
      }
      default: {
        int initialValue = EditorFragment.INITIAL_VALUE;
        androidx.fragment.app.FragmentActivity activity = editorFragment.getActivity();
        // Unlike the other two arms, this one uses getActivity and does nothing while the fragment
        // is detached.
        if (activity != null) {
          ((VipManager) editorFragment.inAppBillingAndAdsManager).startVipActivity(activity);
        }
      }
    }
  }
}
