/*
 * Registers LandingPagerViewModel with Hilt's ViewModel lookup in two halves. BindsModule binds
 * the instance into a map under the class's full name. KeyModule adds that same name to the key
 * set.
 */
package com.torlerio.websafe.presentation.landing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LandingPagerViewModel_HiltModules {
  private LandingPagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here must stay textually identical to the string KeyModule.provide returns, so
     * moving or renaming the class means updating both.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.torlerio.websafe.presentation.landing.LandingPagerViewModel")
    public abstract ViewModel binds(LandingPagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torlerio.websafe.presentation.landing.LandingPagerViewModel";
    }
  }
}
