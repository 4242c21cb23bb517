/*
 * Connects NeedAssistanceViewModel to Hilt's ViewModel lookup via two Dagger modules. BindsModule
 * contributes the view model to a map under its fully qualified class name, and KeyModule
 * contributes that same name to the key set. Hilt matches entries by that string, so changing one
 * literal without the other breaks the pairing.
 */
package com.torlerio.websafe.presentation.home.needAssistance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NeedAssistanceViewModel_HiltModules {
  private NeedAssistanceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.torlerio.websafe.presentation.home.needAssistance.NeedAssistanceViewModel")
    public abstract ViewModel binds(NeedAssistanceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must return exactly the map key used in BindsModule.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torlerio.websafe.presentation.home.needAssistance.NeedAssistanceViewModel";
    }
  }
}
