/*
 * Base of CameraBottomView that fills its fuCallback and inAppBillingAndAdsManager fields from the
 * singleton component's providers while the view is being constructed. The component is built
 * lazily by generatedComponent and kept in componentManager. Injection runs at most once and is
 * skipped when isInEditMode is true.
 */
package com.faceunity.fu_ui.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import billing.InAppBillingAndAdsManager;

import com.faceunity.camera4.SingletonCImpl;
import com.faceunity.camera4.ViewModelCImpl;

import dagger.hilt.internal.GeneratedComponentManager;

import app.config.FuCallback;

import viewcomponents.ViewComponentHolder;

public abstract class Hilt_CameraBottomView extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentHolder componentManager;
    public boolean injected;

    public Hilt_CameraBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    private void inject() {
        if (!isInEditMode() && !injected) {
            injected = true;
            // The component object must be both a CameraActionMarker and a ViewModelCImpl, and
            // this object must be a CameraBottomView, or these casts throw.
            CameraActionMarker component = (CameraActionMarker) generatedComponent();
            CameraBottomView view = (CameraBottomView) this;

            SingletonCImpl singletonCImpl = ((ViewModelCImpl) component).singletonCImpl;

            view.fuCallback = (FuCallback) singletonCImpl.hiltAProvider.get();
            view.inAppBillingAndAdsManager = (InAppBillingAndAdsManager) singletonCImpl.hiltGProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentHolder(this);
        }

        return componentManager.generatedComponent();
    }
}
