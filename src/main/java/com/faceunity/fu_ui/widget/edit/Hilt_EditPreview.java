package com.faceunity.fu_ui.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.camera4.SingletonCImpl;
import com.faceunity.camera4.ViewModelCImpl;

import billing.BillingCallback;

import brush.BrushListener;

import inapp.InAppBillingAndAdsManager;

import inject.EditPreview_GeneratedInjector;

import app.config.FuCallback;

public abstract class Hilt_EditPreview extends FrameLayout implements BrushListener {
  public BillingCallback componentManager;

  public boolean injected;

  public Hilt_EditPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Skipped in the layout editor preview. The injected flag makes the dependency fields be
    // assigned at most once per instance.
    if (!isInEditMode() && !injected) {
      injected = true;
      // Pull the preview's dependencies from the singleton component
      EditPreview_GeneratedInjector injector = (EditPreview_GeneratedInjector) generatedComponent();
      // Only EditPreview may extend this class. Any other subclass fails here with a
      // ClassCastException.
      EditPreview preview = (EditPreview) this;
      SingletonCImpl singletonCImpl = ((ViewModelCImpl) injector).singletonCImpl;
      preview.fuCallback = (FuCallback) singletonCImpl.fuCallbackProvider.get();
      preview.billingManager = (InAppBillingAndAdsManager) singletonCImpl.billingManagerProvider.get();
    }
  }

  /**
   * The component manager is created on first use and reused afterwards, so every call asks the
   * same BillingCallback.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new BillingCallback(this);
    }
    return componentManager.getComponent();
  }
}
