/*
 * Constructs FeelScaredViewModel for Dagger; get draws a GetFeelScaredPageUseCase from the stored
 * provider and hands it to newInstance, which calls the view model constructor.
 */
package com.torlerio.websafe.presentation.home.feelScared;

import com.torlerio.websafe.domain.use_case.GetFeelScaredPageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeelScaredViewModel_Factory implements Factory<FeelScaredViewModel> {
  private final Provider<GetFeelScaredPageUseCase> useCaseProvider;

  public FeelScaredViewModel_Factory(Provider<GetFeelScaredPageUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FeelScaredViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static FeelScaredViewModel_Factory create(
      Provider<GetFeelScaredPageUseCase> useCaseProvider) {
    return new FeelScaredViewModel_Factory(useCaseProvider);
  }

  /**
   * Callable without a factory, which lets code already holding a use case build the view model
   * directly.
   */
  public static FeelScaredViewModel newInstance(GetFeelScaredPageUseCase useCase) {
    return new FeelScaredViewModel(useCase);
  }
}
