package com.faceunity.camera4;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

/**
 * The app as Robolectric runs it (Robolectric takes Test + the manifest's application class). On a device the manifest's
 * androidx.startup InitializationProvider runs its initializers before Application.onCreate; Robolectric starts no content
 * providers, so this runs the initializers that the manifest lists, then the app's own onCreate.
 */
public class TestMyApplication extends MyApplication {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            ProviderInfo info = getPackageManager().getProviderInfo(
                    new ComponentName(this, InitializationProvider.class), PackageManager.GET_META_DATA);
            AppInitializer startup = AppInitializer.getInstance(this);
            for (String name : info.metaData.keySet()) {
                if ("androidx.startup".equals(info.metaData.getString(name))) {
                    startup.initializeComponent((Class<? extends Initializer<Object>>) Class.forName(name));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
