/*
 * Dagger factory that supplies the String from HomeViewModel_HiltModules.KeyModule.provide().
 * get() and the static provide() both go through the same null check, and create() hands out one
 * shared factory instance.
 */
package com.torlerio.websafe.presentation.landing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // No state is kept; every get() calls provide() again.
    return provide();
  }

  public static HomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws on a null return from provide(), so the set never gets a null key.
    return Preconditions.checkNotNullFromProvides(HomeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The lazy holder makes create() return the same single instance on every call.
   */
  private static final class InstanceHolder {
    private static final HomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
