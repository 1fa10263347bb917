/*
 * Chooses what to build from the switchId fixed at construction, using the owning SingletonCImpl
 * for the Context. SingletonCImpl creates one instance per id from 0 to 3; get() builds a new
 * object on every call for ids 0 to 2 and delegates to StickerRepository.getInstance() for id 3.
 */
package com.faceunity.camera4;

import android.content.Context;

import com.fenvaro.camera.beauty.fu.data.BeautyDataRepository;
import com.faceunity.camera4.hilt.NavigationHelper;
import com.faceunity.camera4.hilt.VipManager;

import com.faceunity.fu_ui.database.repository.StickerRepository;
import provider.ValueProvider;

public final class SwitchingProvider implements ValueProvider {
  public final SingletonCImpl singletonCImpl;

  public final int switchId;

  public SwitchingProvider(SingletonCImpl singletonCImpl, int switchId) {
    this.singletonCImpl = singletonCImpl;
    this.switchId = switchId;
  }

  // Creates the singleton-scoped instance bound to the given id.
  @Override
  public final Object get() {
    switch (switchId) {
      case 0:

      return new NavigationHelper();

      case 1: {
      Context context = singletonCImpl.contextModule.a;
      // A null Context fails fast with NullPointerException instead of building a VipManager
      // without one; case 2 repeats the same check.
      if (context == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return new VipManager(context);
      }

      case 2: {
      Context context = singletonCImpl.contextModule.a;
      if (context == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return new BeautyDataRepository(context);
      }

      case 3:
      return StickerRepository.getInstance();

      // Ids outside 0 to 3, e.g. 4, throw AssertionError carrying that id.
      default: throw new AssertionError(switchId);
    }
  }
}
