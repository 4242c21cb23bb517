/*
 * Serves the FeelScaredViewModel key string as a Dagger factory by calling KeyModule.provide and
 * null-checking the result; create returns one shared instance.
 */
package com.torlerio.websafe.presentation.home.feelScared;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeelScaredViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeelScaredViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FeelScaredViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Held in a nested class so the instance is only built when create is first called.
     */
    private static final FeelScaredViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeelScaredViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
