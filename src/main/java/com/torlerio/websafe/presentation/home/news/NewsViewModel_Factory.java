/*
 * Builds NewsViewModel objects for Dagger: get() obtains a GetNewsUseCase from the stored provider
 * and hands it to newInstance, which calls the constructor directly.
 */
package com.torlerio.websafe.presentation.home.news;

import com.torlerio.websafe.domain.use_case.GetNewsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<GetNewsUseCase> useCaseProvider;

  public NewsViewModel_Factory(Provider<GetNewsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public NewsViewModel get() {
    // A new provider call happens per get(), so sharing of the use case is decided by the
    // provider's scope.
    return newInstance(useCaseProvider.get());
  }

  /**
   * Only wraps the given provider.
   */
  public static NewsViewModel_Factory create(Provider<GetNewsUseCase> useCaseProvider) {
    return new NewsViewModel_Factory(useCaseProvider);
  }

  public static NewsViewModel newInstance(GetNewsUseCase useCase) {
    return new NewsViewModel(useCase);
  }
}
