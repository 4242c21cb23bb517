/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>; create() returns one shared stateless
 * instance, and get() delegates to the static provide().
 */
package com.torlerio.websafe.presentation.home.needHelp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NeedHelpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NeedHelpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails fast if KeyModule.provide() yields null.
    return Preconditions.checkNotNullFromProvides(NeedHelpViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates INSTANCE lazily and only once, on first use of create().
   */
  private static final class InstanceHolder {
    private static final NeedHelpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NeedHelpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
