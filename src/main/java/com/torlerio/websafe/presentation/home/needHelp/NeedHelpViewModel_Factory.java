/*
 * Creates NeedHelpViewModel objects for Dagger: get() resolves a GetNeedHelpUseCase from the
 * stored provider on each call and passes it to newInstance, which calls the constructor.
 */
package com.torlerio.websafe.presentation.home.needHelp;

import com.torlerio.websafe.domain.use_case.GetNeedHelpUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeedHelpViewModel_Factory implements Factory<NeedHelpViewModel> {
  private final Provider<GetNeedHelpUseCase> useCaseProvider;

  public NeedHelpViewModel_Factory(Provider<GetNeedHelpUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public NeedHelpViewModel get() {
    // Resolving on each call means the use case's lifetime follows the provider's scope, not this
    // factory's.
    return newInstance(useCaseProvider.get());
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static NeedHelpViewModel_Factory create(Provider<GetNeedHelpUseCase> useCaseProvider) {
    return new NeedHelpViewModel_Factory(useCaseProvider);
  }

  public static NeedHelpViewModel newInstance(GetNeedHelpUseCase useCase) {
    return new NeedHelpViewModel(useCase);
  }
}
