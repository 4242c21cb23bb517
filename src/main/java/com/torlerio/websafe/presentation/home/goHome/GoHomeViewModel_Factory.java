/*
 * Builds GoHomeViewModel objects for Dagger: get() takes a GetPageUseCase from the stored provider
 * and passes it to newInstance, which calls the constructor directly.
 */
package com.torlerio.websafe.presentation.home.goHome;

import com.torlerio.websafe.domain.use_case.GetPageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoHomeViewModel_Factory implements Factory<GoHomeViewModel> {
  private final Provider<GetPageUseCase> useCaseProvider;

  public GoHomeViewModel_Factory(Provider<GetPageUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public GoHomeViewModel get() {
    // The provider is asked again on every call, so whether view models share a use case depends
    // on how that provider is scoped.
    return newInstance(useCaseProvider.get());
  }

  public static GoHomeViewModel_Factory create(Provider<GetPageUseCase> useCaseProvider) {
    return new GoHomeViewModel_Factory(useCaseProvider);
  }

  public static GoHomeViewModel newInstance(GetPageUseCase useCase) {
    return new GoHomeViewModel(useCase);
  }
}
