/*
 * Supplies WhatCanYouExpectViewModel's key string to Dagger through one shared factory object. get
 * and the static provide both delegate to KeyModule.provide.
 */
package com.torlerio.websafe.presentation.home.whatCanYouExpect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhatCanYouExpectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WhatCanYouExpectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on the first create call, so INSTANCE is built once at that point
    // and then reused.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from the provide method causes an exception here instead of being passed on.
    return Preconditions.checkNotNullFromProvides(WhatCanYouExpectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WhatCanYouExpectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhatCanYouExpectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
