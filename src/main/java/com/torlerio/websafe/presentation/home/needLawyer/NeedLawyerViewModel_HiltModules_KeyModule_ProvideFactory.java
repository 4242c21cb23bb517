/*
 * Adapts KeyModule.provide() to Dagger's Factory<String>. create() always returns one stateless
 * shared instance, and get() forwards to the static provide().
 */
package com.torlerio.websafe.presentation.home.needLawyer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NeedLawyerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NeedLawyerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null; the value is otherwise passed through unchanged.
    return Preconditions.checkNotNullFromProvides(NeedLawyerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is created once, when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final NeedLawyerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NeedLawyerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
