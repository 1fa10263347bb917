/*
 * Base of PreView that sets its fuCallback and inAppBillingAndAdsManager from the singleton
 * component's providers right after the FrameLayout constructor. The injected flag and the
 * isInEditMode check limit injection to one run outside edit mode. generatedComponent creates its
 * ViewComponentHolder on first use and reuses it afterwards.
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

public abstract class Hilt_PreView extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentHolder componentManager;
    public boolean injected;

    public Hilt_PreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    private void inject() {
        if (!isInEditMode() && !injected) {
            injected = true;

            // The casts require the component to be a CameraWidgetEntryPoint and a ViewModelCImpl,
            // and this object to be a PreView; otherwise they throw.
            CameraWidgetEntryPoint component = (CameraWidgetEntryPoint) generatedComponent();

            PreView view = (PreView) this;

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
