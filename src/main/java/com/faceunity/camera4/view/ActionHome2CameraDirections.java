/*
 * Carries the three navigation arguments of the home-to-camera action. getArguments packs
 * cameraType, bundleName and beautyType into a Bundle under keys with those same names, and
 * getActionId names the action to run. Camera4FragmentArgs.fromBundle reads the same keys back on
 * the camera side, so a key renamed here must be renamed there too.
 */
package com.faceunity.camera4.view;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;

public final class ActionHome2CameraDirections implements androidx.navigation.NavDirections {
  public final int cameraType;
  public final String bundleName;
  public final int beautyType;

  public ActionHome2CameraDirections(int cameraType, String bundleName, int beautyType) {
    this.cameraType = cameraType;
    this.bundleName = bundleName;
    this.beautyType = beautyType;
  }

  @Override
  public final Bundle getArguments() {
    // A new Bundle is built on every call, so a caller that changes it does not touch this
    // object's fields.
    Bundle bundle = new Bundle();
    bundle.putInt("cameraType", cameraType);
    bundle.putString("bundleName", bundleName);
    bundle.putInt("beautyType", beautyType);
    return bundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_home_2_camera;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ActionHome2CameraDirections)) {
      return false;
    } else {
      ActionHome2CameraDirections that = (ActionHome2CameraDirections)other;
      if (cameraType != that.cameraType) {
         return false;
      } else if (!Intrinsics.areEqual(bundleName, that.bundleName)) {
          return false;
        } else {
        //noinspection RedundantIfStatement
        if (beautyType != that.beautyType) {
          return false;
        }

        return true;
      }
   }
  }

  @Override
  public final int hashCode() {
    int cameraTypeHash = Integer.hashCode(cameraType);
    String name = bundleName;
    int bundleNameHash;
    if (name == null) {
        bundleNameHash = 0;
    } else {
        bundleNameHash = name.hashCode();
    }

    // Mixes the three hashes with the multiplier 31, and a null name counts as 0. For example,
    // cameraType 1, a null name and beautyType 2 give (1*31+0)*31+2 = 963.
    return (cameraTypeHash * 31 + bundleNameHash) * 31 + Integer.hashCode(beautyType);
  }

  @Override
  public final String toString() {
    return "ActionHome2Camera(cameraType=" + cameraType + ", bundleName=" + bundleName
           + ", beautyType=" + beautyType + ")";
  }
}
