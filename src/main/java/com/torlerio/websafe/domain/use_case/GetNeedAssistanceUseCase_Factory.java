/*
 * Lets Dagger obtain GetNeedAssistanceUseCase: the factory keeps a repository provider, and get
 * reads it on demand and builds the use case through newInstance.
 */
package com.torlerio.websafe.domain.use_case;

import com.torlerio.websafe.domain.repository.WebSafeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNeedAssistanceUseCase_Factory implements Factory<GetNeedAssistanceUseCase> {
  /**
   * Set once in the constructor and never replaced, so every use case this factory builds draws
   * from the same provider.
   */
  private final Provider<WebSafeRepository> repositoryProvider;

  public GetNeedAssistanceUseCase_Factory(Provider<WebSafeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNeedAssistanceUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetNeedAssistanceUseCase_Factory create(
      Provider<WebSafeRepository> repositoryProvider) {
    return new GetNeedAssistanceUseCase_Factory(repositoryProvider);
  }

  /**
   * Static so it can be called without a factory instance, for example when a repository is
   * already at hand.
   */
  public static GetNeedAssistanceUseCase newInstance(WebSafeRepository repository) {
    return new GetNeedAssistanceUseCase(repository);
  }
}
