/*
 * Ties NeedLawyerViewModel into Hilt's ViewModel lookup with two Dagger modules. BindsModule
 * places the view model in a map under its fully qualified class name, and KeyModule places that
 * same name in the key set. Hilt pairs the two by that string, so the literals have to stay
 * identical.
 */
package com.torlerio.websafe.presentation.home.needLawyer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NeedLawyerViewModel_HiltModules {
  private NeedLawyerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.torlerio.websafe.presentation.home.needLawyer.NeedLawyerViewModel")
    public abstract ViewModel binds(NeedLawyerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns exactly the key string used by BindsModule.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torlerio.websafe.presentation.home.needLawyer.NeedLawyerViewModel";
    }
  }
}
