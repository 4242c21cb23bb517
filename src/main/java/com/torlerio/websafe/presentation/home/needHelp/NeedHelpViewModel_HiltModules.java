/*
 * Registers NeedHelpViewModel with Hilt's ViewModel lookup through two Dagger modules. BindsModule
 * adds the view model to a map keyed by its fully qualified class name, and KeyModule adds that
 * same name to a key set. Both strings must match exactly for Hilt to pair them.
 */
package com.torlerio.websafe.presentation.home.needHelp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NeedHelpViewModel_HiltModules {
  private NeedHelpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.torlerio.websafe.presentation.home.needHelp.NeedHelpViewModel")
    public abstract ViewModel binds(NeedHelpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned literal is the same as the map key in BindsModule.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torlerio.websafe.presentation.home.needHelp.NeedHelpViewModel";
    }
  }
}
