/*
 * Wraps KeyModule.provide() in a Dagger Factory<String>. create() always returns the same
 * stateless instance, and get() forwards to the static provide().
 */
package com.torlerio.websafe.presentation.home.needAssistance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NeedAssistanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NeedAssistanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide() returns null, though it returns a
    // constant literal.
    return Preconditions.checkNotNullFromProvides(NeedAssistanceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder idiom: INSTANCE is built once, the first time create() loads this class.
   */
  private static final class InstanceHolder {
    private static final NeedAssistanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NeedAssistanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
