/*
 * Supplies GetWhatCanYouExpectPageUseCase to Dagger; each get call resolves a WebSafeRepository
 * through the provider and builds a new use case with it.
 */
package com.torlerio.websafe.domain.use_case;

import com.torlerio.websafe.domain.repository.WebSafeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWhatCanYouExpectPageUseCase_Factory implements Factory<GetWhatCanYouExpectPageUseCase> {
  /**
   * Final and set only by the constructor, so the provider chosen at creation serves the factory
   * for its whole lifetime.
   */
  private final Provider<WebSafeRepository> repositoryProvider;

  public GetWhatCanYouExpectPageUseCase_Factory(Provider<WebSafeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWhatCanYouExpectPageUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetWhatCanYouExpectPageUseCase_Factory create(
      Provider<WebSafeRepository> repositoryProvider) {
    return new GetWhatCanYouExpectPageUseCase_Factory(repositoryProvider);
  }

  public static GetWhatCanYouExpectPageUseCase newInstance(WebSafeRepository repository) {
    // Any exception thrown by the use case constructor propagates unchanged to the caller of get.
    return new GetWhatCanYouExpectPageUseCase(repository);
  }
}
