/*
 * Activity-level component object that keeps the singleton and service components it was built
 * from and turns them into a view model factory on demand. createViewModelFactory pairs a
 * class-key map with a MediaImporter built from both stored components and returns them together
 * as one CarouselBinding. Each call builds fresh objects and stores nothing on this instance.
 */
package com.faceunity.camera4;

import com.faceunity.camera4.view.FragmentEntryPoint;
import com.faceunity.camera4.view.HotFeaturesEntryPoint;
import com.faceunity.camera4.view.SelectionListener;
import com.faceunity.fu_ui.view.FeatureMarker;
import com.faceunity.fu_ui.view.UiMarkerA;
import com.google.android.gms.internal.consent_sdk.z_2;
import com.google.common.collect.ImmutableMap;

import app.gallery.MediaImporter;
import component.ActivityScopedComponent;
import componentmanager.ActivityComponentEntry;
import componentmanager.ViewModelComponentEntry;
import generated.ComponentMarker;
import provider.ClassKeyMap;
import app.work.CarouselBinding;

public final class ActivityCImpl implements  SelectionListener,  FragmentEntryPoint, HotFeaturesEntryPoint,  FeatureMarker, UiMarkerA, ActivityScopedComponent, ActivityComponentEntry, ViewModelComponentEntry, ComponentMarker{public final ActivityCImpl activityCImpl = this;

  public final SingletonCImpl singletonCImpl;

  public final ServiceCImpl serviceCImpl;

  public ActivityCImpl(SingletonCImpl singletonCImpl, ServiceCImpl serviceCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.serviceCImpl = serviceCImpl;
  }

  // Builds the view model factory from the keyed view model classes and a component builder.
  public final CarouselBinding createViewModelFactory() {
    int consentFlag = z_2.e;
    Boolean flag = Boolean.TRUE;
    // Each class-name key maps to Boolean.TRUE; Guava's ImmutableMap.of rejects duplicate keys
    // with IllegalArgumentException, so any key added here must differ from the others.
    ImmutableMap viewModelKeys = ImmutableMap.of("com.faceunity.fu_ui.view.z", flag, "com.faceunity.fu_ui.view.t3", flag,
        "com.faceunity.camera4.view.a1", flag);
    ClassKeyMap keyMap = new ClassKeyMap(viewModelKeys);
    // The builder receives both stored component references, and together with keyMap it is all
    // the factory is given.
    MediaImporter componentBuilder = new MediaImporter(singletonCImpl, serviceCImpl, 0);
    return new CarouselBinding(keyMap, componentBuilder);
  }
}
