/*
 * Registers WhatCanYouExpectViewModel with Hilt's ViewModel lookup in two matching halves.
 * BindsModule puts the instance into a map keyed by the class's full name. KeyModule adds that
 * same name to the key set.
 */
package com.torlerio.websafe.presentation.home.whatCanYouExpect;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WhatCanYouExpectViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, so the outer class only groups the two modules.
   */
  private WhatCanYouExpectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key is the same text KeyModule.provide returns, so renaming or moving the class
     * means updating both strings together.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.torlerio.websafe.presentation.home.whatCanYouExpect.WhatCanYouExpectViewModel")
    public abstract ViewModel binds(WhatCanYouExpectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.torlerio.websafe.presentation.home.whatCanYouExpect.WhatCanYouExpectViewModel";
    }
  }
}
