/*
 * Holds three view model providers on the shared singleton component, with ids 0, 1 and 2, which
 * yield StickerViewModel, StickerViewModel2 and ExportViewModel respectively; each get() call
 * builds a new instance.
 */
package com.faceunity.camera4;

import component.RetainedScopedComponent;
import generated.ComponentMarker;

public final class ActivityRetainedCImpl implements RetainedScopedComponent, ComponentMarker{
  public ViewModelSwitchProvider firstProvider;

  public ViewModelSwitchProvider secondProvider;

  public ViewModelSwitchProvider thirdProvider;

  public ActivityRetainedCImpl(SingletonCImpl singletonCImpl, ServiceCImpl serviceCImpl) {


    this.firstProvider = new ViewModelSwitchProvider(singletonCImpl,  0);
    this.secondProvider = new ViewModelSwitchProvider(singletonCImpl,  1);
    this.thirdProvider = new ViewModelSwitchProvider(singletonCImpl,  2);
  }
}
