/*
 * Application-wide component that keeps the object passed as contextModule and four providers,
 * each a SwitchingProvider on this instance passed through CachingProvider.wrap. SwitchingProvider
 * reads contextModule.a as the Context for ids 1 and 2, and ViewModelSwitchProvider pulls
 * beautyDataProvider for its sticker view models. The constructor assigns contextModule first,
 * before any provider exists.
 */
package com.faceunity.camera4;

import com.google.android.gms.internal.ads.kh1;

import appscope.AppScopeEntryPoint;
import componentmanager.SingletonComponentEntry;
import config.ConfigEntryPoint;
import generated.ComponentMarker;
import provider.CachingProvider;
import provider.ValueProvider;

public final class SingletonCImpl implements CameraInjectable, ConfigEntryPoint, AppScopeEntryPoint, ApplicationInjector, SingletonComponentEntry, ComponentMarker, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint{public final kh1 contextModule;

  public final SingletonCImpl selfRef = this;

  public ValueProvider hiltAProvider;

  public ValueProvider hiltGProvider;

  public ValueProvider beautyDataProvider;

  public ValueProvider stickerRepositoryProvider;

  public SingletonCImpl(kh1 contextModuleParam) {
    this.contextModule = contextModuleParam;


    // Ids map to SwitchingProvider cases: 0 NavigationHelper, 1 VipManager, 2
    // BeautyDataRepository, 3 StickerRepository.getInstance().
    this.hiltAProvider = CachingProvider.wrap(new SwitchingProvider(this,  0));
    this.hiltGProvider = CachingProvider.wrap(new SwitchingProvider(this,  1));
    this.beautyDataProvider = CachingProvider.wrap(new SwitchingProvider(this,  2));
    this.stickerRepositoryProvider = CachingProvider.wrap(new SwitchingProvider(this,  3));
  }

    // Hilt's flag entry point: no module binds the flag, so the fix stays on.
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
