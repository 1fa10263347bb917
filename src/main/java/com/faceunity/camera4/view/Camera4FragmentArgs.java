/*
 * Reads the camera screen's navigation arguments. fromBundle takes cameraType, bundleName and
 * beautyType from a Bundle and fills in defaults for any missing key. Value equality lets two
 * argument sets be compared. The keys match the ones written by
 * ActionHome2CameraDirections.getArguments.
 */
package com.faceunity.camera4.view;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class Camera4FragmentArgs implements androidx.navigation.NavArgs {
  public final int cameraType;
  public final String bundleName;
  public final int beautyType;

  public Camera4FragmentArgs(int cameraType, String bundleName, int beautyType) {
    this.cameraType = cameraType;
    this.bundleName = bundleName;
    this.beautyType = beautyType;
  }

  public static final Camera4FragmentArgs fromBundle(Bundle bundle) {
    bundle.setClassLoader(Camera4FragmentArgs.class.getClassLoader());
    // A missing key falls back to a default: cameraType 0, bundleName the four-letter string
    // "null" rather than a null reference, and beautyType -1. If the bundleName key is present but
    // holds null, the name is still null.
    int cameraType = bundle.containsKey("cameraType") ? bundle.getInt("cameraType") : 0;
    String bundleName = bundle.containsKey("bundleName") ? bundle.getString("bundleName") : "null";
    int beautyType = bundle.containsKey("beautyType") ? bundle.getInt("beautyType") : -1;
    return new Camera4FragmentArgs(cameraType, bundleName, beautyType);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Camera4FragmentArgs)) {
      return false;
    } else {
      Camera4FragmentArgs that = (Camera4FragmentArgs)other;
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

    // Uses the same mix as the directions class, so equal argument sets hash alike. With the
    // defaults 0, "null" and -1 this gives (0*31 + h)*31 - 1, where h is the string's hash, and
    // int overflow wraps around.
    return (cameraTypeHash * 31 + bundleNameHash) * 31 + Integer.hashCode(beautyType);
  }

  @Override
  public final String toString() {
    return "Camera4FragmentArgs(cameraType=" + cameraType + ", bundleName=" + bundleName
           + ", beautyType=" + beautyType + ")";
  }
}
