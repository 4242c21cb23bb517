/*
 * Builds GetPageUseCase objects for Dagger: create or the constructor stores a repository
 * provider, and get fetches a repository from it and constructs the use case.
 */
package com.torlerio.websafe.domain.use_case;

import com.torlerio.websafe.domain.repository.WebSafeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPageUseCase_Factory implements Factory<GetPageUseCase> {
  private final Provider<WebSafeRepository> repositoryProvider;

  public GetPageUseCase_Factory(Provider<WebSafeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPageUseCase get() {
    // Delegating to newInstance keeps construction in one place shared with callers that bypass
    // the provider.
    return newInstance(repositoryProvider.get());
  }

  public static GetPageUseCase_Factory create(Provider<WebSafeRepository> repositoryProvider) {
    return new GetPageUseCase_Factory(repositoryProvider);
  }

  public static GetPageUseCase newInstance(WebSafeRepository repository) {
    return new GetPageUseCase(repository);
  }
}
