/*
 * Makes FeelScaredViewModel available through Hilt: BindsModule enters it in the view model map
 * under its class name, and KeyModule contributes that same name to the key set.
 */
package com.torlerio.websafe.presentation.home.feelScared;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeelScaredViewModel_HiltModules {
  private FeelScaredViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here must equal the string KeyModule returns, so both registrations name the
     * same class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.torlerio.websafe.presentation.home.feelScared.FeelScaredViewModel")
    public abstract ViewModel binds(FeelScaredViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torlerio.websafe.presentation.home.feelScared.FeelScaredViewModel";
    }
  }
}
