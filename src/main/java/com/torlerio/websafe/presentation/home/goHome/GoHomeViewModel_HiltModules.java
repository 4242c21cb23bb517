/*
 * Registers GoHomeViewModel with Hilt's ViewModel lookup through two Dagger modules. BindsModule
 * adds the view model to a map keyed by its fully qualified class name, and KeyModule adds that
 * same name to a key set. Hilt pairs the two by that string, so both literals have to stay
 * identical.
 */
package com.torlerio.websafe.presentation.home.goHome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GoHomeViewModel_HiltModules {
  private GoHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.torlerio.websafe.presentation.home.goHome.GoHomeViewModel")
    public abstract ViewModel binds(GoHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a fixed literal that matches the map key in BindsModule character for character.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torlerio.websafe.presentation.home.goHome.GoHomeViewModel";
    }
  }
}
