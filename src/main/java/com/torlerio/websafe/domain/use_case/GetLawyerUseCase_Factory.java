/*
 * Creates GetLawyerUseCase objects for Dagger from a repository provider: create wraps the
 * provider, and each get call fetches a repository and constructs a fresh use case.
 */
package com.torlerio.websafe.domain.use_case;

import com.torlerio.websafe.domain.repository.WebSafeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLawyerUseCase_Factory implements Factory<GetLawyerUseCase> {
  private final Provider<WebSafeRepository> repositoryProvider;

  public GetLawyerUseCase_Factory(Provider<WebSafeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLawyerUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Nothing is cached, so two calls give two separate factories over the same provider.
   */
  public static GetLawyerUseCase_Factory create(Provider<WebSafeRepository> repositoryProvider) {
    return new GetLawyerUseCase_Factory(repositoryProvider);
  }

  public static GetLawyerUseCase newInstance(WebSafeRepository repository) {
    return new GetLawyerUseCase(repository);
  }
}
