/*
 * Builds the view model for the switchId fixed at construction; ActivityRetainedCImpl creates one
 * instance each for ids 0, 1 and 2, and every get() returns a new object.
 */
package com.faceunity.camera4;

import android.app.Application;

import com.fenvaro.camera.beauty.fu.data.BeautyDataRepository;
import com.faceunity.camera4.view.ExportViewModel;
import com.faceunity.fu_ui.view.StickerViewModel;
import com.faceunity.fu_ui.view.StickerViewModel2;

import provider.ValueProvider;
import app.serial.ContextUtils;

public final class ViewModelSwitchProvider implements ValueProvider {
  public final SingletonCImpl singletonCImpl;

  public final int switchId;

  public ViewModelSwitchProvider(SingletonCImpl singletonCImpl, int switchId) {
    this.singletonCImpl = singletonCImpl;
    this.switchId = switchId;
  }

  // Creates the view model bound to the given id.
  @Override
  public final Object get() {
    switch (switchId) {
      case 0:

      // Ids 0 and 1 both take the BeautyDataRepository from the singleton's beautyDataProvider,
      // whose SwitchingProvider case 2 supplies exactly that type for the cast.
      return new StickerViewModel((BeautyDataRepository) singletonCImpl.beautyDataProvider.get());

      case 1:

      return new StickerViewModel2((BeautyDataRepository) singletonCImpl.beautyDataProvider.get());

      case 2: {
      // The stored Context is converted to an Application; a null result aborts with
      // NullPointerException rather than constructing ExportViewModel.
      Application application = ContextUtils.toApplication(singletonCImpl.contextModule.a);
      if (application == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return new ExportViewModel(application);
      }

      // Any other id, e.g. 3, throws AssertionError with that id.
      default: throw new AssertionError(switchId);
    }
  }
}
