/*
 * Registers ApplyForAsylumViewModel with Hilt's view model support: BindsModule puts the view
 * model into a map keyed by its class name, and KeyModule adds the same name to a key set.
 */
package com.torlerio.websafe.presentation.home.applyForAsylum;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ApplyForAsylumViewModel_HiltModules {
  private ApplyForAsylumViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.torlerio.websafe.presentation.home.applyForAsylum.ApplyForAsylumViewModel")
    public abstract ViewModel binds(ApplyForAsylumViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the StringKey on the binding above, or the key set and the map
      // would name different entries.
      return "com.torlerio.websafe.presentation.home.applyForAsylum.ApplyForAsylumViewModel";
    }
  }
}
