/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>; create() hands out one shared stateless
 * instance, and get() delegates to the static provide().
 */
package com.torlerio.websafe.presentation.home.goHome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() ever yields null.
    return Preconditions.checkNotNullFromProvides(GoHomeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create() first touches it, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final GoHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
