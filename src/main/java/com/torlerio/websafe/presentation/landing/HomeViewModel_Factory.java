/*
 * Builds HomeViewModel instances for Dagger. Each get call fetches a PreferencesManager from the
 * stored provider and hands it to newInstance, which calls the constructor. create wraps a
 * provider in a new factory.
 */
package com.torlerio.websafe.presentation.landing;

import com.torlerio.websafe.data.preferences.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public HomeViewModel_Factory(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // The provider is consulted on each get, so the scoping of PreferencesManager decides whether
    // view models share one instance.
    return newInstance(preferencesManagerProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new HomeViewModel_Factory(preferencesManagerProvider);
  }

  public static HomeViewModel newInstance(PreferencesManager preferencesManager) {
    return new HomeViewModel(preferencesManager);
  }
}
