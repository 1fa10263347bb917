/*
 * Fragment-level component object that implements the fragment, beauty-panel and sticker
 * entry-point interfaces while holding only two references: the singleton component and the
 * enclosing ActivityCImpl. Through activityCImpl a fragment reaches createViewModelFactory, and
 * through singletonCImpl the shared providers such as beautyDataProvider.
 */
package com.faceunity.camera4;

import com.faceunity.camera4.view.Camera4FragmentEntryPoint;
import com.faceunity.camera4.view.ComponentEntryPoint;
import com.faceunity.camera4.view.EditorFragmentEntryPoint;
import com.faceunity.camera4.view.HomeFragmentEntryPoint;
import com.faceunity.fu_ui.view.ConfigMarker;
import com.faceunity.fu_ui.view.FaceUnityMarker;
import com.faceunity.fu_ui.view.UiMarkerF;
import com.faceunity.fu_ui.view.beauty.BeautyEntryPoint;
import com.faceunity.fu_ui.view.beauty.BeautyPanelComponent;
import com.faceunity.fu_ui.view.sticker.StickerActivityMarker;
import com.faceunity.fu_ui.view.sticker.StickerBindingMarker;
import com.faceunity.fu_ui.view.sticker.StickerFragmentComponent;
import com.faceunity.fu_ui.view.sticker.StickerGeneratedComponent;
import com.faceunity.fu_ui.view.sticker.StickerModuleMarker;

import component.FragmentScopedComponent;
import generated.ComponentMarker;

public final class FragmentCImpl implements  ComponentEntryPoint,  Camera4FragmentEntryPoint, EditorFragmentEntryPoint,  HomeFragmentEntryPoint,  FaceUnityMarker, ConfigMarker, UiMarkerF, BeautyEntryPoint,  BeautyPanelComponent, com.faceunity.fu_ui.view.beauty.BeautyFragmentComponent,  StickerModuleMarker,  StickerFragmentComponent,  StickerBindingMarker,  StickerGeneratedComponent, StickerActivityMarker, FragmentScopedComponent, ComponentMarker{
  public final SingletonCImpl singletonCImpl;

  /**
   * Links back to the owning activity component, whose createViewModelFactory combines the same
   * singleton component with the service component.
   */
  public final ActivityCImpl activityCImpl;

  public FragmentCImpl(SingletonCImpl singletonCImpl, ServiceCImpl serviceCImpl, ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityCImpl = activityCImpl;
  }
}
