/*
 * Hands Dagger new GetNewsUseCase objects, each wired to a repository taken from the provider that
 * create or the constructor received.
 */
package com.torlerio.websafe.domain.use_case;

import com.torlerio.websafe.domain.repository.WebSafeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewsUseCase_Factory implements Factory<GetNewsUseCase> {
  private final Provider<WebSafeRepository> repositoryProvider;

  public GetNewsUseCase_Factory(Provider<WebSafeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNewsUseCase get() {
    // A null or throwing provider shows up here at call time, not when the factory is made, since
    // the constructor only stores it.
    return newInstance(repositoryProvider.get());
  }

  public static GetNewsUseCase_Factory create(Provider<WebSafeRepository> repositoryProvider) {
    return new GetNewsUseCase_Factory(repositoryProvider);
  }

  public static GetNewsUseCase newInstance(WebSafeRepository repository) {
    return new GetNewsUseCase(repository);
  }
}
