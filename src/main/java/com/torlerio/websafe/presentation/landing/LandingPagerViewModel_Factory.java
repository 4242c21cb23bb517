/*
 * Builds LandingPagerViewModel instances for Dagger. get obtains a PreferencesManager from the
 * stored provider and passes it to newInstance, which runs the constructor. The static create and
 * newInstance let callers build a factory or a view model directly.
 */
package com.torlerio.websafe.presentation.landing;

import com.torlerio.websafe.data.preferences.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingPagerViewModel_Factory implements Factory<LandingPagerViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public LandingPagerViewModel_Factory(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public LandingPagerViewModel get() {
    // A fresh provider call happens on every get, so whether PreferencesManager is shared depends
    // on that provider's scoping.
    return newInstance(preferencesManagerProvider.get());
  }

  public static LandingPagerViewModel_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new LandingPagerViewModel_Factory(preferencesManagerProvider);
  }

  public static LandingPagerViewModel newInstance(PreferencesManager preferencesManager) {
    return new LandingPagerViewModel(preferencesManager);
  }
}
