/*
 * Injects two dependencies into an EditPreview view as it is constructed, unless it is shown in
 * edit mode. The constructor asks generatedComponent() for the component, which creates a
 * ViewComponentHolder on first use. It then reads the singleton component from that object and
 * fills the preview's callback and billing fields from two providers.
 */
package com.faceunity.fu_ui.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.camera4.SingletonCImpl;
import com.faceunity.camera4.ViewModelCImpl;

import viewcomponents.ViewComponentHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import billing.InAppBillingAndAdsManager;

import widget.WidgetEntryPoint;

import app.config.FuCallback;

public abstract class Hilt_EditPreview extends FrameLayout implements GeneratedComponentManager<Object> {
  public ViewComponentHolder componentManager;

  public boolean injected;

  public Hilt_EditPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    // In edit mode, injection is skipped, so both fields keep their default null.
    if (!isInEditMode() && !injected) {
      injected = true;
      // Pull the preview's dependencies from the singleton component
      WidgetEntryPoint injector = (WidgetEntryPoint) generatedComponent();
      // These casts assume this object is an EditPreview and the component is a ViewModelCImpl;
      // anything else throws ClassCastException.
      EditPreview preview = (EditPreview) this;
      SingletonCImpl singletonCImpl = ((ViewModelCImpl) injector).singletonCImpl;
      // Each field takes whatever its singleton provider returns, cast to the field's type.
      preview.fuCallback = (FuCallback) singletonCImpl.hiltAProvider.get();
      preview.inAppBillingAndAdsManager = (InAppBillingAndAdsManager) singletonCImpl.hiltGProvider.get();
    }
  }

  /**
   * The component manager is created on first use and reused afterwards, so every call asks the
   * same ViewComponentHolder.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new ViewComponentHolder(this);
    }
    return componentManager.generatedComponent();
  }
}
